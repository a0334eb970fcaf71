/*
 * Runs an upload step. It gets the upload batch session for the owner's host, builds a record with
 * buildRecord(false) and posts an UploadSessionRunnable. That runnable carries the session,
 * record, result reference, key, value and flag.
 */
package com.calvotro.ihour;

import java.util.concurrent.atomic.AtomicReference;

public final /* synthetic */ class SessionUploadTask implements Runnable {
    public final /* synthetic */ AtomicReference resultRef;
    public final /* synthetic */ String key;
    public final /* synthetic */ String value;
    public final /* synthetic */ boolean flag;
    public final /* synthetic */ TaskRunner owner;

    /**
     * The owner comes first here, but it is not passed on; only its host is used, to find the
     * session.
     */
    public /* synthetic */ SessionUploadTask(TaskRunner owner, AtomicReference resultRef, String obsKey, String obsValue, boolean nonce) {
        this.resultRef = resultRef;
        this.key = obsKey;
        this.value = obsValue;
        this.flag = nonce;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        UploadBatchSession uploadBatchSession = PrefKeys.sessionFor((ServiceHost) this.owner.host);
        // The record is built on the thread running this task, before the follow-up work is posted
        // to the session.
        BatchUploadRecord record = uploadBatchSession.buildRecord(false);
        AtomicReference resultRef = this.resultRef;
        String obsValue = this.value;
        boolean nonce = this.flag;
        String obsKey = this.key;
        uploadBatchSession.post(new UploadSessionRunnable(uploadBatchSession, resultRef, obsKey, obsValue, record, nonce));
    }
}
