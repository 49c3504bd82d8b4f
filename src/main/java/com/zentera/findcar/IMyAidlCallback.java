/*
 * Binder interface through which a remote service reports text messages, completion and integer
 * progress back to its caller.
 */
package com.zentera.findcar;

import android.os.IInterface;
import android.os.RemoteException;

public interface IMyAidlCallback extends IInterface {
    public abstract void onMessage(String message) throws RemoteException;

    public abstract void onComplete() throws RemoteException;

    public abstract void onProgress(int progress) throws RemoteException;
}
