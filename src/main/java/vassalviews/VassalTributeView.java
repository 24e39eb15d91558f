/*
 * Shows one of the player's vassals with tribute and trade income, fortress level, garrison and
 * field-army grids and the next level's price, and sends the tribute, level-up, free and annex
 * requests. onCreate saves the app-wide mode and sets it to 6, initViews binds the widgets, and
 * updateContent fills them from the model. onClick disables the screen and starts async requests
 * whose results come back through onHoldingResult. The tributeCollecting and freeVassalPending
 * flags are shared with the dismiss and free listeners, and showEmpty and refresh restore the
 * saved mode unless the view was opened from a village.
 */
package vassalviews;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.adapters.ItemsBaseAdapter;
import app.dialog3.MapHoldingsController;
import app.settings.OtherSettingsFragment;

import crafting.MissingResourcesDialog;

import calravel.AnnexOrVassalCallback;
import calravel.VassalResultCallback;
import calravel.VassalMessagesCallback;
import calravel.VassalTributeNavCallback;
import calravel.VassalTributeRedirectCallback;
import calravel.VassalNavigationController;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.android.v6.custom.view.ExpandableHeightGridView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.vassal.VassalTributeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.vassal.VassalTributeAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.ActivityRouter;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils2;

import animation.BitmapDrawableWrapper;

public class VassalTributeView extends AbstractView<VassalTributeEntity, VassalNavigationController> implements MapHoldingsController.HoldingResultListener, View.OnClickListener {

    public ExpandableHeightGridView garrisonGridView;
    public FortressUnitAdapter adapter;
    public TextView tributeIncomeValue;
    public TextView tradeIncomeValue;
    public TextView tributeIncomeAllValue;
    public View tributeIncomeAllLabel;
    public TextView fortressLevelText;
    public ExpandableHeightGridView fieldArmyGridView;
    public FortressUnitAdapter fieldArmyAdapter;
    public Button collectAllButton;
    public Button collectTributeButton;

    public View levelUpGroup;
    public TextView levelTitle;
    public TextView woodText;
    public TextView stoneText;
    public TextView ironText;
    public TextView goldText;

    /**
     * Set when a collect request is sent and cleared by onHoldingResult or VassalDismissListener;
     * while it is true, collect taps send nothing.
     */
    public boolean tributeCollecting = false;
    /**
     * The app-wide mode found on creation, which showEmpty and refresh put back.
     */
    public int savedAppMode;
    public boolean openedFromVillage;
    /**
     * Set once a free request is sent. While it is set, the next toast closes the view; hideError
     * clears it.
     */
    public boolean freeVassalPending;

    public VassalTributeView() {
        // The footer layout is set in the constructor, before any lifecycle call.
        this.baseFooterLayout = R.layout.view_my_dormelix_tribute_footer;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_my_dormelix_tribute;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous mode must be saved before it is overwritten, or showEmpty and refresh could
        // not restore it.
        savedAppMode = PelriRelV6App.currentType;
        PelriRelV6App.currentType = 6;
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds every widget and registers this view as the click listener for the collect, level-up,
     * free and annex buttons. updateContent relies on these fields being set.
     */
    @Override
    public final void initViews(View view) {
        controller.updateListener = this;
        // A missing opened_from_village key reads as false, which sends the free action down its
        // non-village path.
        this.openedFromVillage = params.getBoolean("opened_from_village", false);
        this.tributeIncomeAllLabel = view.findViewById(R.id.tribute_income_all_text);
        this.tributeIncomeValue = view.findViewById(R.id.tribute_income_value);
        this.tradeIncomeValue = view.findViewById(R.id.trade_income_value);
        this.tributeIncomeAllValue = view.findViewById(R.id.tribute_income_all_value);
        garrisonGridView = view.findViewById(R.id.garrison_grid_view);
        adapter = new FortressUnitAdapter(getActivity());
        garrisonGridView.setAdapter(adapter);
        fortressLevelText = view.findViewById(R.id.tribute_fortress_level);
        fieldArmyGridView = view.findViewById(R.id.field_army_grid_view);
        fieldArmyGridView.setExpanded(true);
        fieldArmyAdapter = new FortressUnitAdapter(getActivity());
        fieldArmyGridView.setAdapter(fieldArmyAdapter);

        collectTributeButton = view.findViewById(R.id.collect_tribute_bt);
        collectTributeButton.setOnClickListener(this);
        collectAllButton = view.findViewById(R.id.collect_all_tributes_bt);
        collectAllButton.setOnClickListener(this);

        levelUpGroup = view.findViewById(R.id.level_up_group);
        levelTitle = view.findViewById(R.id.level_title);
        woodText = view.findViewById(R.id.textWood);
        stoneText = view.findViewById(R.id.textStone);
        ironText = view.findViewById(R.id.textIron);
        goldText = view.findViewById(R.id.textGold);
        IOButton btnLevelUpOk = view.findViewById(R.id.level_up_btn);
        btnLevelUpOk.setOnClickListener(this);

        Button freeVassal = view.findViewById(R.id.free_dormelix);
        freeVassal.setOnClickListener(this);
        Button annexVassal = view.findViewById(R.id.annex_dormelix);
        annexVassal.setOnClickListener(this);
    }

    @Override
    public final boolean isSettlementInfoEnabled() {
        return false;
    }


    @Override
    public final void onClick(View view) {
        // Every action reads the model, so taps before it has loaded are ignored.
        if (model == null) {
            return;
        }
        // Input is disabled before every action. The missing-resources branch re-enables it itself
        // because it opens a local dialog instead of sending a request.
        disableRootView();
        disableLayout();
        playSoundFx();
        if (view.getId() == R.id.level_up_btn) {
            VassalTributeEntity.LevelUp lvl = model.getLevelUp();
            VassalTributeEntity.Resources price = lvl.getPrice();
            VassalTributeEntity.Resources available = model.getAvailableResources();
            // Each difference is available minus price, and it is negative when the player is
            // short. For example, 500 wood available against a price of 800 gives -300 and sets
            // needRes. These four differences are what MissingResourcesDialog receives.
            long woodDiff = available.getWood() - price.getWood();
            long stoneDiff = available.getStone() - price.getStone();
            long ironDiff = available.getIron() - price.getIron();
            long goldDiff = available.getGold() - price.getGold();
            boolean needRes = woodDiff < 0 || stoneDiff < 0 || ironDiff < 0 || goldDiff < 0;
            if (!needRes || !PelriRelV6App.isChatOpen) {
                int vassalId = model.getVassalId();
                AsyncServiceFactory.createAsyncService(VassalTributeAsyncService.class,
                        new VassalTributeNavCallback(params, controller.listener)).levelUp(vassalId);
            } else {
                MissingResourcesDialog.newInstance(woodDiff, stoneDiff, ironDiff, goldDiff, controller).show(getDialogFragmentManager(), "MissingResourcesDialog");
                enableRootView();
                enableLayout();
            }
        } else if (view.getId() == R.id.collect_tribute_bt) {
            if (!tributeCollecting) {
                // The flag is set before the request, so a second tap while the request runs is
                // ignored.
                tributeCollecting = true;
                int vassalId = model.getVassalId();
                AsyncServiceFactory.createAsyncService(VassalTributeAsyncService.class,
                        new VassalResultCallback(controller, controller.listener)).collectTribute(vassalId, false);
            }
        } else if (view.getId() == R.id.collect_all_tributes_bt) {
            if (!tributeCollecting) {
                tributeCollecting = true;
                int vassalId = model.getVassalId();
                // Passing true here, and false for the single collect button, is the only
                // difference between the two requests.
                AsyncServiceFactory.createAsyncService(VassalTributeAsyncService.class,
                        new VassalResultCallback(controller, controller.listener)).collectTribute(vassalId, true);
            }
        } else if (view.getId() == R.id.free_dormelix) {
            if (openedFromVillage) {
                // With confirmations enabled, the request waits for VassalFreeListener. Otherwise
                // it is sent at once, and freeVassalPending is set the same way.
                if (OtherSettingsFragment.isConfirmationsEnabled()) {
                    // Show confirmation dialog
                    VassalFreeListener listener = new VassalFreeListener(this);
                    DialogFactory.createWithMessageId(DialogScreen.DialogType.CONFIRMATION, R.string.dormelix_free_message, listener).show(getFragmentManager(), "");
                } else {
                    int vassalId = model.getVassalId();
                    AsyncServiceFactory.createAsyncService(VassalTributeAsyncService.class,
                            new VassalMessagesCallback(controller.listener, model)).freeVassalOpennedFromVillage(vassalId);
                    freeVassalPending = true;
                }
            } else {
                // Outside a village nothing is sent here; the view marks params and closes through
                // showEmpty.
                if (params == null)
                    setParams(new Bundle());
                // Only the presence of the "freeDormelix" key carries meaning; its value is the
                // empty string.
                params.putString("freeDormelix", "");
                showEmpty();
            }
        } else if (view.getId() == R.id.annex_dormelix) {
            int x = model.getX();
            int y = model.getY();
            int id = model.getVassalId();
            Bundle bundle = new Bundle();
            // The vassal id goes into the bundle as a string under holdingId, together with the
            // coordinates and the village flag for the callback.
            bundle.putString("holdingId", String.valueOf(id));
            bundle.putInt("holdingType", 6);
            bundle.putInt("x", x);
            bundle.putInt("y", y);
            bundle.putBoolean("opened_from_village", openedFromVillage);
            AsyncServiceFactory.getFoundOptionsService(new AnnexOrVassalCallback(controller, controller.listener, model, bundle))
                    .loadAnnexInformation(x, y, false);
        }
    }

    /**
     * Grid adapter for army entries, where each item must be a VassalTributeEntity.ArmyItem and
     * shows the unit's bitmap with its grouped count. As an inner class it uses the enclosing
     * fragment's resources. It reports every item as disabled, so the cells do not respond as
     * selectable.
     */
    public final class FortressUnitAdapter extends ItemsBaseAdapter {
        public FortressUnitAdapter(FragmentActivity context) {
            super(context, null);
        }

        @Override
        public final int getItemLayout(int viewType) {
            return R.layout.view_my_dormelix_tribute_fortress_unit;
        }

        @Override
        public final void bindView(View view, Object item, int i, int count, ViewGroup parent) {
            VassalTributeEntity.ArmyItem armyItem = (VassalTributeEntity.ArmyItem) item;
            ImageView unitImage = ViewUtils2.findChildView(R.id.tribute_unit_image, view);
            TextView unitCount = ViewUtils2.findChildView(R.id.tribute_unit_count, view);
            String type = armyItem.getType();
            VassalTributeView.this.getActivity();
            Bitmap unitBitmap = BitmapHelper.getUnitBitmap(type, false);
            BitmapDrawableWrapper bitmapDrawable = new BitmapDrawableWrapper(VassalTributeView.this.getResources(), unitBitmap);
            unitImage.setImageDrawable(bitmapDrawable);
            Integer quantity = armyItem.getCount();
            unitCount.setText(NumberUtils.groupingFormat.format(quantity));
        }

        @Override
        public final boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public final boolean isEnabled(int position) {
            return false;
        }
    }

    @Override
    public final void updateContent() {
        // Both model and params must be present. Otherwise nothing is refreshed, including the
        // stored "param_dormelix_id".
        if (model != null && params != null) {
            // params is handed to the level-up and reload callbacks, so they receive the current
            // vassal's id.
            params.putInt("param_dormelix_id", model.getVassalId());
            if (model.getVassalName() != null) {
                String vassalName = model.getVassalName();
                // The last space-separated word is bracketed, and the earlier words keep a
                // trailing space. For example, "Old Mill Town" gives "Old Mill " and "[Town]",
                // titled "Old Mill  [Town]" with a double space. A one-word name "Town" gives "
                // [Town]".
                String[] split = vassalName.split(" ");
                String formattedName = "";
                String luzersName = null;
                for (int i = 0; i < split.length; i++) {
                    if (i != split.length - 1) {
                        formattedName += split[i] + " ";
                    } else {
                        luzersName = LocaleManager.format("[%s]", split[i]);
                    }
                }
                String title = LocaleManager.format("%s %s", formattedName, luzersName);
                ViewGroup.LayoutParams layoutParams = viewTitle.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                viewTitle.setLayoutParams(layoutParams);
                setTitle(title);
            }

            VassalTributeEntity entity = model;
            String formattedTribute = NumberUtils.groupingFormat.format(entity.getTributeIncome());
            tributeIncomeValue.setText(formattedTribute);
            // The collect-all row appears only when retryCount is above 1, the same threshold
            // handlesBack uses. When the row is hidden, the label stays INVISIBLE and keeps its
            // space, while the value and the button are GONE.
            if (PelriRelV6App.retryCount > 1) {
                String formattedTributeAll = NumberUtils.groupingFormat.format(entity.getTributeIncomeAll());
                tributeIncomeAllValue.setText(formattedTributeAll);

                tributeIncomeAllValue.setVisibility(View.VISIBLE);
                tributeIncomeAllLabel.setVisibility(View.VISIBLE);
                collectAllButton.setVisibility(View.VISIBLE);
            } else {
                tributeIncomeAllValue.setVisibility(View.GONE);
                tributeIncomeAllLabel.setVisibility(View.INVISIBLE);
                collectAllButton.setVisibility(View.GONE);
            }
            String formattedTrade = NumberUtils.groupingFormat.format(entity.getTradeIncome());
            tradeIncomeValue.setText(formattedTrade);

            String formattedFortressLevel = NumberUtils.groupingFormat.format(model.getFortressLevel());
            fortressLevelText.setText(formattedFortressLevel);

            VassalTributeEntity.ArmyItem[] garrisonArmy = model.getGarrisonArmy();
            adapter.setItems(garrisonArmy);

            VassalTributeEntity.ArmyItem[] fieldArmy = model.getFieldArmy();
            fieldArmyAdapter.setItems(fieldArmy);

            // Each collect button is enabled only for a positive income, so zero tribute disables
            // it.
            collectTributeButton.setEnabled(model.getTributeIncome() > 0);
            collectAllButton.setEnabled(model.getTributeIncomeAll() > 0);

            VassalTributeEntity.LevelUp levelUp = model.getLevelUp();
            // The group needs both the flag and a non-null LevelUp, and then expects both the
            // price and the available resources to be present.
            if (model.isCanLevelUp() && levelUp != null) {
                levelUpGroup.setVisibility(View.VISIBLE);
                levelTitle.setText(getString(R.string.dormelix_next_level, levelUp.getNextLvl()));
                VassalTributeEntity.Resources price = levelUp.getPrice();
                VassalTributeEntity.Resources available = model.getAvailableResources();
                showResourceAmount(woodText, price.getWood(), available.getWood());
                showResourceAmount(stoneText, price.getStone(), available.getStone());
                showResourceAmount(ironText, price.getIron(), available.getIron());
                showResourceAmount(goldText, price.getGold(), available.getGold());
            } else {
                levelUpGroup.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Shows the needed amount and colours it red only when it exceeds what is owned. For example,
     * need 800 with 500 owned is red, while need 500 with 500 owned keeps the default colour.
     */
    public static void showResourceAmount(TextView textView, long need, long own) {
        String text18 = NumberUtils.groupingFormat
                .format(
                        need
                );
        textView.setText(text18);
        boolean red = need > own;
        int colorId2 = red ? R.color.TextColorRed : R.color.TextColorInDefaultBackground;
        int darkRedTextColor = ContextCompat.getColor(textView.getContext(), colorId2);
        textView.setTextColor(darkRedTextColor);
    }

    @Override
    public final String getTitleText() {
        return null;
    }

    @Override
    public final void onHoldingResult(Bundle bundle, Object result) {
        // When the entity has message type 1, its first message is toasted, the collect guard is
        // reset and the view is updated if the result is a VassalTributeEntity. Otherwise only a
        // blocking message gets a reaction: an error dialog whose dismissal resets the guard.
        // Other results change nothing.
        onLanguageChanged();
        BaseEntity entity = (BaseEntity) result;
        if (hasMessageType(entity, new int[]{1})) {
            showToast(entity.getMessages()[0].getText());
            tributeCollecting = false;
            if (result instanceof VassalTributeEntity) {
                updateView((VassalTributeEntity) result);
            }
        } else if (hasBlockingMessage(entity)) {
            showErrorDialogWithCallback(entity.getMessages()[0].getText(), new VassalDismissListener(this));
        }
    }

    @Override
    public final boolean handlesBack() {
        return PelriRelV6App.retryCount > 1;
    }

    @Override
    public final void reload(Bundle bundle) {
        // The base reload runs first. A new load is sent only when a model exists, reusing its
        // vassal id and params.
        super.reload(bundle);
        if (model != null) {
            disableRootView();
            disableLayout();
            VassalNavigationController controller1 = controller;
            int vassalId = model.getVassalId();
            AsyncServiceFactory.createAsyncService(VassalTributeAsyncService.class,
                    new VassalTributeRedirectCallback(params, controller1.listener)).load(vassalId);
        }
    }

    @Override
    public final void returnToPreviousView() {
        FragmentActivity activity = getActivity();
        // x and y are dropped from params only when the pending view is the start activity class;
        // in every case the view then closes through showEmpty.
        if (activity != null && activity instanceof DispatcherActivity) {
            String pendingViewClass = ((DispatcherActivity) activity).pendingViewClass;
            if (params != null && pendingViewClass != null && pendingViewClass.equals(ActivityRouter.getStartActivityClass().getCanonicalName())) {
                params.remove("x");
                params.remove("y");
            }
        }
        showEmpty();
    }

    @Override
    public final void showToast(String toast) {
        super.showToast(toast);
        // While a free request is pending, any toast also closes the view.
        if (freeVassalPending)
            showEmpty();
    }

    @Override
    public final void hideError() {
        super.hideError();
        // Hiding an error clears the pending free, so later toasts no longer close the view.
        freeVassalPending = false;
    }

    @Override
    public final void showEmpty() {
        // When opened from a village, the mode set in onCreate stays; otherwise the saved mode is
        // restored before the base class runs.
        if (!openedFromVillage) {
            PelriRelV6App.currentType = savedAppMode;
        }
        super.showEmpty();
    }

    @Override
    public final void refresh() {
        // Same restore rule as showEmpty, applied before the base refresh.
        if (!openedFromVillage) {
            PelriRelV6App.currentType = savedAppMode;
        }
        super.refresh();
    }
}
