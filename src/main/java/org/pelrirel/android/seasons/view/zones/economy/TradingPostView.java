/*
 * Shows the trading post screen, filled from the TradingPostModel the presenter supplies. After
 * the base class binds the layout, bindViews looks up the winter notice and the buy and sell lists
 * and gives each list an add button. onStateChanged either shows progress and asks the
 * TradePresenter to load the post, or redraws at once through updateViews. updateViews reads the
 * model in a fixed order, caching the building info in tradingPost before the header and level use
 * it. The upgrade button and the finish-now button both branch on whether the model holds an
 * active BuildingUpgrade.
 */
package org.pelrirel.android.seasons.view.zones.economy;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.client.model.entity.ArmyInfo;
import org.pelrirel.client.model.entity.Building2;
import org.pelrirel.client.model.entity.BuildingUpgrade;
import org.pelrirel.client.model.entity.TradingPostItem;
import org.pelrirel.client.model.entity.TradingPostModel;
import org.pelrirel.client.model.entity.UpgradeInfo;
import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.BuildingPresenter;
import org.pelrirel.android.seasons.controller.building.TradePresenter;
import org.pelrirel.android.seasons.custom.widget.TradingPostListView;
import org.pelrirel.android.seasons.dialog.DialogFactory;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.construction.ConstructionDialog;
import org.pelrirel.android.seasons.view.zones.BuildingAbstractView;
import org.pelrirel.android.seasons.view.zones.ZoneNames;

public class TradingPostView extends BuildingAbstractView {

    /**
     * Building info cached from the model by loadTradingPost on each redraw; the header, the level
     * and handleAddAction read it, so it is null until updateViews has run once.
     */
    ArmyInfo tradingPost;
    boolean viewReady;
    private TradingPostListView buyList;
    private TradingPostListView sellList;
    private TextView winterTradeText;

    @Override
    public BasePresenter createController() {
        return createPresenter();
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.view_trading_post;
    }

    @Override
    protected void bindViews(View v) {
        super.bindViews(v);
        // Marks that the layout's views have been looked up; it is set here only, before any list
        // is touched.
        viewReady = true;
        descriptionText.setVisibility(View.GONE);
        winterTradeText = (TextView) v.findViewById(R.id.winter_trade_text);
        buyList = (TradingPostListView) v.findViewById(R.id.buy_list);
        // Each list has its own add button; the flag is false for the buy list and true for the
        // sell list, so one listener class serves both directions.
        setupAddButton(buyList, false);
        sellList = (TradingPostListView) v.findViewById(R.id.sell_list);
        sellList.setTitle(getString(R.string.sell));
        setupAddButton(sellList, true);
    }

    /**
     * Looks the button up inside the given list view rather than the whole layout, because both
     * lists use the same add_item_button id.
     */
    private void setupAddButton(View v, final boolean forSelling) {
        Button addButton = (Button) v.findViewById(R.id.add_item_button);
        addButton.setOnClickListener(new AddTradeItemClickListener(this, forSelling));
    }

    /**
     * The winter notice shows only while the model reports winter and is hidden otherwise, so it
     * follows the season on every redraw.
     */
    private void updateWinterTextVisibility() {
        if (((TradingPostModel) model).isWinter()) {
            winterTradeText.setVisibility(View.VISIBLE);
        } else {
            winterTradeText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupContent(View v) {
        String upgradeText = getString(R.string.upgrade);
        setupUpgradeButton(v, upgradeText, R.drawable.selector_upgrade_center);
    }

    @Override
    protected void updateViews() {
        // Runs first so a cancel flag passed in the fragment arguments is handled before the
        // upgrade state is redrawn below.
        handleCanceledUpgrade();
        // Must come before showPostInfo and setPostLevel, which both read the cached tradingPost.
        loadTradingPost();
        showPostInfo();
        showBuyList();
        showSellList();
        setPostLevel();
        updateUpgradeState();
        updateWinterTextVisibility();
    }

    private void handleCanceledUpgrade() {
        if (getArguments().getBoolean("isUpgradeCanceled")) {
            onUpgradeCanceled();
        }
    }

    /**
     * An upgrade counts as active whenever the model returns a non-null BuildingUpgrade; that one
     * flag drives both the info panel and the button.
     */
    private void updateUpgradeState() {
        BuildingUpgrade upgrade = ((TradingPostModel) model).getUpgrade();
        boolean hasActiveUpgrade = upgrade != null;
        updateUpgradeInfo(hasActiveUpgrade, false, upgrade);
        updateUpgradeButton(hasActiveUpgrade);
    }

    private void setPostLevel() {
        Integer level = tradingPost.getLevel();
        setBuildingLevel(level);
    }

    private void loadTradingPost() {
        tradingPost = ((TradingPostModel) model).getBuildingInfo();
    }

    private void showPostInfo() {
        // zone info
        String zone = ZoneNames.getName("TP");
        String realm = tradingPost.getName();
        // The header is set up with zone, title and realm name, then cleared, so only the items
        // added below are shown on each redraw.
        buildingHeader.setup(this, zone, getTitle(), realm);

        buildingHeader.clear();

        String cartsText = getString(R.string.carts);
        // Carts in use against the maximum, drawn as a progress item; for example 3 of 5 carts
        // gives a bar at 3/5.
        int insideValue = ((TradingPostModel) model).getCarts();
        int outsideValue = ((TradingPostModel) model).getMaxCarts();
        buildingHeader.addProgressItem(R.drawable.cart, insideValue, outsideValue, cartsText, false);

        String cartCapacityText = getString(R.string.cart_capacity);
        String cartCapacity = String.valueOf(((TradingPostModel) model).getCartCapacity());
        buildingHeader.addTextItem(R.drawable.capacity, cartCapacityText, cartCapacity);
    }

    private void showBuyList() {
        List<TradingPostItem> tradingItemData = ((TradingPostModel) model).getBuyItems();
        buyList.setItems(tradingItemData);
    }

    private void showSellList() {
        List<TradingPostItem> availableGoods = ((TradingPostModel) model).getSellItems();
        sellList.setItems(availableGoods);
    }

    /**
     * Picks one of three looks: cancel while an upgrade runs; a red upgrade icon plus the model's
     * reason when upgrading is not allowed; otherwise the normal upgrade icon.
     */
    private void updateUpgradeButton(boolean upgradeInProgress) {
        String upgradeText;
        int drawable;
        boolean canUpgrade = ((TradingPostModel) model).getUpgradeInfo().canUpgrade();
        if (upgradeInProgress) {
            upgradeText = getString(R.string.cancel_upgrade);
            drawable = R.drawable.selector_cancel_upgrade_center;
        } else {
            upgradeText = getString(R.string.upgrade);
            if (!canUpgrade) {
                showUpgradeRestriction(((TradingPostModel) model).getUpgradeInfo().getReason());
                drawable = R.drawable.selector_upgrade_center_red;
            } else {
                drawable = R.drawable.selector_upgrade_center;
            }
        }
        upgradeButtonText.setText(upgradeText);
        upgradeButtonIcon.setImageResource(drawable);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own buttons first; only the finish-now id is handled here.
        super.onClick(v);
        int id = v.getId();
        // Finish now button
        if (id == R.id.btn_construction_finish_now) {
            BuildingUpgrade upgrade = ((TradingPostModel) model).getUpgrade();
            int buildingLevel = upgrade.getLevel();
            int currentLevel = upgrade.getCurrentLevel();
            // If the target level is not above the current level, the finish is logged with the
            // player's level, score and building type, then sent to the presenter. Otherwise a
            // dialog built from the target level is shown instead.
            if (buildingLevel <= currentLevel) {
                TrackerService trackerService = ((DispatcherActivity) getActivity()).configureLogging();
                String accountKey = SessionUtils.getAccountKey();
                Building2 info = getBuilding();
                BuildingTracker.track(trackerService, ((TradingPostModel) model).getUpgrade().getLevel(),
                        info.getPlayerLevel(), info.getPlayerScore(),
                        ((TradingPostModel) model).getBuildingInfo().getType(), "finish_building");
                ((TradePresenter) presenter).finishNow(accountKey, (TradingPostModel) model);
            } else {
                // Records that a dialog is open before it is shown.
                dialogShown = true;
                DialogFactory.newInstance(getActivity(), (BuildingPresenter) presenter, buildingLevel)
                        .show(getFragmentManager(), DialogFactory.TAG);
            }
        }
    }

    @Override
    protected String getTitle() {
        return getString(R.string.trading_post);
    }

    public TradePresenter createPresenter() {
        return new TradePresenter();
    }

    /**
     * Runs when the upgrade button is used: with an active upgrade it offers to cancel it,
     * otherwise it asks the presenter to start one, passing the model's UpgradeInfo and the
     * initialized flag.
     */
    @Override
    protected void handleAddAction(View v) {
        super.handleAddAction(v);
        String sessionKey = SessionUtils.getAccountKey();
        String tradingPostKey = tradingPost.getKey();
        boolean hasActiveUpgrade = ((TradingPostModel) model).getUpgrade() != null;
        if (hasActiveUpgrade) {
            showCancelBuildingDialog();
        } else {
            UpgradeInfo upgradeInfo = ((TradingPostModel) model).getUpgradeInfo();
            ((TradePresenter) presenter).upgrade(sessionKey, tradingPostKey, upgradeInfo, initialized);
        }
    }

    private void showCancelBuildingDialog() {
        BuildingUpgrade activeUpgrade = ((TradingPostModel) model).getUpgrade();
        // The cancel dialog is built from the running upgrade and reports confirm and dismiss to
        // listeners holding this view.
        final ConstructionDialog upgradeDialog
                = ConstructionDialog.newInstance(getActivity(), activeUpgrade, 2,
                        new TradingPostCancelConfirmListener(this));
        upgradeDialog.setDismissListener(new TradingPostCancelDismissListener(this));
        // Shown with the child fragment manager under the tag cancel_building.
        upgradeDialog.show(getChildFragmentManager(), "cancel_building");
    }

    @Override
    public void onStateChanged(boolean stateChanged, Bundle savedInstanceState) {
        super.onStateChanged(stateChanged, savedInstanceState);
        // On a state change the data is reloaded using the account and post keys stored in the
        // fragment arguments, with progress shown meanwhile; otherwise the current model is simply
        // redrawn.
        if (stateChanged) {
            showProgress();
            Bundle arguments = getArguments();
            String accountKey = arguments.getString("accountKey");
            String tradingPostKey = arguments.getString("tradingPostKey");
            ((TradePresenter) presenter).load(accountKey, tradingPostKey);
        } else {
            updateViews();
        }
    }

    @Override
    public String getMusicPath() {
        return "win/win_trading_post.mp3";
    }

}
