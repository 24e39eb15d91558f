/*
 * Base controller for a great person profile screen with two actions. The first removes a general
 * from defense, or a governor, through GeneralsGovernorsAsyncService, and lets the argument
 * callbacks handle the result. The second loads a profile through ProfileAsyncService and
 * navigates to the profile fragment with it. Removal uses a new bundle on each call, while profile
 * loads fill the shared arguments field.
 */
package app.greatpeoplecallbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.BaseController;
import app.mvc.controller.NavigationRequest;
import app.greatpeople.profile.GreatPersonProfileFragment;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.generalsindefense.GeneralsGovernorsAsyncService;
import org.pelrirel.android.v6.mvc.service.greatpeople.profile.ProfileAsyncService;

public abstract class GreatPersonProfilePage extends BaseController {
    /**
     * One bundle shared by every loadProfile2 result on this instance. Each load overwrites the
     * same five keys, and this same object is handed to each navigation request.
     */
    public final Bundle arguments = new Bundle();

    /**
     * fromDefense picks removeGeneralInDefense with GeneralsInDefenseArgsCallback; otherwise it
     * picks removeGovernor with GovernorArgsCallback. personId and political are passed unchanged
     * to either call.
     */
    public final void removeGeneralOrGovernor(
            int personId, int political, boolean fromDefense) {
        Bundle removeArguments = new Bundle();
        // A new bundle is built on each call, so a removal never shares state with the arguments
        // field.
        removeArguments.putBoolean("dont_go_to_top_of_screen", true);
        GeneralsGovernorsAsyncService service;
        if (fromDefense) {
            service = AsyncServiceFactory.createAsyncService(
                    GeneralsGovernorsAsyncService.class, new GeneralsInDefenseArgsCallback(removeArguments, this.listener));
            service.removeGeneralInDefense(personId, political);
        } else {
            service = AsyncServiceFactory.createAsyncService(
                    GeneralsGovernorsAsyncService.class, new GovernorArgsCallback(removeArguments, this.listener));
            service.removeGovernor(personId, political);
        }
    }

    /**
     * isPendingToCourt chooses loadPendingToCourtPersonProfile over loadProfile. The anonymous
     * callback captures all four flags and writes them into arguments only when a result arrives,
     * always with dont_go_to_top_of_screen set to true.
     */
    public void loadProfile2(
            int personId,
            boolean isPendingToCourt,
            boolean isBaby,
            boolean isAlive) {
        ProfileAsyncService service = AsyncServiceFactory.createAsyncService(
                ProfileAsyncService.class, new AbstractAsyncServiceCallback(this.listener) {
                    @Override
                    public final <E extends Serializable> void onServiceResult(E result) {
                        // With no callback set, the arguments field is left unchanged and no
                        // navigation happens.
                        if (callback != null) {
                            arguments.putInt("personId", personId);
                            arguments.putBoolean("isPendingToCourt", isPendingToCourt);
                            arguments.putBoolean("isBaby", isBaby);
                            arguments.putBoolean("isAlive", isAlive);
                            arguments.putBoolean("dont_go_to_top_of_screen", true);
                            NavigationRequest request = new NavigationRequest<>(
                                    GreatPersonProfileFragment.class, result, arguments);
                            callback.onNavigate(request);
                        }
                    }
                });
        if (isPendingToCourt) {
            service.loadPendingToCourtPersonProfile(personId);
        } else {
            service.loadProfile(personId);
        }
    }
}
