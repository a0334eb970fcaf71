/*
 * Supplies the fixed message text for the app-destroy event as a zero-argument function, which the
 * lifecycle observer passes along with the CSPR_Manager tag.
 */
package com.calvotro.clover_app.preservable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CSPreservableRequestManager$ApplicationLifecycle$DestroyTagMessage extends Lambda implements Function0 {
    /**
     * A single shared instance is enough, because invoke takes no input and returns the same
     * literal on every call.
     */
    public static final CSPreservableRequestManager$ApplicationLifecycle$DestroyTagMessage instance = new CSPreservableRequestManager$ApplicationLifecycle$DestroyTagMessage();

    public CSPreservableRequestManager$ApplicationLifecycle$DestroyTagMessage() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "|Lifecycle|onAppDestroy";
    }
}
