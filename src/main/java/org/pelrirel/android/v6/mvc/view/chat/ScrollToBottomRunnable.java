/*
 * Smoothly scrolls the chat tab's list to its last item, and does nothing when the list or adapter
 * is missing or the adapter is empty.
 */
package org.pelrirel.android.v6.mvc.view.chat;

public final class ScrollToBottomRunnable implements Runnable {


    public final ChatTabView tabView;

    /**
     * @param tabView the {@link ChatTabView} instance
     */
    public ScrollToBottomRunnable(ChatTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public final void run() {
        if (tabView.recyclerView != null && tabView.adapter != null) {
            int lastItemIndex = tabView.adapter.getItemCount() -1;
            // An empty adapter gives -1 here, which is not a position that can be scrolled to.
            if (lastItemIndex < 0) {
                return;
            }
            tabView.recyclerView.smoothScrollToPosition(
                    lastItemIndex);
        }
    }
}
