/*
 * Caller-side IMyAidlInterface that forwards each method across the IBinder it wraps. Each call
 * writes the interface token and its arguments into a pooled Parcel, then makes a blocking
 * transact with a fixed code, and finally reads an exception marker and any result. Codes and
 * argument order must match IMyAidlInterfaceStub.onTransact: 1 is registerCallback, 2 start, 3
 * getState, 4 setEnabled and 5 isRunning.
 */
package com.zentera.findcar;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IMyAidlInterfaceProxy implements IMyAidlInterface {
    private IBinder mRemote;

    IMyAidlInterfaceProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public void start() throws RemoteException {
        // Both parcels come from the pool and are recycled in finally, so they go back even when
        // transact or readException throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.zentera.findcar.IMyAidlInterface");
            // Flags 0 makes this a two-way call, so the thread waits for the reply before
            // readException runs.
            mRemote.transact(2, _data, _reply, 0);
            // Rethrows an exception the remote side wrote into the reply; otherwise the call
            // returns normally.
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void registerCallback(IMyAidlCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.zentera.findcar.IMyAidlInterface");
            // A null callback is sent as a null binder, which the stub turns back into a null
            // IMyAidlCallback.
            _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
            mRemote.transact(1, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void setEnabled(boolean value) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.zentera.findcar.IMyAidlInterface");
            // Booleans travel as ints, with true sent as 1 and false as 0; the stub reads any
            // nonzero value as true.
            _data.writeInt(((value) ? (1) : (0)));
            mRemote.transact(4, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int getState() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.zentera.findcar.IMyAidlInterface");
            mRemote.transact(3, _data, _reply, 0);
            _reply.readException();
            // The result is read only after the exception marker, because the stub writes
            // writeNoException first and the value after it.
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public boolean isRunning() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
            _data.writeInterfaceToken("com.zentera.findcar.IMyAidlInterface");
            mRemote.transact(5, _data, _reply, 0);
            _reply.readException();
            // Any nonzero reply is true; the stub sends 1 or 0.
            _result = (0 != _reply.readInt());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
}
