/*
 * Shows one alliance castle as a spy target and lets the user choose how many spies to send there.
 * onLoad asks the service for the castle using holdingId, x and y from params. updateView then
 * fills in the alliance name, the spy count, the espionage level and one cell of a nine-cell grid,
 * or it shows the empty view instead. The footer has two stages: the first holds the slider with
 * Select and Cancel, and the second holds Reset and Send. onClick moves between the stages and
 * keeps the committed selectedSpies, which is taken from the model's spy count to give the number
 * still shown. Send posts one Holdings entry for the alliance, and onMessageLoaded handles the
 * reply message and then reloads the alliance espionage data.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.spy;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.controller.BaseController;
import org.pelrirel.android.v6.mvc.controller.commandcenter.spy.SendSpiesController;
import org.pelrirel.android.v6.mvc.controller.commandcenter.spy.SendSpiesAllianceCallback;
import org.pelrirel.android.v6.mvc.controller.commandcenter.spy.EspionageAllianceCallback;
import org.pelrirel.android.v6.mvc.controller.commandcenter.spy.SendSpiesCastleCallback;
import org.pelrirel.android.v6.mvc.controller.common.SliderValueListeners;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageCastleEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.EspionageAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.mvc.view.BaseMvcView;
import org.pelrirel.android.v6.util.NumberUtils;

public class SendSpiesCastleView extends BaseMvcView<EspionageCastleEntity, SendSpiesController> implements View.OnClickListener, CustomSlider.OnSliderValueChangedListener, SliderValueListeners.SliderValueListener {
    /**
     * Spies committed with Select. It is 0 after each updateView and after Reset, and onClick
     * subtracts it from model.spyCount to get the remaining count.
     */
    private int selectedSpies;
    private TextView emptyView;
    private TextView allianceNameView;
    private TextView spiesCountView;
    private TextView spiesLevelView;
    private TextView castleNameView;
    private TextView distanceView;
    private RelativeLayout firstFooter;
    private TwoColumnsLayout secondFooter;
    private CustomSlider slider;
    /**
     * Grid cell for holdingNumber. It is assigned only in updateView when holdingNumber is
     * non-zero, and every onClick branch except send reads it.
     */
    private TextView selectedHoldingView;
    private View rootView;
    /**
     * Grid position of the holding, 1 to 9, which picks both the cell view and its label. It keeps
     * its previous value when the model has no holding.
     */
    private int holdingNumber;
    private ViewGroup container;
    private EditText numberInput;

    /**
     * Registers this view as the controller's listener, caches the header fields, and builds the
     * footer into baseViewFooter with only the first stage visible.
     */
    @Override
    public void setupView(View view) {
        Activity activity = getActivity();
        // Keeps the soft keyboard hidden when the screen opens, even though the slider's footer
        // contains a text input.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ((SendSpiesController) controller).listener = this;
        rootView = view;
        emptyView = (TextView) view.findViewById(R.id.spy_castle_empty_view);
        container = (ViewGroup) view.findViewById(R.id.spy_castle_container_layout);
        allianceNameView = (TextView) view.findViewById(R.id.alliance_name);
        spiesCountView = (TextView) view.findViewById(R.id.spies_count);
        spiesLevelView = (TextView) view.findViewById(R.id.spies_level);

        View footerView = LayoutInflater.from(activity).inflate(R.layout.spy_castle_footer, null);
        firstFooter = (RelativeLayout) footerView.findViewById(R.id.first_footer);
        castleNameView = (TextView) footerView.findViewById(R.id.castle_name);
        distanceView = (TextView) footerView.findViewById(R.id.distance);
        slider = (CustomSlider) footerView.findViewById(R.id.slider);
        slider.setOnSliderValueChangedListener(SendSpiesCastleView.this);
        String spyLabel = getResString(R.string.command_center_send_spies_footer_spies_lbl);
        slider.setInputInfoText(spyLabel);
        // Kept so that the Select and Cancel handlers can dismiss the keyboard opened by the
        // slider's number field.
        numberInput = (EditText) slider.findViewById(R.id.numberInput);
        Button select = (Button) footerView.findViewById(R.id.select);
        select.setOnClickListener(this);
        Button cancel = (Button) footerView.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        secondFooter = (TwoColumnsLayout) footerView.findViewById(R.id.second_footer);
        secondFooter.setVisibility(View.GONE);
        Button reset = (Button) footerView.findViewById(R.id.reset);
        reset.setOnClickListener(this);
        Button confirm = (Button) footerView.findViewById(R.id.send);
        confirm.setOnClickListener(this);
        baseViewFooter.addView(footerView);
        showFooter();
    }

    /**
     * Has three outcomes: a message model hides everything, zero spies shows the empty view, and
     * otherwise the data fills the screen and the footer is reset to its first stage.
     */
    @Override
    public void updateView() {
        // When the model carries a message of type 3, 5, 6, 7 or 9, neither the empty view nor the
        // castle content is shown.
        if (BaseMvcView.isMessageOfType(model, new int[]{3, 5, 6, 7, 9})) {
            emptyView.setVisibility(View.GONE);
            hideCastleContainer();
            return;
        }
        if (model.spyCount == 0) {
            emptyView.setVisibility(View.VISIBLE);
            hideCastleContainer();
            return;
        }
        emptyView.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        if (model.spyCount == 0) {
            emptyView.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
            hideFooter();
            return;
        }
        emptyView.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        // A refresh drops any earlier selection, so the count shown and the slider start again
        // from the full number of spies.
        selectedSpies = 0;
        String allianceName = model.allianceName;
        allianceNameView.setText(allianceName);
        int spyCount = model.spyCount;
        spiesCountView.setText(NumberUtils.groupingFormat.format(spyCount));
        int espionageLevel = model.espionageLevel;
        spiesLevelView.setText(String.valueOf(espionageLevel));
        // The slider can go up to every available spy, and onSliderValueChanged measures the
        // remainder against this same maximum.
        slider.setMaxValue(spyCount);
        EspionageCastleEntity.Holding holding = model.holding;
        // With no holding, the name and distance labels keep their old text and holdingNumber
        // keeps its old value.
        if (holding != null) {
            holdingNumber = holding.number;
            castleNameView.setText(holding.name);
            int distance = holding.distance;
            distanceView.setText(String.valueOf(distance));
        }

        // Maps the position to the grid cell id. For example, 5 gives c_castle and 9 gives
        // s_castle.
        if (holdingNumber != 0) {
            int id = 0;
            switch (holdingNumber) {
                case 1:
                    id = R.id.n_castle;
                    break;
                case 2:
                    id = R.id.ne_castle;
                    break;
                case 3:
                    id = R.id.e_castle;
                    break;
                case 4:
                    id = R.id.nw_castle;
                    break;
                case 5:
                    id = R.id.c_castle;
                    break;
                case 6:
                    id = R.id.se_castle;
                    break;
                case 7:
                    id = R.id.w_castle;
                    break;
                case 8:
                    id = R.id.sw_castle;
                    break;
                case 9:
                    id = R.id.s_castle;
                    break;
            }
            // The cell starts selected, enabled and clickable, so a click on it is handled by the
            // default branch of onClick.
            selectedHoldingView = (TextView) rootView.findViewById(id);
            selectedHoldingView.setSelected(true);
            selectedHoldingView.setEnabled(true);
            selectedHoldingView.setOnClickListener(SendSpiesCastleView.this);
            selectedHoldingView.setText(getHoldingName(holdingNumber));
        }

        showFooter();
        firstFooter.setVisibility(View.VISIBLE);
        secondFooter.setVisibility(View.GONE);
    }

    /**
     * Hides the castle content together with the footer, which is used for both the message case
     * and the empty case.
     */
    private void hideCastleContainer() {
        container.setVisibility(View.GONE);
        hideFooter();
    }

    /**
     * Dispatches on the clicked view's id, and any id that is not a footer button is treated as
     * the grid cell. After every branch the remaining count is recomputed, so with 1200 spies and
     * 300 committed it shows 900.
     */
    @Override
    public void onClick(View view) {
        onBeforeClick();
        switch (view.getId()) {
            case R.id.select:
                // Commits the slider value. A positive value is appended to the cell label with
                // grouping separators, and the footer moves to the Reset/Send stage.
                selectedSpies = slider.getValue();
                if (selectedSpies > 0) {
                    String spies = NumberUtils.groupingFormat.format(selectedSpies);
                    String holdingName = getHoldingName(holdingNumber);
                    selectedHoldingView.setText(holdingName + " " + spies);
                    selectedHoldingView.setSelected(false);
                    firstFooter.setVisibility(View.GONE);
                    secondFooter.setVisibility(View.VISIBLE);
                } else {
                    // With nothing chosen, a message is shown and the footer stays on the Select
                    // stage.
                    String text = getResString(R.string.spy_castle_no_spies_selected);
                    showMessage(text);
                }

                hideSoftInput(numberInput);
                break;
            case R.id.cancel:
                // Cancel puts the slider back to the last committed value. With nothing committed
                // the footer disappears, otherwise the Reset/Send stage returns.
                slider.setValue(selectedSpies);
                selectedHoldingView.setSelected(false);
                firstFooter.setVisibility(View.GONE);
                if (selectedSpies <= 0)
                    hideFooter();
                else {
                    secondFooter.setVisibility(View.VISIBLE);
                }
                hideSoftInput(numberInput);
                break;
            case R.id.send:
                // The progress indicator stays up until onMessageLoaded receives a MessageEntity.
                showProgress();
                SendSpiesCastleView.Holdings[] holdingsList = new SendSpiesCastleView.Holdings[1];
                // The request carries a single entry made of the model holding's id and the
                // committed spy count, and it is sent with the alliance id and the constant 4.
                holdingsList[0] = new SendSpiesCastleView.Holdings(model.holding.id, selectedSpies);
                SendSpiesController sendController = controller;
                AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class, new SendSpiesAllianceCallback(sendController, sendController.viewCallback)).sendSpiesAllianceCastle(model.allianceId, 4, holdingsList);
                break;
            case R.id.reset:
                // Reset restores the full spy count and the bare cell label, clears the selection
                // and returns to the Select stage.
                spiesCountView.setText(NumberUtils.groupingFormat.format(model.spyCount));
                selectedHoldingView.setText(getHoldingName(holdingNumber));
                selectedSpies = 0;
                slider.setValue(0);
                secondFooter.setVisibility(View.GONE);
                firstFooter.setVisibility(View.VISIBLE);
                break;
            default:
                // A click on the cell reopens the Select stage with the slider at the committed
                // value, but only when the cell is not already selected.
                if (!selectedHoldingView.isSelected()) {
                    slider.setValue(selectedSpies);
                    selectedHoldingView.setSelected(true);
                    firstFooter.setVisibility(View.VISIBLE);
                    secondFooter.setVisibility(View.GONE);
                    showFooter();
                }
                break;
        }
        // This runs for every branch, including send and a Select with zero spies, where it shows
        // the full count.
        int i = model.spyCount;
        int current = i - selectedSpies;
        spiesCountView.setText(NumberUtils.groupingFormat.format(current));
    }

    @Override
    public String getTitle() {
        return getResString(R.string.command_center_send_spies_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.spy_castle;
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    /**
     * Shows the spies left after the slider value. For example, with a maximum of 1200 and a value
     * of 1200 it shows 0 in red, while any lower value uses the default color.
     */
    @Override
    public void onSliderValueChanged(int value) {
        int spies = slider.getMaxValue() - value;
        spiesCountView.setText(NumberUtils.groupingFormat.format(spies));
        if (value == slider.getMaxValue()) {
            spiesCountView.setTextColor(getResources().getColor(R.color.TextColorRed));
            return;
        }
        spiesCountView.setTextColor(getResources().getColor(R.color.TextColorInDefaultBackground));
    }

    /**
     * Turns grid positions 1 to 9 into their compass labels, and any other number gives an empty
     * title.
     */
    private String getHoldingName(int number) {
        String title = "";
        switch (number) {
            case 1:
                title = getResString(R.string.spy_castle_n);
                break;
            case 2:
                title = getResString(R.string.spy_castle_ne);
                break;
            case 3:
                title = getResString(R.string.spy_castle_e);
                break;
            case 4:
                title = getResString(R.string.spy_castle_nw);
                break;
            case 5:
                title = getResString(R.string.spy_castle_c);
                break;
            case 6:
                title = getResString(R.string.spy_castle_se);
                break;
            case 7:
                title = getResString(R.string.spy_castle_w);
                break;
            case 8:
                title = getResString(R.string.spy_castle_sw);
                break;
            case 9:
                title = getResString(R.string.spy_castle_s);
                break;
        }
        return title;
    }

    /**
     * Only MessageEntity results are handled here, and each one hides the progress indicator
     * before the message is processed.
     */
    @Override
    public final <E extends Serializable, C extends BaseController> void onMessageLoaded(Object e, Bundle bundle) {
        if (e instanceof MessageEntity) {
            hideProgress();
            MessageEntity messageEntity = (MessageEntity) e;
            processMessage(messageEntity);
            // Messages of type 3, 5, 6, 7 or 9 stop the reload, while any other type refreshes the
            // alliance espionage data for model.allianceId.
            if (!BaseMvcView.isMessageOfType(messageEntity, new int[]{3, 5, 6, 7, 9})) {
                SendSpiesController espionageController = controller;
                AsyncServiceFactory.createAsyncService(EspionageAsyncService.class, new EspionageAllianceCallback(espionageController, espionageController.viewCallback)).loadEspionageAlliance(model.allianceId);
            }
        }
    }

    /**
     * Without params nothing is requested. Missing keys read as 0 through Bundle.getInt, and
     * params are also handed on to the callback.
     */
    @Override
    public final void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        if (params != null) {
            int holdingId = params.getInt("holdingId");
            int x = params.getInt("x");
            int y = params.getInt("y");
            ((SendSpiesAsyncService) AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class, new SendSpiesCastleCallback(controller, controller.viewCallback, params))).loadSendSpiesCastle(holdingId, x, y);
        }
    }

    /**
     * Warnings and failures both end in showError, with nothing else done.
     */
    @Override
    public final void onWarning(String errorMessage) {
        showError(errorMessage);
    }

    @Override
    public final void onFailure(String errorMessage) {
        showError(errorMessage);
    }

    /**
     * Request payload for one target holding, made of its id and the number of spies to send. Its
     * fields are set only through the constructor.
     */
    public class Holdings implements Serializable {
        private static final long serialVersionUID = -8792249028322953362L;

        public Holdings(int id, int spyCount) {
            this.id = id;
            this.spyCount = spyCount;
        }

        private int id;
        private int spyCount;
    }
}
