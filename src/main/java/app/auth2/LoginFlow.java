/*
 * Runs a view controller over SocialProfileFragment that acts on a tab index. Tab 0 starts a login
 * with the auth provider chosen by the current user's login type, and a LoginListener routes the
 * outcome back to this controller's listeners. Tab 1 asks the common async service for a chest
 * value.
 */
package app.auth2;

import java.io.Serializable;

import org.pelrirel.android.v6.authentication.AuthProviderFactory;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.common.CommonAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import app.mvc.controller.Controller;
import app.mvc.controller.ViewBaseController;
import socialprofile.SocialProfileFragment;

public final class LoginFlow extends ViewBaseController<SocialProfileFragment> {
    /**
     * Passed to the provider's login call on tab 0; nothing in this class assigns it, so it is set
     * from outside.
     */
    public AbstractView<? extends Serializable, ? extends Controller> view;

    public LoginFlow() {
        super(SocialProfileFragment.class);
    }

    @Override
    public final void loadTab(int tab) {
        // Tab values other than 0 and 1 do nothing.
        switch (tab) {
            case 0:
                // Login starts only when a resultListener is waiting for the user data; onStart
                // fires only in that case, and only if a listener is also set.
                if (resultListener != null) {
                    if (listener != null) {
                        listener.onStart();
                    }
                    // The provider is looked up again on every call, so a change of login type
                    // takes effect on the next tab 0 load.
                    AuthProviderFactory.getProvider(UserSingleton.getInstance().loginType).login(view, null,
                            new LoginListener(LoginFlow.this));
                }
                break;

            case 1:
                // Tab 1 is the last case and falls out of the switch; its result goes to a
                // ServiceCallback constructed with the value 1.
                CommonAsyncService service = AsyncServiceFactory.createAsyncService(
                        CommonAsyncService.class, new ServiceCallback(1));
                service.getChestValue(2f);
        }
    }
}
