/*
 * Handles taps on the scouting tab of a ScoutingSearchFragment. The type field opens a picker of
 * five resource and holding labels. The scouting button starts an espionage-tab service call that
 * loads the scouting tab, with a callback built from the owner's controller listener, the
 * EspionageTabsFragment class and a bundle selecting tab 2.
 */
package app.mapsearch;

import android.os.Bundle;
import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabScoutingEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.EspionageTabAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;

import app.mvc.controller.BaseController;
import app.espionage.EspionageTabsFragment;
import ui.map.search.MapSearchRequester;

public final class ScoutingClickListener extends AbstractView<MapSearchTabScoutingEntity, MapSearchRequester>.SafeClickListener {

    private final ScoutingSearchFragment owner;

    public ScoutingClickListener(ScoutingSearchFragment owner) {
        // Binds this inner listener to the owner's AbstractView; the owner passes itself from a
        // field initializer.
        owner.super();
        this.owner = owner;
    }

    @Override
    public final void onClickAction(View view) {
        if (view.getId() == R.id.type_edit) {
            // The chosen id becomes the owner's selectedType, and id 0 switches result rows to the
            // special-resource layout.
            String[] values = new String[]{owner.getLabel(R.string.special_resources),
                    owner.getLabel(R.string.colonies),
                    owner.getLabel(R.string.military_posts),
                    owner.getLabel(R.string.trade_posts),
                    owner.getLabel(R.string.rally_point)};
            owner.showPickerDialog(owner.getLabel(R.string.select_type),
                    values, owner.typeEdit);
        } else if (view.getId() == R.id.scouting) {
            // Opens the espionage screen on its scouting tab.
            BaseController baseController = (MapSearchRequester) AbstractView.controllerOf(owner);
            Bundle bundle = new Bundle();
            bundle.putInt("arg_selected_tab", 2);
            AsyncServiceFactory.createAsyncService(EspionageTabAsyncService.class,
                    new AsyncServiceCallbackForView(baseController.listener, EspionageTabsFragment.class, bundle))
                    .loadScoutingTab();
        }
    }
}
