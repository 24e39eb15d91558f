/*
 * Shows a shop tab where the player picks how many units to heal, split into attack and defence
 * sub-tabs, and pays for them in diamonds. initViews wires the recycler, the two sub-tab buttons
 * and the footer views. selectTab loads the chosen side's packs into the adapter and resets the
 * selection. Slider listeners write counts into the adapter's shared selectedCounts, which both
 * getTotalPrice and the buy click read. The buy click turns the nonzero counts into service
 * parameters and starts an async purchase. updateContent later refreshes the diamonds and the tab
 * and, when the model carries a last purchase, opens, updates or closes the dialog for using the
 * bought items.
 */
package app.blackmarket;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.BaseFragment;
import app.fragments.TabContent;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.shop2.ImperialItemController;
import app.shop2.ThirdShopResultCallback;
import animation.BitmapDrawableWrapper;
import inventory.UseItemsDialog;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomSliderCompact;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMHealerEntity;
import org.pelrirel.android.v6.mvcfork.entity.shop.UnitPack;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

public class BlackMarketHealerFragment extends BaseFragment<BMHealerEntity, ImperialItemController> implements View.OnClickListener {
    /**
     * 0 means attack and 1 means defence; selectTab sets it, and the buy click maps it to the tab
     * name sent with the purchase.
     */
    public int selectedTab;
    public LayoutInflater layoutInflater;
    public LinearLayout subtabHolder;
    public Button attackTabButton;
    public Button defenceTabButton;
    public TextView emptyView;
    public RecyclerView shopRecycler;
    public HealerUnitAdapter unitAdapter;
    public TextView totalPriceView;

    public TextView priceInfoView;

    /**
     * Chooses the footer layout the base fragment uses for this tab.
     */
    public BlackMarketHealerFragment() {
        baseFooterLayout = R.layout.black_market_units_footer;
    }

    /**
     * Static accessors that let listener classes in this package reach the fragment's model and
     * controller; PurchaseDialogListener uses both.
     */
    public static Serializable modelOf(BlackMarketHealerFragment fragment) {
        return fragment.model;
    }

    public static BaseController controllerOf(BlackMarketHealerFragment fragment) {
        return fragment.controller;
    }

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public final boolean hasTopBar() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        // Only the top padding is removed; the left, right and bottom padding are kept as they
        // are.
        if (viewAndFooterBackgroundContainer != null) {
            viewAndFooterBackgroundContainer.setPadding(viewAndFooterBackgroundContainer.getPaddingLeft(),
                    0,
                    viewAndFooterBackgroundContainer.getPaddingRight(),
                    viewAndFooterBackgroundContainer.getPaddingBottom());
        }
        ViewUtils.setMargins(baseViewFooter.findViewById(R.id.footer_top_divider), 0, 0, 0, 0);
        subtabHolder = (LinearLayout) view.findViewById(R.id.subtab_holder);

        shopRecycler = (RecyclerView) view.findViewById(R.id.shop_recycler);
        shopRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        layoutInflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        emptyView = (TextView) view.findViewById(R.id.empty_view);

        unitAdapter = new HealerUnitAdapter(layoutInflater,
                new UnitInfoListenerImpl(this), emptyView);
        shopRecycler.setAdapter(unitAdapter);

        // The buttons are created only when the holder is empty, so running initViews again on the
        // same holder does not add a second pair. The tags "0" and "1" are what onClick parses
        // back into a tab index.
        if (subtabHolder.getChildCount() == 0) {
            attackTabButton = BlackMarketHostFragment.createSubtabButton(getActivity(), subtabHolder,
                    String.valueOf(0), getString(R.string.black_market_subtab_attack), this,
                    R.dimen.dp5);

            defenceTabButton = BlackMarketHostFragment.createSubtabButton(getActivity(), subtabHolder,
                    String.valueOf(1), getString(R.string.black_market_subtab_defence), this,
                    R.dimen.dp5);
        }

        Button buyButton = (Button) view.findViewById(R.id.buy_button);
        buyButton.setOnClickListener(this);
        // The tab layout is shared with the offer tabs, which have no buy-all footer.
        buyButton.setVisibility(View.VISIBLE);

        totalPriceView = (TextView) view.findViewById(R.id.total_price);
        totalPriceView.setVisibility(View.VISIBLE);

        priceInfoView = (TextView) view.findViewById(R.id.price_info);
        // Starts empty; selectTab fills it with the heal info for the active side.
        priceInfoView.setText("");
        priceInfoView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buy_button) {
            if (unitAdapter != null) {
                // Keys are row positions in the current packs array and values are the chosen
                // counts.
                SparseIntArray selectedItems = unitAdapter.selectedCounts;

                // There is one entry per stored key, including keys whose count is 0, because a
                // slider moved back to zero still stores a 0.
                ImperialItemsAsyncService.UnitParam[] items = null;
                if (selectedItems.size() > 0) {
                    items = new ImperialItemsAsyncService.UnitParam[selectedItems.size()];
                    for (int i = 0; i < selectedItems.size(); i++) {
                        int position = selectedItems.keyAt(i);
                        int quantity = selectedItems.get(position);
                        // Positions stay valid because selectTab clears the counts whenever packs
                        // is replaced.
                        UnitPack unitPack = unitAdapter.packs[position];

                        ImperialItemsAsyncService.UnitParam unitParam = new ImperialItemsAsyncService.UnitParam();
                        unitParam.setCount(quantity);
                        unitParam.setType(unitPack.getType());
                        items[i] = unitParam;
                    }
                }

                if (items != null && items.length > 0) {
                    int totalPrice = unitAdapter.getTotalPrice();
                    // A total of 0 means no count is positive, because getTotalPrice turns a
                    // positive selection that sums to 0 into 1.
                    if (totalPrice == 0) {
                        showStyledToast(R.drawable.img_system_messages_negative,
                                getString(R.string.no_selected_units_error));
                    } else {
                        // For example, with 120 diamonds a total of 150 opens the not-enough
                        // dialog with both numbers, while a total of 120 goes ahead.
                        if (model.getAvailableDiamonds() >= totalPrice) {
                            // Input is blocked before the async request. The empty-selection
                            // branch below re-enables it, and so does updateContent.
                            disableLayout();

                            // Only rows with a positive count are sent, so rows that were moved
                            // back to zero are left out.
                            ArrayList<ImperialItemsAsyncService.UnitParam> justSelectedItems = new ArrayList<ImperialItemsAsyncService.UnitParam>();
                            for (ImperialItemsAsyncService.UnitParam item : items) {
                                if (item.getCount() > 0) {
                                    justSelectedItems.add(item);
                                }
                            }

                            if (justSelectedItems.size() > 0) {
                                BaseController baseController = controller;
                                String selectedTabName = "";
                                // Only tabs 0 and 1 have names; any other value sends an empty
                                // name.
                                switch (selectedTab) {
                                    case 0:
                                        selectedTabName = "attack";
                                        break;
                                    case 1:
                                        selectedTabName = "defence";
                                        break;
                                }
                                // The result goes to a ThirdShopResultCallback built on the
                                // controller's listener; this method returns without waiting for
                                // it.
                                AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
                                        new ThirdShopResultCallback(baseController.listener))
                                        .buyHealerPack(selectedTabName, justSelectedItems);
                            } else {
                                enableLayout();
                                showStyledToast(R.drawable.img_system_messages_negative,
                                        getString(R.string.no_selected_units_error));
                            }
                        } else {
                            showNotEnoughDiamondsDialog(totalPrice, model.getAvailableDiamonds());
                        }
                    }
                } else {
                    showStyledToast(R.drawable.img_system_messages_negative,
                            getString(R.string.no_selected_units_error));
                }


            }
        } else {
            // Any other clicked view is treated as a sub-tab button whose tag holds its index as a
            // string.
            final String tag = (String) v.getTag();
            int newTabPos = Integer.valueOf(tag);
            selectTab(newTabPos);
        }
    }

    @Override
    public final void updateContent() {
        BlackMarketHostFragment bmHostFragment = (BlackMarketHostFragment) getParentFragment();
        bmHostFragment.setDiamonds(model.getAvailableDiamonds());
        bmHostFragment.setTitleDividerVisibility(View.GONE);
        // Reapplying the current tab reloads the packs from the fresh model and clears any slider
        // selections.
        selectTab(selectedTab);
        emptyView.setText(model.getNoArmyToHealMessage());
        enableLayout();
        // The use-items dialog is shown only when the model holds a non-empty last purchase.
        if (model != null && model.getLastPurchase() != null && model.getLastPurchase().size() > 0) {
            int unitSize = model.getLastPurchase().size();
            // This is true only when more than one item was bought, and it becomes the dialog's
            // dismissOnUse flag.
            boolean canUseAll = unitSize > 1;

            ImperialItem[] items = model.getLastPurchase().toArray(new ImperialItem[unitSize]);
            // Looks up an already shown dialog by its tag, so a refresh updates or closes that
            // dialog instead of stacking a second one.
            Fragment itemDialog = getChildFragmentManager().findFragmentByTag(
                    "UseImperialItemsDialog");
            if (itemDialog != null) {
                // While the purchase is unused, the open dialog gets the new items. Once it is
                // marked used, the dialog is closed without waiting for saved state.
                if (!model.isLastPurchaseUsed()) {
                    ((UseItemsDialog) itemDialog).dismissOnUse = canUseAll;
                    ((UseItemsDialog) itemDialog).setItems(items);
                } else {
                    ((UseItemsDialog) itemDialog).dismissAllowingStateLoss();
                }
            } else {
                // The dialog is shown on the child fragment manager, under the same tag the lookup
                // above uses.
                UseItemsDialog dialog = UseItemsDialog.newInstance(items,
                        new PurchaseDialogListener(this), R.string.use_item);
                dialog.dismissOnUse = canUseAll;
                dialog.show(getChildFragmentManager(), "UseImperialItemsDialog");
            }
        }
    }

    @Override
    public final void onTabEntering(Bundle arguments,
                                    TabContent<? extends Serializable, ? extends Controller> currentTab) {
        // Each time the tab is entered it starts on the attack sub-tab and drops any last
        // purchase, so updateContent does not reopen the dialog for an earlier buy.
        selectedTab = 0;
        if (model != null) {
            model.setLastPurchase(null);
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.black_m_item_tab_layout;
    }

    public final void updateBuyState(int totalPrice) {
        BlackMarketHostFragment bmHostFragment = (BlackMarketHostFragment) getParentFragment();
        // Passes true when the total reaches or exceeds the available diamonds. For example, with
        // 100 available a total of 100 gives true and a total of 99 gives false.
        bmHostFragment.setDiamondsColor(totalPrice >= model.getAvailableDiamonds());
    }

    public final void updateTabButtons() {
        // The active sub-tab's button is disabled and marked selected, so clicking it again does
        // nothing; the other button stays clickable.
        attackTabButton.setEnabled(selectedTab != 0);
        defenceTabButton.setEnabled(selectedTab != 1);

        attackTabButton.setSelected(selectedTab == 0);
        defenceTabButton.setSelected(selectedTab == 1);
    }

    /**
     * Values other than 0 and 1 leave the packs, the selection and selectedTab unchanged, but the
     * total below is still recomputed and shown.
     */
    public final void selectTab(int tab) {
        switch (tab) {
            case 0:
                selectedTab = 0;
                updateTabButtons();
                unitAdapter.packs = model.getAttackUnits();
                // Counts are keyed by row position, so they must be cleared when packs is
                // replaced; otherwise old counts would point at other units.
                unitAdapter.selectedCounts.clear();
                // availableCount is the diamond budget that the slider listeners clamp against.
                unitAdapter.availableCount = model.getAvailableDiamonds();
                unitAdapter.notifyDataSetChanged();
                priceInfoView.setText(model.getHealInfoAttack());
                break;
            case 1:
                selectedTab = 1;
                updateTabButtons();
                unitAdapter.packs = model.getDefenceUnits();
                unitAdapter.selectedCounts.clear();
                unitAdapter.availableCount = model.getAvailableDiamonds();
                unitAdapter.notifyDataSetChanged();
                priceInfoView.setText(model.getHealInfoDefence());
                break;
        }
        int totalPrice = unitAdapter.getTotalPrice();
        totalPriceView.setText(NumberUtils.groupingFormat.format(totalPrice));
        updateBuyState(totalPrice);
    }

    /**
     * A marker type with no methods; code that holds one casts it to UnitInfoListenerImpl to reach
     * the owning fragment.
     */
    public interface UnitInfoListener {
    }

    public static final class HealerUnitViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ImageView imageView;
        public final TextView priceView;
        public final CustomSliderCompact slider;
        public final View divider;
        public final TextView quantityView;

        public HealerUnitViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.unit_image);
            nameView = (TextView) itemView.findViewById(R.id.unit_name);
            priceView = (TextView) itemView.findViewById(R.id.unit_price);
            slider = (CustomSliderCompact) itemView.findViewById(R.id.unit_slider);
            divider = itemView.findViewById(R.id.divider);
            quantityView = (TextView) itemView.findViewById(R.id.quantity_visual);
            quantityView.setVisibility(View.VISIBLE);

            FrameLayout titleGroup = (FrameLayout) itemView.findViewById(R.id.title_group);
            // In right-to-left layouts the cross icon goes to the right of the name and only the
            // left padding is kept. Otherwise the icon goes to the left and only the right padding
            // is kept.
            if (LocaleManager.rtl) {
                titleGroup.setPadding(titleGroup.getPaddingLeft(), 0, 0, 0);
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cross, 0);
            } else {
                titleGroup.setPadding(0, 0, titleGroup.getPaddingRight(), 0);
                nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cross, 0, 0, 0);
            }
        }
    }

    /**
     * selectedCounts maps a row position to its chosen quantity and is shared with
     * UnitSliderChangeListener and with the fragment's buy click. packs is assigned from outside
     * by selectTab.
     */
    public static final class HealerUnitAdapter extends RecyclerView.Adapter {
        public final LayoutInflater inflater;
        /**
         * Held through a weak reference, so the adapter skips the empty-view toggle once the view
         * has been collected.
         */
        public final WeakReference<View> emptyViewRef;
        public final UnitInfoListener listener;
        public final SparseIntArray selectedCounts;
        public UnitPack[] packs = null;
        public int availableCount;

        public HealerUnitAdapter(LayoutInflater inflater, UnitInfoListener listener, TextView emptyView) {
            this.inflater = inflater;
            availableCount = 0;
            selectedCounts = new SparseIntArray();
            this.listener = listener;
            emptyViewRef = new WeakReference<View>(emptyView);
        }

        /**
         * Sums count times price over every stored position of the current packs. For example,
         * counts {0:3, 2:5} with prices 10 and 4 give 30 + 20 = 50. When a positive count still
         * sums to 0, it returns 1, so a real selection is never reported as free.
         */
        public final int getTotalPrice() {
            int totalPrice = 0;
            boolean isMoreThanZero = false;
            for (int i = 0; i < selectedCounts.size(); i++) {
                int position = selectedCounts.keyAt(i);
                int quantity = selectedCounts.get(position);
                if (quantity > 0) {
                    isMoreThanZero = true;
                }
                totalPrice += quantity * packs[position].getPrice();
            }

            if (totalPrice == 0 && isMoreThanZero) {
                totalPrice = 1;
            }
            return totalPrice;
        }

        @Override
        public final int getItemCount() {
            // Besides returning the count, this shows the empty view when there are no packs and
            // hides it otherwise.
            View emptyView = emptyViewRef.get();
            if (packs == null || packs.length == 0) {
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                return 0;
            }
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            return packs.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
            HealerUnitViewHolder holder = (HealerUnitViewHolder) h;
            UnitPack unitPack = packs[position];

            Bitmap unitBitmap = BitmapHelper.getUnitBitmap(unitPack.getType(), false);
            holder.imageView.setImageDrawable(
                    new BitmapDrawableWrapper(holder.imageView.getContext().getResources(),
                            unitBitmap));

            holder.imageView.setOnClickListener(new UnitInfoClickListener(this, unitPack));

            holder.nameView.setText(unitPack.getName());

            // The old listener is detached first, so restoring the stored value does not run a
            // listener left from an earlier binding of this recycled holder.
            holder.slider.setOnSliderValueChangedListener(null);
            holder.slider.setMaxValue(unitPack.getMaxToBuy());
            // SparseIntArray.get returns 0 for a position that has no stored count, so untouched
            // rows start at zero.
            holder.slider.setValue(selectedCounts.get(position));
            holder.slider.setOnSliderValueChangedListener(
                    new UnitSliderChangeListener(this, position, unitPack, holder));

            // Unlike the slider listener, this row price gets no minimum of 1 for a small nonzero
            // cost.
            float price = selectedCounts.get(position) * packs[position].getPrice();
            String priceStr = NumberUtils.groupingFormat.format(price);
            holder.priceView.setText(priceStr);

            String quantityStr = NumberUtils.groupingFormat.format(unitPack.getMaxToBuy());
            holder.quantityView.setText(quantityStr);

            // Hides the divider under the last row only.
            if (position == getItemCount() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view is inflated without attaching it to the parent; the RecyclerView attaches
            // it itself.
            View view = inflater.inflate(R.layout.bm_units_item, parent, false);
            return new HealerUnitViewHolder(view);
        }
    }

    /**
     * Exists only to carry the fragment to UnitInfoClickListener and UnitSliderChangeListener,
     * which cast the adapter's listener to this type.
     */
    static final class UnitInfoListenerImpl implements UnitInfoListener {
        final BlackMarketHealerFragment fragment;

        UnitInfoListenerImpl(BlackMarketHealerFragment owner) {
            fragment = owner;
        }
    }
}
