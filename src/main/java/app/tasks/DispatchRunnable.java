/*
 * Runs one of five static library calls chosen by taskId, passing the two stored arguments cast to
 * the types that call takes. Ids 0 to 3 each pick one call; any other id, negative ones too, runs
 * the default call with both arguments as strings.
 */
package app.tasks;

import android.content.Context;
import android.view.View;

import com.appsflyer.internal.AFi1aSDK;
import com.appsflyer.internal.AFi1nSDK;
import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.appevents.aam.MetadataViewObserver;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;

public final class DispatchRunnable implements Runnable {
   public DispatchRunnable(int taskId, Object firstArg, Object secondArg) {
      this.taskId = taskId;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
   }



   @Override
   public void run() {
      // A taskId paired with arguments of the wrong types fails with ClassCastException when run,
      // not when constructed.
      switch (taskId) {
         case 0:
            MetadataViewObserver.a((View)firstArg, (MetadataViewObserver)secondArg);
            break;
         case 1:
            AFi1aSDK.a((AFi1aSDK)firstArg, (Runnable)secondArg);
            break;
         case 2:
            AFi1nSDK.a((AFi1nSDK)firstArg, (Context)secondArg);
            break;
         case 3:
            AccessTokenManager.c((AccessTokenManager)firstArg, (AccessToken.AccessTokenRefreshCallback)secondArg);
            break;
         default:
            ViewOnClickListener.Companion.a((String)firstArg, (String)secondArg);
      }

   }

   public final Object firstArg;

   public final int taskId;
   public final Object secondArg;
}
