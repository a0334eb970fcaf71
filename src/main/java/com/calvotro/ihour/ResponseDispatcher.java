/*
 * A Runnable that, when run, passes the stored status code, error and response body to the owner's
 * callback.
 */
package com.calvotro.ihour;

import java.io.IOException;
import java.util.Map;

public final class ResponseDispatcher implements Runnable {
    public Map headers;
    public RequestOwner owner;
    public byte[] responseBody;
    public int statusCode;
    public IOException error = null;

    @Override
    public final void run() {
        this.owner.callback.onResponse(this.statusCode, this.error, this.responseBody);
    }
}
