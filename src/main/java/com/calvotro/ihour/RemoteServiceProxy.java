/*
 * Sends binder transactions to a remote service: code 1 returns the remote object read from the
 * reply's strong binder, and code 2 returns an int read from the reply. Each method recycles the
 * reply parcel once it has read its value.
 */
package com.calvotro.ihour;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy extends BaseBinderProxy implements RemoteServiceInterface {
    public RemoteServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override
    public final RemoteObject getRemoteObject() throws RemoteException {
        Parcel reply = transact(obtainData(), 1);
        RemoteObject remoteObject = RemoteObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return remoteObject;
    }

    @Override
    public final int readIntResult() throws RemoteException {
        Parcel reply = transact(obtainData(), 2);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }
}
