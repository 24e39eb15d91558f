/*
 * Controller for ProfileTabsFragment whose loadTab loads nothing. It reports the requested tab
 * index to resultListener at once, with a null result.
 */
package app.service.callback2;

import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;

import app.avatar.ForkedProfileView;
import app.mvc.controller.ViewBaseController;
import app.profile2.ProfileTabsFragment;

@ViewForked(ForkedProfileView.class)
public final class ForkedViewController extends ViewBaseController<ProfileTabsFragment> {
    public ForkedViewController() {
        super(ProfileTabsFragment.class);
    }

    @Override
    public final void loadTab(int i) {
        // The tab index goes back unchanged, for example loadTab(2) gives onResult(null, 2).
        resultListener.onResult(null, i);
    }
}
