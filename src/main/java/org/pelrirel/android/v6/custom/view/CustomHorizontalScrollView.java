/*
 * Passes every scroll change to three receivers in a fixed order: the listener set by
 * setOnScrollChangedListener, then the multicast listener, then the tutorial-free listener. Both
 * constructors store the multicast listener under the LISTENER_KEY tag, so code that holds only
 * the view can find it and add listeners there.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import org.pelrirel.android.seasons.R;

import ui.listeners.MulticastScrollListener;

/**
 * Horizontal scroll view that reports its scrolling. Listeners the tutorial adds go to the
 * multicast listener kept in the LISTENER_KEY tag.
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Final and created with the view, so the tagged object and the one called on scroll stay the
     * same for the view's life.
     */
    public final MulticastScrollListener multicastListener = new MulticastScrollListener();
    public OnScrollChangedListener onScrollChangedListener;
    public OnScrollChangedListener onScrollChangedListenerFreeOfTutorial;

    public CustomHorizontalScrollView(Context context) {
        super(context);
        setTag(R.id.LISTENER_KEY, multicastListener);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTag(R.id.LISTENER_KEY, multicastListener);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }

    /** A listener outside the multicast, so clearing the tutorial's listeners keeps it. */
    public void setOnScrollChangedListenerFreeOfTutorial(OnScrollChangedListener listener) {
        onScrollChangedListenerFreeOfTutorial = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Either single listener may be null and is then skipped; the multicast listener is called
        // on every change.
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
        multicastListener.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListenerFreeOfTutorial != null) {
            onScrollChangedListenerFreeOfTutorial.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
