/*
 * Maps the three outcomes of an authentication flow onto the owning loader's listener: cancel
 * finishes, an error reports failure, and success opens the social profile with the returned user
 * data.
 */
package app.controller.callbacks;

import org.pelrirel.android.v6.authentication.data.UserData;

import app.auth.AuthFlow;
import app.mvc.controller.NavigationRequest;
import socialprofile.SocialProfileFragment;

public final class QuestsCancelListener implements AuthFlow.AuthCancelableCallback {

    public final VillageViewLoader owner;

    public QuestsCancelListener(VillageViewLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel() {
        // Each handler reads the owner's listener at call time and does nothing if it is null.
        if (owner.listener != null) {
            owner.listener.onFinish();
        }
    }

    @Override
    public final void onError(String error) {
        // The error text is not passed on; the listener only learns that the flow failed.
        if (owner.listener != null) {
            owner.listener.onFailure();
        }
    }

    @Override
    public final void onSuccess(UserData result) {
        if (owner.listener != null) {
            owner.listener.onNavigate(new NavigationRequest<>(SocialProfileFragment.class, result, null));
        }
    }
}
