/*
 * A service component that builds three helpers around itself and creates a handler on the main
 * looper on demand. isDeferred always returns false.
 */
package com.calvotro.ihour;

import android.os.Looper;

public final class MainLooperController extends ServiceComponent {
   public LooperHandler handler;

   public final LifecycleHelper lifecycleHelper;
   public final ConnectionHelper connectionHelper;
   public final AddEntryBinding eventHelper;
   public boolean deferred = true;

   public MainLooperController(ServiceController controller) {
      super(controller);
      lifecycleHelper = new LifecycleHelper(this);
      connectionHelper = new ConnectionHelper(this);
      eventHelper = new AddEntryBinding(this);
   }

   @Override
   public final boolean isDeferred() {
      return false;
   }

   public final void ensureHandler() {
      // Must be called on the worker thread; the handler is created once and then reused.
      checkOnWorkerThread();
      if (handler == null) {
         handler = new LooperHandler(Looper.getMainLooper());
      }
   }
}
