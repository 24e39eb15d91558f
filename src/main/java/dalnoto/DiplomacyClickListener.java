/*
 * Handles clicks on the diplomacy footer button. It reads the alliance id from the fragment's
 * model and loads the standing for that id through SetStandingAsyncService. A SetStandingCallback
 * is built on the listener of the fragment's controller, which is cast to DescriptionEditLoader.
 */
package dalnoto;

import android.view.View;

import app.alliance.callback.DescriptionEditLoader;
import app.alliance.callback.SetStandingCallback;

import org.pelrirel.android.v6.mvc.entity.alliance.description.DalnoToEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.diplomacy.SetStandingAsyncService;

public final class DiplomacyClickListener implements View.OnClickListener {
    public final DalnoToFragment fragment;

    public DiplomacyClickListener(DalnoToFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The model is cast to DalnoToEntity, the fragment's entity type, to get the alliance id.
        int allianceId = ((DalnoToEntity) DalnoToFragment.getEntityForDiplomacy(fragment)).getAllianceId();
        // The standing change result is delivered through the controller's listener.
        SetStandingAsyncService setStandingAsyncService = AsyncServiceFactory.createAsyncService(SetStandingAsyncService.class, new SetStandingCallback(
                ((DescriptionEditLoader) DalnoToFragment.getControllerForDiplomacy(fragment)).listener));
        setStandingAsyncService.load(allianceId);
    }
}
