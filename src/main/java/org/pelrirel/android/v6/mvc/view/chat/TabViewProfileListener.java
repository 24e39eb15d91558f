/*
 * Carries a ChatTabView to ChatProfileDialog, which casts its listener to this type to reach the
 * tab's controller.
 */
package org.pelrirel.android.v6.mvc.view.chat;

public final class TabViewProfileListener implements ChatProfileDialog.Listener {

    public final ChatTabView tabView;

    /**
     * @param tabView the {@link ChatTabView} instance
     */
    public TabViewProfileListener(ChatTabView tabView) {
        this.tabView = tabView;
    }
}
