/*
 * Final step of annexing a province. The parent class shows the province's resources and bonuses;
 * this class adds the free population, an input for how many people to send, and one annex button
 * in a footer. updateContent colours the free population red when it is below the requirement and
 * caps the input with a range watcher. Clicking the button checks the population rules and then
 * either shows an error dialog or sends the annex request through the async annex service.
 * Dismissing the not-enough-population error re-attaches the keyboard workaround through
 * AnnexLeaveConfirmListener.
 */
package app.annex;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexProvinceEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

import app.adapters.TerrainBonus;
import keyboard.KeyboardWorkaround;
import app.map.annex.AnnexController;
import app.map.annex.MessageMissionsCallback;
import app.model2.ItemStats;
import app.widget.IntRangeTextWatcher;

public class AnnexProvinceView extends game.map.annex.AnnexProvinceView<AnnexProvinceEntity, AnnexController>
            implements View.OnClickListener {

    public TextView freePopulationValue;
    public EditText populationInput;
    public TextView populationInfo;
    /**
     * Kept so the previous watcher can be removed when updateContent installs a new one.
     */
    private IntRangeTextWatcher populationWatcher;

    /**
     * Static accessors let AnnexLeaveConfirmListener reach the owner's inherited keyboard
     * workaround field.
     */
    public static KeyboardWorkaround getWorkaroundHelper(AnnexProvinceView view) {
        return view.androidBug5497Workaround;
    }

    public static KeyboardWorkaround peekWorkaroundHelper(AnnexProvinceView view) {
        return view.androidBug5497Workaround;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        // The parent sets up its own views first; the population views and the footer are added
        // after that.
        super.initViews(view);

        freePopulationValue = view.findViewById(R.id.free_population_value);
        populationInput = view.findViewById(R.id.population_to_send_input);
        populationInfo = view.findViewById(R.id.population_to_send_info);

        final TwoColumnsLayout footer = new TwoColumnsLayout(getActivity(), null);
        showFooter();
        setFooterView(footer);

        ArrayList children = new ArrayList<>(2);
        actionButton = new IOButton(getActivity());
        // onClick matches this id, 11, to recognise the annex button.
        actionButton.setId(11);
        actionButton.setText(getLabel(R.string.map_annex));
        actionButton.setOnClickListener(this);
        children.add(actionButton);
        footer.setViews(children);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_map_annex_province_final_step;
    }

    @Override
    public final Bundle getParamsOrEmpty() {
        return params;
    }

    @Override
    public final void onClick(View v) {
        playSoundFx();
        int action = v.getId();
        switch (action) {
            case 11: // the annex button created in initViews
                Bundle params = this.params;
                int x = params.getInt("x");
                int y = params.getInt("y");
                int terrainId = params.getInt("terrainId");
                int modifierId = params.getInt("modifierId");
                int specialResourceId = params.getInt("specialResourceId");
                String min5p = this.getString(R.string.annex_population_to_send_info);
                AnnexProvinceEntity model = this.model;
                int requiredFreePopulation = model.getRequiredFreePopulation();
                int maxPopulationToSend = model.getMaxPopulationToSend();
                int freePopulation = model.getFreePopulation();
                // An empty input counts as 0, so it lands in the too-few branch whenever the
                // requirement is above zero.
                String sentPopulationStr = populationInput.getText().toString();
                if (sentPopulationStr.equals("")) {
                    sentPopulationStr = "0";
                }
                int sentPopulation = Integer.parseInt(sentPopulationStr);

                // Checked in order: first whether the province has enough free population at all,
                // then whether the amount sent reaches the requirement. Example: with 500 required
                // and 800 free, an input of 300 shows the second dialog with the required and
                // maximum amounts, while an input of 600 sends the request.
                if (freePopulation < requiredFreePopulation) {
                    String message = getLabel(R.string.annex_not_enough_population);
                    // Only this error passes a listener, which re-attaches the keyboard workaround
                    // after the dialog is dismissed.
                    showErrorDialogWithListener(message, new AnnexLeaveConfirmListener(this));
                } else if (sentPopulation < requiredFreePopulation) {
                    String info = LocaleManager.format(min5p,
                            NumberUtils.groupingFormat.format(requiredFreePopulation),
                            NumberUtils.groupingFormat.format(maxPopulationToSend));
                    showErrorDialogWithListener(info, null);
                } else {
                    // The keyboard is hidden before the request. Besides its listener, the
                    // callback receives the controller and the tile coordinates.
                    hideKeyboardFor(populationInput);

                    AnnexController controller = this.controller;
                    AsyncServiceFactory.getAnnexLoadService(new MessageMissionsCallback(controller, controller.listener, x, y))
                            .annex(x, y, modifierId, terrainId, specialResourceId, sentPopulation);
                }
                break;
            case 13:
                showEmpty();
                break;
        }
    }

    @Override
    public final ItemStats getTerrain() {
        return model.getRequiredResources();
    }

    @Override
    public final String getSpecialResourceDescription() {
        return model.getSpecialResource().getDescription();
    }

    @Override
    public final String getSpecialResourceName() {
        return model.getSpecialResource().getName();
    }

    @Override
    public final int getSpecialResourceImageId() {
        return model.getSpecialResource().getNameId();
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.map_annex_province_title);
    }

    @Override
    public final void updateContent() {
        super.updateContent();

        // A title passed in params replaces the one set from getTitleText.
        String title = getParamsOrEmpty().getString("title");
        if (title != null) {
            setTitle(title);
        }

        int freePopulation = model.getFreePopulation();
        freePopulationValue.setText(NumberUtils.groupingFormat.format(freePopulation));
        // Having at least the required amount keeps the default text colour; for example, 300 free
        // with 500 required is shown in red.
        if (model.getFreePopulation() >= model.getRequiredFreePopulation()) {
            freePopulationValue.setTextColor(
                    ContextCompat.getColor(getActivity(), R.color.TextColorInDefaultBackground));
        } else {
            freePopulationValue.setTextColor(
                    ContextCompat.getColor(getActivity(), R.color.TextColorRed));
        }

        // Uses the same string and values as the second error dialog in onClick.
        String populationToSend = LocaleManager.format(this.getString(R.string.annex_population_to_send_info),
                Integer.valueOf(model.getRequiredFreePopulation()), Integer.valueOf(model.getMaxPopulationToSend()));
        populationInfo.setText(populationToSend);

        int maxPopulationToSend = model.getMaxPopulationToSend();
        // The input limit is the smaller of the free population and the allowed maximum; for
        // example, 1,200 free and a maximum of 800 gives 800.
        int max5pLimit = freePopulation < maxPopulationToSend ? freePopulation : maxPopulationToSend;
        IntRangeTextWatcher watcher = new IntRangeTextWatcher(max5pLimit);
        // A new watcher is added on every update and the previous one is removed first, so only
        // the newest limit applies.
        if (populationWatcher != null) {
            populationInput.removeTextChangedListener(populationWatcher);
        }
        populationWatcher = watcher;
        populationInput.addTextChangedListener(watcher);
    }

    @Override
    public final boolean hasSpecialResource() {
        return model.hasSpecialResourceBonus();
    }

    @Override
    public final AnnexProvinceEntity.Resources getProvinceResources() {
        return model.getResources();
    }

    @Override
    public final TerrainBonus[] getBonuses() {
        return model.getTerrainBonuses();
    }

    @Override
    public final String getTerrainDescription() {
        return model.getTerrainType();
    }
}
