package app.greatpeoplecallbacks;

import java.io.Serializable;

import app.greatpeople.profile.GreatPersonProfileFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.greatpeople.profile.ProfileTabEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Navigates to the great person profile with the loaded tab entity.
 */
public final class ProfileTabCallback extends AbstractAsyncServiceCallback {
    public final int tab;

    public ProfileTabCallback(int tab, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.tab = tab;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // With no callbacks attached, the result is dropped silently.
        if (this.callback != null) {
            ProfileTabEntity tabEntity = (ProfileTabEntity) result;
            // tab holds the id of the person the swipe loaded (GreatPeopleProfileTab passes the
            // next or previous person's id), so it becomes the current person id.
            tabEntity.setCurrentPersonId(this.tab);
            NavigationRequest<?> request = new NavigationRequest<>(GreatPersonProfileFragment.class, (Serializable) result, null);
            this.callback.onNavigate(request);
        }
    }
}
