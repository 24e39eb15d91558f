/*
 * Runs one deferred action chosen by kind: kind 2 calls fullScroll(66) on a
 * CustomHorizontalScrollView target, and kind 3 calls refresh() on a FyberVideoFragment target.
 */
package app.tasks2;

import app.fyber.FyberVideoFragment;

import org.pelrirel.android.v6.custom.view.CustomHorizontalScrollView;

public final class ActionRunnable implements Runnable {
    /**
     * kind picks the branch in run(); target must have the type that branch casts it to, or run()
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                ((CustomHorizontalScrollView) this.target).fullScroll(66);
                return;
            case 3:
                ((FyberVideoFragment) this.target).refresh();
                return;
        }
    }
}
