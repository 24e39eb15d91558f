/*
 * Wraps a ViewTreeObserver, which must not be null, and adds or removes global layout listeners on
 * it.
 */
package view;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

public final class GlobalLayoutObserver {
   public final ViewTreeObserver observer;

   public GlobalLayoutObserver(ViewTreeObserver observer) {
      if(observer == null) {
         throw new NullPointerException("A not null instance of ViewTreeObserver required");
      } else {
         this.observer = observer;
      }
   }

   public final void addListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
      this.observer.addOnGlobalLayoutListener(listener);
   }

   /**
    * removeOnGlobalLayoutListener needs API level 16, and the NewApi lint check is suppressed for
    * this call.
    */
   @SuppressLint("NewApi")
   public final void removeListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
      this.observer.removeOnGlobalLayoutListener(listener);
   }
}
