/*
 * Clickable span that forwards a tap to a ViewUtils.LinkClickListener along with the URLSpan it
 * replaced, holding the listener only weakly.
 */
package org.pelrirel.android.v6.util;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import java.lang.ref.WeakReference;

public final class LinkSpan extends ClickableSpan {
    public final WeakReference listenerRef;
    public final URLSpan urlSpan;

    public LinkSpan(WeakReference listenerRef, URLSpan urlSpan) {
        this.listenerRef = listenerRef;
        this.urlSpan = urlSpan;
    }

    @Override
    public final void onClick(View view) {
        // Once the listener has been garbage collected, the tap is silently ignored.
        if (listenerRef.get() != null) {
            ((ViewUtils.LinkClickListener) listenerRef.get()).onLinkClick(urlSpan);
        }
    }
}
