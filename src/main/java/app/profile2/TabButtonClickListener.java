/*
 * Dispatches clicks on the profile's alliance link and footer buttons by view id. The alliance
 * link loads the alliance members, 1 loads the family tree and 2 opens a private message thread
 * with the player. 3 shows their position on the map, 4 sends an invitation and 5 opens the report
 * dialog. The class extends SafeClickListener, an inner class of AbstractView, so the constructor
 * binds it to the fragment as its enclosing instance.
 */
package app.profile2;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.MessagesPrivateAsyncService;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;

import app.service.callback2.AppController;
import app.service.callback2.PrivateConversationCallback;
import app.service.callback2.ViewResultCallback;

public final class TabButtonClickListener extends AbstractView<MyProfileTabEntity, AppController>.SafeClickListener {

    public final MilitaryProfileFragment fragment;

    public TabButtonClickListener(MilitaryProfileFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public final void onClickAction(View view) {
        MilitaryProfileFragment f = fragment;
        // Reads the user id before branching, so the model must be set even for branches that do
        // not use the id.
        int userId = ((MyProfileTabEntity) MilitaryProfileFragment.getClickEntity(f)).getUserId();

        if ( view.getId() == R.id.player_profile_tv_alliance )
        {
            MilitaryProfileFragment.loadAllianceMembers(f);
        }
        else if ( view.getId() == 1 )
        {
            MilitaryProfileFragment.loadOtherFamilyTree2(f);
        }
        else if ( view.getId() == 2 )
        {
            // Opens the conversation thread with the displayed player; the callback also receives
            // the user id, the controller's listener and the player's name.
            AsyncServiceFactory.createAsyncService(
                    MessagesPrivateAsyncService.class,
                    new PrivateConversationCallback(userId,
                            ((AppController) MilitaryProfileFragment.getMessagesController(f)).listener,
                            ((MyProfileTabEntity) MilitaryProfileFragment.getMessagesEntity(f)).getUserName())).
                    openPrivateMessageThread(userId, 1);
        }
        else if ( view.getId() == 3 )
        {
            MilitaryProfileFragment.showOnMap(f);
        }
        else if ( view.getId() == 4 )
        {
            // The invitation result goes to a ViewResultCallback that holds the controller, its
            // listener and the fragment's params.
            AppController controller = (AppController) MilitaryProfileFragment.getInviteController(f);
            AsyncServiceFactory
                    .createAsyncService(ProfileAsyncService.class,
                            new ViewResultCallback(controller,
                                    controller.listener, MilitaryProfileFragment.getInviteParams(f)))
                    .invite(userId);
        }
        else if ( view.getId() == 5 )
        {
            MilitaryProfileFragment.showReportDialog(f);
        }
    }
}
