/*
 * Service side of IMyAidlInterface: a subclass implements the five methods, and onTransact decodes
 * each incoming Parcel by transaction code. It calls the method and writes the reply in the order
 * IMyAidlInterfaceProxy reads it. asInterface returns the local object when the binder lives in
 * this process and otherwise wraps it in IMyAidlInterfaceProxy, so callers use one interface
 * either way.
 */
package com.zentera.findcar;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IMyAidlInterfaceStub extends Binder implements IMyAidlInterface {
    public IMyAidlInterfaceStub() {
        // Registering under the descriptor is what lets asInterface's queryLocalInterface find
        // this object in-process.
        attachInterface(this, "com.zentera.findcar.IMyAidlInterface");
    }

    public static IMyAidlInterface asInterface(IBinder obj) {
        // A null binder yields null rather than a proxy.
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface("com.zentera.findcar.IMyAidlInterface");
        if (iin != null && iin instanceof IMyAidlInterface) {
            return (IMyAidlInterface) iin;
        }
        return new IMyAidlInterfaceProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Codes 1 to 5 map to registerCallback, start, getState, setEnabled and isRunning, the
        // same table the proxy sends; unknown codes go to Binder's default handling.
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.zentera.findcar.IMyAidlInterface");
                return true;
            }
            case 1: {
                data.enforceInterface("com.zentera.findcar.IMyAidlInterface");
                IMyAidlCallback _arg0;
                // A null binder becomes a null callback, and a binder from another process becomes
                // a proxy through which the service can call back.
                _arg0 = IMyAidlCallbackStub.asInterface(data.readStrongBinder());
                this.registerCallback(_arg0);
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface("com.zentera.findcar.IMyAidlInterface");
                this.start();
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface("com.zentera.findcar.IMyAidlInterface");
                int _result = this.getState();
                // The exception marker must come before the result, since the proxy calls
                // readException before readInt.
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case 4: {
                data.enforceInterface("com.zentera.findcar.IMyAidlInterface");
                boolean _arg0;
                // Any nonzero int counts as true; the proxy sends 1 for true and 0 for false.
                _arg0 = (0 != data.readInt());
                this.setEnabled(_arg0);
                reply.writeNoException();
                return true;
            }
            case 5: {
                data.enforceInterface("com.zentera.findcar.IMyAidlInterface");
                boolean _result = this.isRunning();
                reply.writeNoException();
                reply.writeInt(((_result) ? (1) : (0)));
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }
}
