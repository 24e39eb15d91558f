/*
 * Drives per-item countdowns in a list adapter by ticking once a second on a Handler. The
 * constructor posts a TickRunnable one interval ahead. Each run walks the items that have a timer,
 * reports the seconds expected after the next interval through onTick, and tells the finish
 * listener when that reaches zero. While any item is still counting, the list is refreshed and the
 * runnable reposts itself. Otherwise it clears ticking and stops, so later timers need a new tick
 * posted.
 */
package app.adapters;

import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public abstract class CountdownLoader<T> extends ItemAdapter<T> {

    public interface FinishListener<T> {
        void onFinished(T model);
    }

    /**
     * Holds the loader weakly so a pending post does not keep the adapter reachable; a cleared
     * reference ends the loop silently.
     */
    public static final class TickRunnable<T> implements Runnable {
        public final WeakReference<CountdownLoader<T>> owner;
        public final long intervalMillis;

        public TickRunnable(CountdownLoader<T> owner, long intervalMillis) {
            this.owner = new WeakReference<CountdownLoader<T>>(owner);
            this.intervalMillis = intervalMillis;
        }

        @Override
        public void run() {
            if (this.owner == null)
                return;
            CountdownLoader<T> loader = this.owner.get();
            if (loader == null)
                return;

            boolean ticking = loader.ticking;
            Handler tickHandler = loader.tickHandler;
            // Once ticking is false the loop ends and drops any queued copy of this runnable.
            if (!ticking) {
                tickHandler.removeCallbacks(this);
                return;
            }

            boolean cardTicking = false;
            if (loader.items != null) {
                for (T model : loader.items) {
                    if (!loader.hasTimer(model))
                        continue;

                    long secondsLeft = loader.getSecondsLeft(model);
                    long millisLeft = TimeUnit.MILLISECONDS.convert(secondsLeft, TimeUnit.SECONDS);
                    if (millisLeft <= 0)
                        continue;

                    // Example: 3 seconds left gives 3000 ms, minus 1000 leaves 2000, so onTick
                    // gets 2; with 1 second left the result is 0 and the finish branch runs.
                    long nextMillisLeft = millisLeft - this.intervalMillis;
                    if (nextMillisLeft <= 0) {
                        loader.onTick(0, model);

                        WeakReference<FinishListener<T>> finishListenerField = loader.finishListener;
                        if (finishListenerField != null) {
                            FinishListener<T> finishListener = finishListenerField.get();
                            if (finishListener != null) {
                                finishListener.onFinished(model);
                            }
                        }
                    } else {
                        // Truncates toward zero, so 1500 ms reports 1 second.
                        long nextSecondsLeft = TimeUnit.SECONDS.convert(nextMillisLeft, TimeUnit.MILLISECONDS);
                        loader.onTick(nextSecondsLeft, model);
                    }

                    // An item that just reached zero still counts as active, so one more tick is
                    // scheduled; it is skipped then only if getSecondsLeft returns 0 or less.
                    cardTicking = true;
                }
            }

            if (cardTicking) {
                loader.notifyDataSetChanged();
                tickHandler.postDelayed(this, this.intervalMillis);
            } else {
                loader.ticking = false;
                tickHandler.removeCallbacks(this);
            }
        }
    }

    /**
     * Created in the constructor without a Looper, so it binds to the constructing thread's
     * looper, and ticks run there.
     */
    public final Handler tickHandler;
    /**
     * Weak, so the listener may already be gone when a timer ends; the callback is then skipped.
     */
    public final WeakReference<FinishListener<T>> finishListener;
    public boolean ticking;

    public abstract boolean hasTimer(T model);

    public abstract long getSecondsLeft(T model);

    public abstract void onTick(long secondsLeftUntilFinished, Object model);


    // Not meant to be used; always fails.
    public CountdownLoader() {
        super((Context) null, (ViewFactory<T>) null, (T[]) null);
        throw new NullPointerException();
    }


    public CountdownLoader(FragmentActivity context, ViewFactory<T> factory, T[] args, FinishListener<T> finishListener) {
        super(context, factory, args);
        tickHandler = new Handler();
        ticking = true;

        // One second, giving 1000 ms.
        long intervalMillis = TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS);
        tickHandler.postDelayed(new TickRunnable<T>(this, intervalMillis), intervalMillis);

        this.finishListener = new WeakReference<>(finishListener);
    }

}
