/*
 * Each get call builds a fixed pool of four threads from a NamedThreadFactory, which receives the
 * name "Firebase Background", the number 10 and a StrictMode thread policy. The pool is wrapped in
 * a BackgroundExecutor together with the value from ExecutorsRegistrar.d.
 */
package com.calvotro.ihour;

import android.os.Build;
import android.os.StrictMode;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class BackgroundExecutorSupplier implements Supplier2 {

    @Override
    public final Object get() {
        LazyValue<ScheduledExecutorService> registrarExecutor = ExecutorsRegistrar.a;
        StrictMode.ThreadPolicy.Builder builder = new StrictMode.ThreadPolicy.Builder().detectNetwork();
        int sdkInt = Build.VERSION.SDK_INT;
        // Extra detection is added in steps: the helper for level 26 runs only inside the level 23
        // branch, so both helpers run on 26 and above.
        if (sdkInt >= 23) {
            Api23Helper.configureDetection(builder);
            if (sdkInt >= 26) {
                Api26Helper.configureDetection(builder);
            }
        }
        // With penaltyLog, policy violations are logged and do not stop the thread.
        StrictMode.ThreadPolicy policy = builder.penaltyLog().build();
        ExecutorService executorService = Executors.newFixedThreadPool(4, new NamedThreadFactory("Firebase Background", 10, policy));
        return new BackgroundExecutor(executorService, ExecutorsRegistrar.d.get());
    }
}
