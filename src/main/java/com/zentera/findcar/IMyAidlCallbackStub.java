/*
 * Receives IMyAidlCallback calls over Binder: a subclass implements the three callbacks, and
 * onTransact decodes each incoming Parcel by transaction code and calls the matching method.
 * asInterface turns a raw IBinder into a usable IMyAidlCallback. It returns the local object when
 * the binder belongs to this process, and otherwise wraps it in IMyAidlCallbackProxy.
 */
package com.zentera.findcar;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IMyAidlCallbackStub extends Binder implements
        IMyAidlCallback {
    public IMyAidlCallbackStub() {
        // Registering this object under the descriptor lets queryLocalInterface in asInterface
        // return it directly to same-process callers, so no parceling takes place.
        attachInterface(this, "com.zentera.findcar.IMyAidlCallback");
    }

    public static IMyAidlCallback asInterface(IBinder obj) {
        // A null binder gives a null callback, not a proxy, so a caller that registers no callback
        // is seen as null.
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface("com.zentera.findcar.IMyAidlCallback");
        if (iin != null && iin instanceof IMyAidlCallback) {
            return (IMyAidlCallback) iin;
        }
        return new IMyAidlCallbackProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // The codes are 1 for onMessage, 2 for onComplete and 3 for onProgress, and the sending
        // side must use the same numbers; any other code falls through to Binder's default
        // handling.
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.zentera.findcar.IMyAidlCallback");
                return true;
            }
            case 1: {
                // enforceInterface throws SecurityException when the caller's interface token does
                // not match this descriptor.
                data.enforceInterface("com.zentera.findcar.IMyAidlCallback");
                String _arg0;
                _arg0 = data.readString();
                this.onMessage(_arg0);
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface("com.zentera.findcar.IMyAidlCallback");
                this.onComplete();
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface("com.zentera.findcar.IMyAidlCallback");
                int _arg0;
                _arg0 = data.readInt();
                this.onProgress(_arg0);
                reply.writeNoException();
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }
}
