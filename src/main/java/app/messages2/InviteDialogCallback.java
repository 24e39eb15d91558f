/*
 * Button listener for an invite dialog. On button 2 it reads userId from the dialog extras, sends
 * a profile invite for that user through the owner fragment's controller, and then dismisses the
 * dialog.
 */
package app.messages2;

import android.os.Bundle;

import app.callbacks.messages.MessagesForwardCallback;
import app.callbacks.messages.MessagesPrivateController;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public final class InviteDialogCallback implements MessageDialog.ButtonListener {
    
	public final PrivateConversationFragment owner;
	
	public InviteDialogCallback(PrivateConversationFragment owner) {
		this.owner = owner;
	}
	
    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle extras, int which) {
		// Only button value 2 acts; any other button leaves the dialog open and sends nothing.
		if(which == 2) {
		    int userId = extras.getInt("userId");
		    MessagesPrivateController controller = (MessagesPrivateController) owner.controller;
		    ProfileAsyncService asyncService = AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, 
					new MessagesForwardCallback(controller, 
							controller.listener));
			asyncService.invite(userId);
			dialog.dismiss();
		}
    }

}
