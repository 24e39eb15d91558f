/*
 * Shows the map-search detail screen: six search buttons plus X and Y input fields for jumping to
 * map coordinates. initViews binds the views and attaches one shared DetailsClickListener.
 * updateView then caches the option arrays of the first two filter groups, which that listener
 * reads when it builds its dialogs. The coordinate search either hands the parsed numbers to the
 * controller or shows an error dialog. Once that dialog is dismissed, SearchDismissListener calls
 * hideContent on this fragment. The static accessors give the helper listeners access to the
 * protected controller.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import java.io.Serializable;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity.FiltersItem.OptionsItem;
import app.callbacks.MapSearchPlayersController;
import app.fragments.BaseFragment;
import app.login.email.InputWatcher;
import app.mvc.controller.Controller;

public class MapSearchDetailsFragment extends BaseFragment<MapSearchTabDetailsEntity, MapSearchPlayersController> {

    public Button searchPlayersButton;
    public Button searchRangeButton;
    public Button searchAbandonedButton;
    public Button independentCityButton;
    public Button nomadCampButton;
    public Button showOnMapButton;
    public EditText xEditText;
    public EditText yEditText;
    /**
     * This field is null until updateView receives a model whose filters are non-null.
     */
    public MapSearchTabDetailsEntity.FiltersItem[] filters;
    /**
     * These are the options of filters[0]. DetailsClickListener reads indices 0 to 6 from it, so
     * every search dialog can open only if the array has at least seven entries.
     */
    public OptionsItem[] firstOptions;
    /**
     * These are the options of filters[1], passed whole to every filter dialog.
     */
    public OptionsItem[] secondOptions;

    /**
     * A single listener, created with the fragment, serves all six buttons and tells them apart by
     * view id.
     */
    public final DetailsClickListener clickListener = new DetailsClickListener(this);

    @Override
    public final void initViews(View view) {
        // Keep the soft keyboard hidden and pan the window when it is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // These view ids are the same ones DetailsClickListener compares against in onClickAction.
        searchPlayersButton = (Button) view.findViewById(R.id.search_players_and_alliances);
        searchRangeButton = (Button) view.findViewById(R.id.search_by_range_and_distance);
        searchAbandonedButton = (Button) view.findViewById(R.id.search_abandent_empires);
        independentCityButton = (Button) view.findViewById(R.id.independent_city);
        nomadCampButton = (Button) view.findViewById(R.id.search_nomad_camp);
        showOnMapButton = (Button) view.findViewById(R.id.show_on_map);

        searchPlayersButton.setOnClickListener(clickListener);
        searchRangeButton.setOnClickListener(clickListener);
        searchAbandonedButton.setOnClickListener(clickListener);
        independentCityButton.setOnClickListener(clickListener);
        nomadCampButton.setOnClickListener(clickListener);
        showOnMapButton.setOnClickListener(clickListener);

        xEditText = (EditText) view.findViewById(R.id.etX);
        // Long-press is turned off on both coordinate fields.
        xEditText.setLongClickable(false);
        xEditText.addTextChangedListener(new RangeTextWatcher(this));
        yEditText = (EditText) view.findViewById(R.id.etY);
        yEditText.setLongClickable(false);
        yEditText.addTextChangedListener(new InputWatcher(1, this));
    }

    @Override
    public final void updateView(final MapSearchTabDetailsEntity model) {
        super.updateView(model);
        // If filters is null, firstOptions and secondOptions keep whatever an earlier model set,
        // and stay null if no model had filters.
        filters = model.getFilters();
        if (filters != null) {
            // The model must carry at least two filter groups, or indexing filters[1] throws.
            firstOptions = filters[0].getOptions();
            secondOptions = filters[1].getOptions();
        }
        // The button is switched both ways, so a later model without the flag shows it again.
        if (((MapSearchTabDetailsEntity) this.model).isHideBarbarianCamps()) {
            nomadCampButton.setVisibility(View.GONE);
        } else {
            nomadCampButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void updateContent() {
        // no updatable views
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_map_search_details;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void onShown() {
        // Content is hidden before the base class runs its own onShown handling.
        hideContent();
        super.onShown();
    }

    /**
     * Searching by X,Y coordinates.
     * */
    public static void searchByCoordinates(final MapSearchDetailsFragment instance) {

        // The field texts are read only when the search is triggered, not as the user types.
        String coordinateX = instance.xEditText.getText().toString();
        String coordinateY = instance.yEditText.getText().toString();

        // Both fields must be non-empty. A non-numeric or out-of-range value such as a lone "-"
        // is treated like an empty field and shows the error dialog.
        boolean valid = coordinateX != null && !coordinateX.equals("") && coordinateY != null && !coordinateY.equals("");
        int x = 0;
        int y = 0;
        if (valid) {
            try {
                // Integer.parseInt accepts a leading sign but does not trim: "-5" gives -5, while
                // " 5" or "5.0" throws and makes the input invalid.
                x = Integer.parseInt(coordinateX);
                y = Integer.parseInt(coordinateY);
            } catch (NumberFormatException e) {
                valid = false;
            }
        }
        if (valid) {
            // The controller receives both coordinates only after both have parsed; if either
            // fails, it is not called at all.
            instance.controller.openCoordinates(x, y);
        } else {
            final MessageDialog dialog = DialogFactory.createErrorWithMessageId(R.string.notification_for_x_y);
            // Dismissing the error dialog calls hideContent on this fragment through
            // SearchDismissListener.
            dialog.addDismissListener(new SearchDismissListener(instance));
            dialog.show(instance.getFragmentManager(), "provide_x_y");
        }
    }

    // Controller accessors for the helper listeners of this view.
    public static Controller getControllerA(final MapSearchDetailsFragment instance) {
        return instance.controller;
    }

    public static Controller getRangeSearchController(final MapSearchDetailsFragment instance) {
        return instance.controller;
    }

    public static Controller getAbandonedSearchController(final MapSearchDetailsFragment instance) {
        return instance.controller;
    }

    public static Controller getIndependentSearchController(final MapSearchDetailsFragment instance) {
        return instance.controller;
    }

    public static Controller getNomadSearchController(final MapSearchDetailsFragment instance) {
        return instance.controller;
    }
}
