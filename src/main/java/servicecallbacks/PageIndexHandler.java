/*
 * Chat controller that turns a tab selection into a result notification carrying the tab index.
 */
package servicecallbacks;

import app.chat.ChatFragment;
import app.mvc.controller.ViewBaseController;

public final class PageIndexHandler extends ViewBaseController<ChatFragment> {

    public PageIndexHandler() {
        super(ChatFragment.class);
    }

    @Override
    public void loadTab(int position) {
        // Positions 0, 1 and 2 each report their own index with a null payload; any other
        // position, or an absent result listener, produces no call.
        switch (position) {
            case 0:
                if (this.resultListener != null) {
                    resultListener.onResult(null, 0);
                }
                break;
            case 1:
                if (this.resultListener != null) {
                    resultListener.onResult(null, 1);
                }
                break;
            case 2:
                if (this.resultListener != null) {
                    resultListener.onResult(null, 2);
                }
                break;
        }
    }
}
