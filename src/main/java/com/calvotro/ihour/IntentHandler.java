/*
 * Declares two callbacks: one receives an Intent, the other answers true or false for a request
 * code.
 */
package com.calvotro.ihour;

import android.content.Intent;

public interface IntentHandler {
    void handleIntent(Intent intent);

    boolean consumeRequest(int requestCode);
}
