/*
 * Runs one of eight no-argument static library calls chosen by the taskId fixed at construction.
 * Ids 0 to 6 each pick one call; any other id, including negatives, falls to the default.
 */
package app.tasks;

import com.appsflyer.internal.AFi1aSDK;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.instrument.anrreport.ANRDetector;

public final class SwitchRunnable implements Runnable {
   public SwitchRunnable(int taskId) {
      this.taskId = taskId;
   }

   @Override
   public void run() {
      // Each call runs on whichever thread calls run, since the class only picks the target and
      // schedules nothing itself.
      switch (taskId) {
         case 0:
            MetadataIndexer.a();
            break;
         case 1:
            ModelManager.a();
            break;
         case 2:
            AFi1aSDK.e();
            break;
         case 3:
            AppEventQueue.f();
            break;
         case 4:
            AppEventsLoggerImpl.Companion.a();
            break;
         case 5:
            UserDataStore.c();
            break;
         case 6:
            InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.a();
            break;
         default:
            ANRDetector.a();
      }

   }

   public final int taskId;


}
