package com.zentera.findcar;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of a remote service: callers start it, register an IMyAidlCallback for reports,
 * toggle it with setEnabled, and query an integer state and whether it is running.
 */
public interface IMyAidlInterface extends IInterface {
    public abstract void start() throws RemoteException;

    public abstract void registerCallback(IMyAidlCallback callback) throws RemoteException;

    public abstract void setEnabled(boolean value) throws RemoteException;

    public abstract int getState() throws RemoteException;

    public abstract boolean isRunning() throws RemoteException;
}
