/*
 * Each method writes the interface token and then its arguments into a Parcel, calls transact with
 * its own code (onMessage 1, onComplete 2, onProgress 3) and reads the reply. The token string,
 * the argument order and the codes must agree with IMyAidlCallbackStub; a change on one side alone
 * breaks that call.
 */
package com.zentera.findcar;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Caller side of IMyAidlCallback, used when the callback lives in another process; each call is a
 * synchronous transact with the codes IMyAidlCallbackStub reads.
 */
class IMyAidlCallbackProxy implements IMyAidlCallback {
    private IBinder mRemote;

    IMyAidlCallbackProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        // Returns the wrapped binder, so passing this proxy back across processes passes the same
        // remote object.
        return mRemote;
    }

    @Override
    public void onMessage(String message) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.zentera.findcar.IMyAidlCallback");
            _data.writeString(message);
            // Flags 0 makes a two-way call: this thread blocks until the other process returns.
            mRemote.transact(1, _data, _reply, 0);
            // Rethrows here an exception that the other side wrote into the reply.
            _reply.readException();
        } finally {
            // Both parcels return to the pool even when transact throws; neither may be touched
            // afterwards.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onComplete() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.zentera.findcar.IMyAidlCallback");
            // Only the token is sent, so the receiving side must read nothing more.
            mRemote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onProgress(int progress) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.zentera.findcar.IMyAidlCallback");
            // The int is written right after the token, in the order the receiver reads it.
            _data.writeInt(progress);
            mRemote.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
