/*
 * Shows a daily offer that trades diamonds for turns and carries out the purchase locally once the
 * player confirms. initViews binds the turns label and the buy button, and updateViews fills both
 * from the offer's turns, price and availability. A click takes one of two paths. If the player
 * has enough diamonds, it tells the presenter, updates the village's season slots and diamond
 * count, logs the purchase and leaves the screen. Otherwise it opens a dialog built with the offer
 * price. The presenter made by createPresenter is cast to LeaderboardPresenter on the buy path and
 * to BuildingPresenter on the dialog path.
 */
package org.pelrirel.android.seasons.view.daily;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.pelrirel.common.model.entity.Building2;
import org.pelrirel.common.model.entity.DailyOfferEntity;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.impl.LeaderboardPresenter;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.BuildingPresenter;
import org.pelrirel.android.seasons.dialog.DialogFactory;
import org.pelrirel.android.seasons.util.LocaleUtils;
import org.pelrirel.android.seasons.util.DimensionUtils;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.village.SeasonVillage;

public class DailyOfferView extends BaseView {

    private TextView turnsText;
    private Button buyButton;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public LeaderboardPresenter newPresenter() {
        return new LeaderboardPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view inflates the layout. Padding is only applied when that returns a view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // The dimension value is passed through DimensionUtils.toPixels before use. The result
            // goes on top and bottom only, leaving the sides at zero.
            int padding = (int) getActivity().getResources().getDimension(R.dimen.dp25);
            padding = DimensionUtils.toPixels(getActivity(), padding);
            int padding_v = padding;
            view.setPadding(0, padding_v, 0, padding_v);
        }
        return view;
    }

    @Override
    protected void initViews(View view) {
        turnsText = (TextView) view.findViewById(R.id.daily_offer_turns);
        buyButton = (Button) view.findViewById(R.id.daily_offer_button);
        buyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Assumes data already holds a DailyOfferEntity. hasEnoughDiamonds alone decides between
        // buying and opening the dialog.
        DailyOfferEntity model = (DailyOfferEntity) data;
        if (model.hasEnoughDiamonds()) {
            // The data is flagged as changed before the purchase request goes to the presenter.
            markDataChanged();
            ((LeaderboardPresenter) presenter).buyTurns();
            showToast(getString(R.string.turns_bought_toast));
            SeasonVillage gridItem = getVillage();
            // Order matters: diamonds are deducted before tracking, so the logged balance is the
            // one after payment. For example, 500 diamonds and a price of 50 log a balance of 450.
            applyBoughtResources(gridItem);
            deductPaidDiamonds(gridItem);
            trackTurnPurchase(gridItem);
            goBack();
        } else {
            BuildingPresenter presenter = (BuildingPresenter) this.presenter;
            // The offer price is handed to the dialog as an int.
            DialogFactory.create(getActivity(), presenter, model.getPrice().intValue())
                    .show(getFragmentManager(), DialogFactory.DIALOG_TAG);
        }
    }

    private void applyBoughtResources(SeasonVillage gridItem) {
        // Passes the offer's turn count, as an int, to the village's season slot update.
        gridItem.updateSeasonSlots(((DailyOfferEntity) data).getTurns().intValue());
    }

    private void deductPaidDiamonds(SeasonVillage gridItem) {
        Building2 val = gridItem.getVillageData();
        // Subtracts the price from the stored balance and writes the object back to the village,
        // so 120 diamonds at price 30 become 90. The caller's hasEnoughDiamonds check is the only
        // guard against the balance going below zero.
        val.setDiamonds(Integer.valueOf(val.getDiamonds().intValue() - ((DailyOfferEntity) data).getPrice().intValue()));
        gridItem.setVillageData(val);
    }

    private void trackTurnPurchase(SeasonVillage gridItem) {
        Building2 val = gridItem.getVillageData();
        // Both the category and the action are logged as "buy_turns". The level and balance are
        // read from the village data after the deduction.
        BuildingTracker.trackPurchase(((DispatcherActivity) getActivity()).configureLogging(),
                ((DailyOfferEntity) data).getPrice().intValue(),
                val.getLevel().intValue(),
                val.getDiamonds().intValue(),
                "buy_turns",
                "buy_turns");
    }

    @Override
    protected void updateViews() {
        // The text currently shown serves as the format pattern, so the layout string must still
        // hold its placeholder when this runs.
        turnsText.setText(LocaleUtils.format(turnsText.getText().toString(), ((DailyOfferEntity) data).getTurns()));
        buyButton.setText(LocaleUtils.format(buyButton.getText().toString(), ((DailyOfferEntity) data).getPrice()));
        // The button is enabled purely from the offer's availability flag, whatever the diamond
        // balance.
        buyButton.setEnabled(((DailyOfferEntity) data).isAvailable());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_daily_offer;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.daily_offer_title);
    }
}
