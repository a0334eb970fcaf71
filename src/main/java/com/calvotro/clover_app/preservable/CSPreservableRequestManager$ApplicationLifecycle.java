/*
 * Observes the application lifecycle through androidx event annotations, with one private handler
 * for each of start, stop and destroy. The stop and destroy handlers each take the shared message
 * function for their event and null-check both the tag and the message through Kotlin intrinsics.
 * They check the message once more only when DateUtils2.debugEnabled is set. The message function
 * is passed around here but never invoked, so its text is not built in this class.
 */
package com.calvotro.clover_app.preservable;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import com.calvotro.ihour.DateUtils2;

import java.util.Objects;

public final class CSPreservableRequestManager$ApplicationLifecycle implements LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private final void onAppStart() {
        throw null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private final void onAppStop() {
        CSPreservableRequestManager$ApplicationLifecycle$StopTagMessage stopTagMessage = CSPreservableRequestManager$ApplicationLifecycle$StopTagMessage.instance;
        Intrinsics.checkNotNullParameter("CSPR_Manager", "tag");
        Intrinsics.checkNotNullParameter(stopTagMessage, "message");
        // The debug flag gates only this extra null check; with the flag off, onAppStop does
        // nothing beyond the intrinsic checks above.
        if (DateUtils2.debugEnabled) {
            Objects.requireNonNull(stopTagMessage);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private final void onAppDestroy() {
        CSPreservableRequestManager$ApplicationLifecycle$DestroyTagMessage destroyTagMessage = CSPreservableRequestManager$ApplicationLifecycle$DestroyTagMessage.instance;
        Intrinsics.checkNotNullParameter("CSPR_Manager", "tag");
        Intrinsics.checkNotNullParameter(destroyTagMessage, "message");
        if (DateUtils2.debugEnabled) {
            Objects.requireNonNull(destroyTagMessage);
        }
        throw null;
    }
}
