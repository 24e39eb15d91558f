/*
 * Saves the profile description typed in the owning MilitaryProfileFragment. On click it reads the
 * edit text and builds a view callback from the fragment's controller listener and params aimed at
 * ProfileTabsFragment. It then sends the text through a ProfileAsyncService created with that
 * callback.
 */
package app.profile2;

import android.os.Bundle;
import android.view.View;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import app.callback.ProfileController;
import app.service.callback2.AppController;

public final class DescriptionSaveClickListener implements View.OnClickListener {
    public final MilitaryProfileFragment owner;

    public DescriptionSaveClickListener(MilitaryProfileFragment owner){
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // The text is read at click time, so the latest edit is sent, including an empty string.
        final String description = owner.descriptionEdit.getText().toString();
        final Class<ProfileAsyncService> asyncServiceClass = ProfileAsyncService.class;
        final AppController controller = owner.controller;
        final Bundle params = owner.params;
        final AsyncServiceCallbackForView asyncServiceCallbackForView = new AsyncServiceCallbackForView(controller.listener, ProfileTabsFragment.class, params);
        // The callback mode is set before the service is created.
        final ProfileAsyncService profileAsyncService = AsyncServiceFactory.createAsyncService(asyncServiceClass, asyncServiceCallbackForView.setMode(AsyncServiceCallbackForView.MODE_INKOGNITO_OPEN));
        profileAsyncService.updateDescription(description);
    }
}
