/*
 * Binder-style remote interface; both calls can fail with RemoteException across the process
 * boundary.
 */
package com.calvotro.ihour;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IEventLogger extends IInterface {
    void logEvent(long j, Bundle bundle, String str, String str2) throws RemoteException;

    int id() throws RemoteException;
}
