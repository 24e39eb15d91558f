/*
 * Click handler on the village register dialog that prepares registration, closes the dialog and
 * asks the controller's listener to navigate to the merged registration view with
 * arg_dismiss_register_dialog set.
 */
package app.village2;

import android.os.Bundle;
import android.view.View;

import app.login.email.MergedRegistrationView;
import app.mvc.controller.BaseController;
import app.mvc.controller.NavigationRequest;

public final class RegisterDialogClickListener implements View.OnClickListener {
    public final VillageView villageView;

    public RegisterDialogClickListener(VillageView villageView) {
        this.villageView = villageView;
    }

    @Override
    public final void onClick(View view) {
        VillageView village = this.villageView;
        // dialogPending makes repeated taps do nothing: it is set before navigation and is not
        // cleared here.
        if (!village.dialogPending) {
            village.prepareRegistration();
            village.dismissRegisterDialog();
            village.dialogPending = true;
            Bundle bundle = android.support.v4.media.SharedHelpers.booleanBundle("arg_dismiss_register_dialog", true);
            BaseController controller = VillageView.getControllerE(village);
            // getClass() only makes a null controller throw NullPointerException before the
            // request is built.
            controller.getClass();
            NavigationRequest request = new NavigationRequest<>(MergedRegistrationView.class, null, bundle);
            controller.listener.onNavigate(request);
        }
    }
}
