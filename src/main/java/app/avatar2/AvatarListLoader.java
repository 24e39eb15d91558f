/*
 * Turns a chooser tab index into an avatar type number and asks the profile service to load
 * avatars of that type. The request runs through a ProfileAsyncService built with a
 * ServiceCallback that is given the same tab.
 */
package app.avatar2;

import app.avatar.AvatarChooserFragment;
import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public final class AvatarListLoader extends ViewBaseController<AvatarChooserFragment> {

    public AvatarListLoader() {
        super(AvatarChooserFragment.class);
    }

    @Override
    public final void loadTab(int tab) {
        // Tab 1 gives type 2 and tab 2 gives type 3; any other tab, including 0 or a negative
        // value, falls back to type 1.
        int type;
        if (tab == 1) {
            type = 2;
        } else if (tab == 2) {
            type = 3;
        } else {
            type = 1;
        }

        ProfileAsyncService service = AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new ServiceCallback(tab));
        service.loadAvatars(type);
    }
}
