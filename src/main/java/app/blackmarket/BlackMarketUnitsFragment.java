/*
 * Shows black-market unit packs in five tabs, lets the player pick a count for each pack with a
 * slider, and buys the selection with diamonds. initViews builds the tab buttons and the list.
 * updateContent passes the diamond and purchase figures to the host, reloads the current tab and
 * offers any just-bought items through a UseItemsDialog. selectTab swaps the adapter's packs and
 * clears the counts, while SliderChangeListener writes each count into UnitsAdapter.unitCounts and
 * keeps the footer total and the host's balance colour current. onClick turns those counts into
 * UnitParam entries and sends them with the tab's unit type to ImperialItemsAsyncService.
 */
package app.blackmarket;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;

import app.mvc.controller.Controller;
import animation.BitmapDrawableWrapper;
import app.fragments.BaseFragment;
import app.fragments.TabContent;
import inventory.UseItemsDialog;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.CustomSliderCompact;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMUnitsEntity;
import org.pelrirel.android.v6.mvcfork.entity.shop.UnitPack;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;
import app.shop2.ImperialItemController;
import app.shop2.SecondShopResultCallback;

/**
 * The model is a BMUnitsEntity that supplies the packs for each tab, the diamonds and the purchase
 * counts; purchase results go to the controller's listener.
 */
public class BlackMarketUnitsFragment extends BaseFragment<BMUnitsEntity, ImperialItemController> implements View.OnClickListener {

    /**
     * Tag under which the use-items dialog is added to the child fragment manager, so
     * updateContent can find that dialog and reuse it instead of adding a second one.
     */
    private static final String USE_ITEMS_DIALOG_TAG = "UseImperialItemsDialog";
    // 0 infantry, 1 cavalry, 2 archers, 3 siege, 4 spy
    public int selectedTab;
    public Button infantryTab;
    public Button cavalryTab;
    public Button archersTab;
    public Button siegeTab;
    public Button spyTab;
    public LinearLayout subtabHolder;
    public RecyclerView shopRecycler;
    /**
     * Created in initViews; selectTab dereferences it without a check, so it needs initViews to
     * have run first.
     */
    public UnitsAdapter unitsAdapter;
    /**
     * Footer label showing UnitsAdapter.getTotalPrice; SliderChangeListener checks it for null
     * before writing to it.
     */
    public TextView totalPriceView;

    public BlackMarketUnitsFragment() {
        this.baseFooterLayout = R.layout.black_market_units_footer;
    }

    /**
     * Static accessors that let the separate listener classes reach the inherited model and
     * controller fields; UseItemCallback uses them.
     */
    public static Serializable modelOf(BlackMarketUnitsFragment fragment) {
        return fragment.model;
    }

    public static Controller controllerOf(BlackMarketUnitsFragment fragment) {
        return fragment.controller;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.black_m_item_tab_layout;
    }

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        // Zeroes only the top padding of the inherited container and keeps the other three sides
        // as they were.
        if (this.viewAndFooterBackgroundContainer != null) {
            this.viewAndFooterBackgroundContainer.setPadding(this.viewAndFooterBackgroundContainer.getPaddingLeft(),
                    0,
                    this.viewAndFooterBackgroundContainer.getPaddingRight(),
                    this.viewAndFooterBackgroundContainer.getPaddingBottom()
            );
        }
        View footerTopDivider = baseViewFooter.findViewById(R.id.footer_top_divider);
        ViewUtils.setMargins(footerTopDivider, 0, 0, 0, 0);
        subtabHolder = (LinearLayout) view.findViewById(R.id.subtab_holder);
        // A weight sum of 5 matches the five subtab buttons added below.
        subtabHolder.setWeightSum(5);
        shopRecycler = (RecyclerView) view.findViewById(R.id.shop_recycler);
        shopRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // UnitSelectListenerImpl carries this fragment, so the slider and info listeners can reach
        // it from the adapter.
        unitsAdapter = new UnitsAdapter(inflater, new UnitSelectListenerImpl(this));
        shopRecycler.setAdapter(unitsAdapter);
        // Buttons are added only to an empty holder, so a second initViews on the same view does
        // not add another set.
        if (subtabHolder.getChildCount() == 0) {
            // Each button's tag is its tab index as a string, "0" to "4", and this fragment is its
            // click listener; onClick parses the tag with Integer.valueOf and passes it to
            // selectTab.
            infantryTab = BlackMarketHostFragment.createSubtabButton(getActivity(), subtabHolder,
                    String.valueOf(0), getString(R.string.black_market_subtab_infantry), this, R.dimen.dp1);
            infantryTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            // A minimum and maximum of 2 lines gives all five buttons the same two-line height,
            // and a repeat limit of -1 keeps the marquee scrolling without end.
            infantryTab.setMaxLines(2);
            infantryTab.setMinLines(2);
            infantryTab.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            infantryTab.setMarqueeRepeatLimit(-1);
            cavalryTab = BlackMarketHostFragment.createSubtabButton(getActivity(), subtabHolder,
                    String.valueOf(1), getString(R.string.black_market_subtab_cavalry), this, R.dimen.dp1);
            cavalryTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            cavalryTab.setMaxLines(2);
            cavalryTab.setMinLines(2);
            cavalryTab.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            cavalryTab.setMarqueeRepeatLimit(-1);
            archersTab = BlackMarketHostFragment.createSubtabButton(getActivity(), subtabHolder,
                    String.valueOf(2), getString(R.string.black_market_subtab_archers), this, R.dimen.dp1);
            archersTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            archersTab.setMaxLines(2);
            archersTab.setMinLines(2);
            archersTab.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            archersTab.setMarqueeRepeatLimit(-1);
            siegeTab = BlackMarketHostFragment.createSubtabButton(getActivity(), subtabHolder,
                    String.valueOf(3), getString(R.string.black_market_subtab_siege), this, R.dimen.dp1);
            siegeTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            siegeTab.setMaxLines(2);
            siegeTab.setMinLines(2);
            siegeTab.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            siegeTab.setMarqueeRepeatLimit(-1);
            spyTab = BlackMarketHostFragment.createSubtabButton(getActivity(), subtabHolder,
                    String.valueOf(4), getString(R.string.black_market_subtab_spy), this, R.dimen.dp1);
            spyTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            spyTab.setMaxLines(2);
            spyTab.setMinLines(2);
            spyTab.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            spyTab.setMarqueeRepeatLimit(-1);
        }
        Button buyButton = (Button) view.findViewById(R.id.buy_button);
        buyButton.setOnClickListener(this);
        // The tab layout is shared with the offer tabs, which have no buy-all footer.
        buyButton.setVisibility(View.VISIBLE);
        totalPriceView = (TextView) view.findViewById(R.id.total_price);
        totalPriceView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onClick(View v) {
        // Every click that is not on the buy button is treated as a subtab click, so any other
        // view registered here needs a numeric String tag.
        if (v.getId() == R.id.buy_button) {
            if (unitsAdapter != null) {
                SparseIntArray unitCounts = unitsAdapter.unitCounts;
                // Stays null when no slider has been moved yet, and that case takes the toast
                // branch at the end.
                ImperialItemsAsyncService.UnitParam[] params = null;
                if (unitCounts.size() > 0) {
                    params = new ImperialItemsAsyncService.UnitParam[unitCounts.size()];
                    // SparseIntArray iterates its keys in ascending order, so params follow list
                    // position; entries with a count of 0 are kept here and dropped further down.
                    for (int i = 0; i < unitCounts.size(); i++) {
                        int pos = unitCounts.keyAt(i);
                        int count = unitCounts.get(pos);
                        UnitPack unitPack = unitsAdapter.units[pos];
                        ImperialItemsAsyncService.UnitParam param = new ImperialItemsAsyncService.UnitParam();
                        param.setCount(count);
                        param.setType(unitPack.getType());
                        params[i] = param;
                    }
                }
                if (params != null) {
                    // getTotalPrice is at least 1 whenever any count is positive, so 0 here means
                    // every recorded count is 0.
                    final int totalPrice = unitsAdapter.getTotalPrice();
                    if (totalPrice == 0) {
                        showStyledToast(R.drawable.img_system_messages_negative, getString(R.string.no_selected_units_error));
                        return;
                    }
                    final int availableDiamonds = model.getAvailableDiamonds();
                    // Equality is allowed here, and updateBuyState likewise does not colour the
                    // balance as short when the price equals the diamonds.
                    if (availableDiamonds >= totalPrice) {
                        // Blocks input while the request runs; updateContent calls enableLayout
                        // again, and the empty-selection branch below re-enables the layout
                        // directly.
                        disableLayout();
                        ArrayList<ImperialItemsAsyncService.UnitParam> validParams = new ArrayList<>();
                        for (ImperialItemsAsyncService.UnitParam param : params) {
                            if (param.getCount() > 0) {
                                validParams.add(param);
                            }
                        }
                        if (validParams.size() > 0) {
                            // Maps selectedTab to the unit type string sent to the service; an
                            // index outside 0 to 4 leaves it empty.
                            String unitType = "";
                            switch (selectedTab) {
                                case 0:
                                    unitType = "infantry";
                                    break;
                                case 1:
                                    unitType = "cavalry";
                                    break;
                                case 2:
                                    unitType = "archers";
                                    break;
                                case 3:
                                    unitType = "siege";
                                    break;
                                case 4:
                                    unitType = "spy";
                                    break;
                            }
                            // Results go through SecondShopResultCallback to the controller's
                            // listener, not to this fragment.
                            final ImperialItemsAsyncService asyncService = AsyncServiceFactory.createAsyncService(
                                    ImperialItemsAsyncService.class,
                                    new SecondShopResultCallback(controller.listener));
                            asyncService.buyUnitsPack(unitType, validParams);
                        } else {
                            enableLayout();
                            showStyledToast(R.drawable.img_system_messages_negative, getString(R.string.no_selected_units_error));
                        }
                    } else {
                        // Reached when the total is above the balance, for example a total of 120
                        // against 100 diamonds.
                        showNotEnoughDiamondsDialog(totalPrice, availableDiamonds);
                    }
                } else {
                    showStyledToast(R.drawable.img_system_messages_negative, getString(R.string.no_selected_units_error));
                }
            }
        } else {
            String tag = (String) v.getTag();
            int tabTag = Integer.valueOf(tag);
            selectTab(tabTag);
        }
    }

    @Override
    public final void updateContent() {
        // Assumes the parent is a BlackMarketHostFragment; the cast throws otherwise.
        BlackMarketHostFragment hostFragment = (BlackMarketHostFragment) getParentFragment();
        hostFragment.setDiamonds(model.getAvailableDiamonds());
        hostFragment.setTitleDividerVisibility(View.VISIBLE);
        hostFragment.setMaxPurchases(model.getTodayPurchasesCount(), model.getDailyLimitPurchasesCount());
        // Reloading the current tab calls setUnits, which clears every slider count, so after a
        // refresh the selection is empty and the total is 0.
        selectTab(selectedTab);
        enableLayout();
        if (model != null && model.getLastPurchase() != null && model.getLastPurchase().size() > 0) {
            boolean multipleItems;
            int size = model.getLastPurchase().size();
            // With more than one item the dialog is set to dismiss on use; with a single item it
            // is not.
            multipleItems = size > 1;
            ImperialItem[] items = model.getLastPurchase().toArray(new ImperialItem[size]);
            // A dialog that is already shown is updated or closed instead of a new one being
            // added, so repeated calls share one dialog.
            Fragment dialog = getChildFragmentManager().findFragmentByTag(USE_ITEMS_DIALOG_TAG);
            if (dialog != null) {
                UseItemsDialog useDialog = (UseItemsDialog) dialog;
                if (!model.isLastPurchaseUsed()) {
                    useDialog.dismissOnUse = multipleItems;
                    useDialog.setItems(items);
                } else {
                    // dismissAllowingStateLoss does not throw when the fragment state has already
                    // been saved, unlike dismiss.
                    useDialog.dismissAllowingStateLoss();
                }
            } else {
                // The new dialog gets a UseItemCallback, which passes the chosen item to the
                // controller's purchaseItem.
                UseItemsDialog useDialog = UseItemsDialog.newInstance(items, new UseItemCallback(BlackMarketUnitsFragment.this), R.string.use_item);
                useDialog.dismissOnUse = multipleItems;
                useDialog.show(getChildFragmentManager(), USE_ITEMS_DIALOG_TAG);
            }
        }
    }

    @Override
    public final void onTabEntering(Bundle bundle, TabContent<? extends Serializable, ? extends Controller> tabContent) {
        // Each entry starts on the infantry tab and drops the last purchase, so updateContent does
        // not offer the same items again.
        selectedTab = 0;
        if (model != null) {
            model.setLastPurchase(null);
        }
    }

    /**
     * Adapter over one tab's UnitPack array. It holds the per-position counts that the slider
     * listener writes and that the buy code and the footer total read, plus the diamond budget
     * that caps the sliders.
     */
    public static final class UnitsAdapter extends RecyclerView.Adapter {

        public final UnitSelectListener selectListener;
        public final LayoutInflater inflater;
        // slider value per adapter position
        public final SparseIntArray unitCounts;
        public UnitPack[] units = null;
        /**
         * The diamond balance passed in by selectTab; SliderChangeListener uses it as the upper
         * limit for the whole selection.
         */
        public int budget;

        public UnitsAdapter(LayoutInflater inflater, UnitSelectListenerImpl selectListener) {
            this.inflater = inflater;
            this.budget = 0;
            this.unitCounts = new SparseIntArray();
            this.selectListener = selectListener;
        }

        /**
         * Counts are cleared because they are keyed by position; kept counts would point at the
         * new tab's packs at the same positions.
         */
        public final void setUnits(UnitPack[] units, int budget) {
            this.units = units;
            unitCounts.clear();
            this.budget = budget;
            notifyDataSetChanged();
        }

        /**
         * Sums count times price over every recorded position. For example, counts {0: 3, 2: 5}
         * with prices 10 and 4 give 30 + 20 = 50.
         */
        public final int getTotalPrice() {
            int totalPrice = 0;
            boolean unitSelected = false;
            for (int i = 0; i < unitCounts.size(); i++) {
                int pos = unitCounts.keyAt(i);
                int count = unitCounts.get(pos);
                if (count > 0) {
                    unitSelected = true;
                }
                totalPrice += count * units[pos].getPrice();
            }
            // a selection whose price rounds down to zero still costs 1
            if (totalPrice == 0 && unitSelected) {
                totalPrice = 1;
            }
            return totalPrice;
        }

        @Override
        public int getItemCount() {
            // Zero until the first setUnits call.
            return units != null ? units.length : 0;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final UnitViewHolder holder = (UnitViewHolder) viewHolder;
            final UnitPack pack = units[position];
            holder.imageView.getContext();
            // The image is chosen by unit type, and tapping it opens the info dialog through
            // UnitInfoClickListener2.
            Bitmap imageBitmap = BitmapHelper.getUnitBitmap(pack.getType(), false);
            Resources resources = holder.imageView.getContext().getResources();
            holder.imageView.setImageDrawable(new BitmapDrawableWrapper(resources, imageBitmap));
            holder.imageView.setOnClickListener(new UnitInfoClickListener2(this, pack));
            holder.nameText.setText(pack.getName());
            CustomSlider slider = holder.slider;
            // The listener is detached before the max and the value are set, so a change event
            // from those calls cannot reach the listener left from this holder's previous
            // position; a listener for this position is attached afterwards.
            slider.setOnSliderValueChangedListener(null);
            slider.setMaxValue(pack.getMaxToBuy());
            // SparseIntArray.get returns 0 for positions that were never touched, so new rows
            // start at 0 and show a price of 0.
            slider.setValue(unitCounts.get(position));
            slider.setOnSliderValueChangedListener(new SliderChangeListener(this, position, pack, holder));
            final int pos = unitCounts.get(position);
            float price = pos * units[position].getPrice();
            holder.priceText.setText(NumberUtils.groupingFormat.format(price));
            int lastItemPos = getItemCount() - 1;
            // The divider is hidden only on the last row; a recycled holder needs it set back to
            // visible on every other row.
            if (position == lastItemPos) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View unitView = inflater.inflate(R.layout.bm_units_item, parent, false);
            return new UnitViewHolder(unitView);
        }
    }

    /**
     * Each known index sets selectedTab, refreshes the buttons and loads that tab's packs with the
     * current diamonds as the budget. Any other value leaves the tab and the adapter as they were
     * but still refreshes the footer. After setUnits the total is 0, so the footer shows 0.
     */
    public final void selectTab(int tabTag) {
        switch (tabTag) {
            case 0:
                selectedTab = 0;
                updateTabs();
                unitsAdapter.setUnits(model.getInfantry(), model.getAvailableDiamonds());
                break;
            case 1:
                selectedTab = 1;
                updateTabs();
                unitsAdapter.setUnits(model.getCavalry(), model.getAvailableDiamonds());
                break;
            case 2:
                selectedTab = 2;
                updateTabs();
                unitsAdapter.setUnits(model.getArchers(), model.getAvailableDiamonds());
                break;
            case 3:
                selectedTab = 3;
                updateTabs();
                unitsAdapter.setUnits(model.getSiege(), model.getAvailableDiamonds());
                break;
            case 4:
                selectedTab = 4;
                updateTabs();
                unitsAdapter.setUnits(model.getSpy(), model.getAvailableDiamonds());
                break;
        }
        int price = unitsAdapter.getTotalPrice();
        totalPriceView.setText(NumberUtils.groupingFormat.format(price));
        updateBuyState(price);
    }

    /**
     * The current tab's button is disabled, so clicking it again does nothing, and it is marked
     * selected for its look.
     */
    public final void updateTabs() {
        infantryTab.setEnabled(selectedTab != 0);
        cavalryTab.setEnabled(selectedTab != 1);
        archersTab.setEnabled(selectedTab != 2);
        siegeTab.setEnabled(selectedTab != 3);
        spyTab.setEnabled(selectedTab != 4);

        infantryTab.setSelected(selectedTab == 0);
        cavalryTab.setSelected(selectedTab == 1);
        archersTab.setSelected(selectedTab == 2);
        siegeTab.setSelected(selectedTab == 3);
        spyTab.setSelected(selectedTab == 4);
    }

    /**
     * Only colours the host's diamond balance; the purchase itself is gated by the balance check
     * in onClick.
     */
    public final void updateBuyState(int price) {
        BlackMarketHostFragment hostFragment = (BlackMarketHostFragment) getParentFragment();
        // The balance is coloured as short when the price is greater than the
        // available diamonds.
        boolean enableBuy = price <= model.getAvailableDiamonds();
        hostFragment.setDiamondsColor(!enableBuy);
    }

    /**
     * Holds the views of one bm_units_item row, looked up once when the row is inflated.
     */
    public static final class UnitViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView nameText;
        public final TextView priceText;
        public final CustomSliderCompact slider;
        public final View divider;

        public UnitViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.unit_image);
            nameText = (TextView) itemView.findViewById(R.id.unit_name);
            priceText = (TextView) itemView.findViewById(R.id.unit_price);
            slider = (CustomSliderCompact) itemView.findViewById(R.id.unit_slider);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Has no methods. The listeners cast it back to UnitSelectListenerImpl to reach the fragment,
     * so any other implementation would fail those casts.
     */
    public interface UnitSelectListener {
    }

    /**
     * Gives the adapter's listeners a way back to the fragment.
     */
    static final class UnitSelectListenerImpl implements UnitSelectListener {
        final BlackMarketUnitsFragment fragment;

        UnitSelectListenerImpl(BlackMarketUnitsFragment fragment) {
            this.fragment = fragment;
        }
    }
}
