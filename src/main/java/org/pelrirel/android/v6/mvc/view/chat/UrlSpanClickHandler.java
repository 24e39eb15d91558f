/*
 * Handles taps on links in chat text by reading the span's URL as a numeric user id and passing it
 * to the adapter's profile click listener.
 */
package org.pelrirel.android.v6.mvc.view.chat;

import android.text.style.URLSpan;

import org.pelrirel.android.v6.util.ViewUtils;

public final class UrlSpanClickHandler implements ViewUtils.LinkClickListener {

    public final ChatTabView.ChatAdapter adapter;

    /**
     * @param adapter the {@link ChatTabView.ChatAdapter} instance
     */
    public UrlSpanClickHandler(ChatTabView.ChatAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public final void onLinkClick(URLSpan span) {
        if ( adapter.clickListener != null) {
            try {
                // A URL that is not a plain integer, such as "abc", throws here; the error is
                // printed and the tap is ignored. Without a listener, nothing is parsed.
                int uId = Integer.parseInt(span.getURL());
                adapter.clickListener.onProfileClicked(uId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
