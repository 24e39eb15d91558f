/*
 * Wraps a pre-draw listener so it runs for a single pre-draw pass. On that callback it unregisters
 * itself, then calls the wrapped listener and returns its answer, where false cancels that drawing
 * pass.
 */
package org.pelrirel.android.v6.util;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OnPreDrawOnce implements ViewTreeObserver.OnPreDrawListener {
    public final ViewTreeObserver.OnPreDrawListener listener;
    public final ViewTreeObserver observer;
    public final View view;

    public OnPreDrawOnce(ViewTreeObserver observer, View view, ViewTreeObserver.OnPreDrawListener listener) {
        this.observer = observer;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final boolean onPreDraw() {
        boolean result;
        // A dead observer can no longer be used; remove through the view's current one.
        ViewTreeObserver currentObserver = observer;
        if (!currentObserver.isAlive()) {
            currentObserver = view.getViewTreeObserver();
        }
        // Removing before delegating keeps the wrapper from running again, even if the wrapped
        // listener throws.
        currentObserver.removeOnPreDrawListener(this);
        result = listener.onPreDraw();
        return result;
    }
}
