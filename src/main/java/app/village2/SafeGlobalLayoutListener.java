/*
 * Wraps a layout listener held only weakly, forwarding a global layout callback to it while it
 * still exists and then asking the observer to remove this wrapper.
 */
package app.village2;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

import view.GlobalLayoutObserver;

public final class SafeGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    /**
     * Being weak, it does not keep the real listener reachable; once cleared, callbacks are just
     * not forwarded.
     */
    public final WeakReference listenerRef;
    public final GlobalLayoutObserver observer;
    public final View anchorView;

    public SafeGlobalLayoutListener(WeakReference listenerRef,
                                    GlobalLayoutObserver observer,
                                    ViewGroup anchorView) {
        this.listenerRef = listenerRef;
        this.observer = observer;
        this.anchorView = anchorView;
    }

    @Override
    public final void onGlobalLayout(){
        if(listenerRef.get() != null){
            ((ViewTreeObserver.OnGlobalLayoutListener)listenerRef.get()).onGlobalLayout();
        }
        // A dead observer can no longer be used, so take a fresh one from the anchor view
        if (!observer.observer.isAlive()) {
            // Removal still runs when the stored observer is dead, through the anchor view's
            // current observer.
            new GlobalLayoutObserver(anchorView.getViewTreeObserver()).removeListener(this);
        } else {
            observer.removeListener(this);
        }
    }
}
