/*
 * A Runnable that does one of three jobs picked by kind: 0 advances a BannerView when one is
 * given, 1 clears a holder's pending task, and any other kind runs the start-up of a
 * FeatureParent's upload components on the worker thread. In the start-up path each component is
 * built, initialized and stored on the parent in sequence. Then the database is prepared, stale
 * trigger URIs are purged, the first run time is recorded once, and completion is signalled last.
 */
package com.calvotro.ihour;

import android.database.sqlite.SQLiteDatabase;

public final class DispatchRunnable2 implements Runnable {
   public final Object target;
   public final int kind;

   public DispatchRunnable2(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * The binding argument is not stored; this constructor only fixes kind 2 and the parent.
    */
   public DispatchRunnable2(FeatureParent p, ListLayoutBinding b) {
      this.kind = 2;target = p;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            BannerView bv2 = (BannerView) target;
            // A null target is tolerated for kind 0 and does nothing.
            if (bv2 != null) {
               BannerView.showNext(bv2);
            }
            break;

         case 1:
            PendingTaskHolder holder = (PendingTaskHolder) target;
            holder.pendingTask = null;
            break;

         default:
            FeatureParent f 
               = (FeatureParent) target;
            {
               f.getScheduler().checkOnWorkerThread();
               f.playStoreCompat = new PlayStoreCompat(f);
               UploadDatabase database = new UploadDatabase(f);
               database.initialize();
               f.database = database;
               UploadSettings settings = f.getUploadSettings();
               ServiceHandle handle = f.serviceHandle;
               // The service handle must be set before this runs; a null handle fails here, before
               // the settings are touched.
               Checks.checkNotNull(handle);
               settings.serviceHandle = handle;
               UploadPreferences preferences = new UploadPreferences(f);
               preferences.initialize();
               f.preferences = preferences;
               RecordProcessor processor = new RecordProcessor(f);
               processor.initialize();
               f.recordProcessor = processor;
               DisabledFeatureTask disabledTask = new DisabledFeatureTask(f);
               disabledTask.initialize();
               f.disabledFeatureTask = disabledTask;
               UploadValidator validator = new UploadValidator(f);
               validator.initialize();
               f.uploadValidator = validator;
               f.uploadCoordinator = new UploadCoordinator(f);
               // A count mismatch is only logged; start-up carries on and the initialized flag is
               // still set.
               if (f.initializedComponentCount != f.expectedComponentCount) {
                  f.getLogger()
                  .error
                  .logWithArgs(f.initializedComponentCount, f.expectedComponentCount,
                        "Not all upload components initialized");
               }

               // The flag is set after every component exists but before the database is prepared
               // and purged.
               f.initialized.set(true);
               f.getScheduler().checkOnWorkerThread();
               UploadDatabase current = f.database;
               FeatureParent.checkComponentInitialized(current);
               current.prepare();
               UploadDatabase checked = f.database;
               FeatureParent.checkComponentInitialized(checked);
               checked.checkOnWorkerThread();
               checked.checkInitialized();
               if (checked.isAvailable()) {
                  ConfigFlag<Long> maxAgeFlag = ConfigFlags.triggerUriMaxAge;
                  // A max age of 0 turns the purge off. Rows whose timestamp is more than the max
                  // age away from now, in either direction, are deleted; with a max age of
                  // 86400000, rows stamped two days back or two days ahead both go.
                  if (maxAgeFlag.get(null).longValue() != 0L) {
                     SQLiteDatabase db = checked.getWritableDatabase();
                     int r = db.delete(
                           "trigger_uris",
                           "abs(timestamp_millis - ?) > cast(? as integer)",
                                 new String[]{String.valueOf(System.currentTimeMillis()),
                           String.valueOf(maxAgeFlag.get(null))});
                     if (r > 0) {
                        checked.getLogger().verbose.logWithArg(r, "Deleted stale trigger uris. rowsDeleted");
                     }
                  }
               }

               // A value of 0 means the time was never recorded, so it is written on the first run
               // only and kept afterwards.
               if (f.preferences.firstRunTime.get() == 0L) {
                  LongPreference firstRunTime = f.preferences.firstRunTime;
                  f.getClock();
                  firstRunTime.set(System.currentTimeMillis());
               }

               // Runs last, after every component is built and the purge is done.
               f.completeInitialization();
            }
      }
   }
}
