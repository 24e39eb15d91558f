/*
 * Builds the realm picker and item grid screen that both transfer tabs share, with subclasses
 * filling in two abstract hooks. The realm picked in the dialog becomes selectedRealmId, and
 * subclasses refill TransferItemAdapter for it. Tapping a card opens the amount slider, and
 * pressing select stores the slider value in the adapter's per-position count map. The reset, all
 * and select buttons edit that map, and updateButtons restyles the transfer button from it.
 * Pressing transfer turns the map into a diamond total and an item list through getSelectedItems,
 * then hands both to submitTransfer.
 */
package org.pelrirel.android.v6.mvc.view.premium.diamonds.transfer;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.BaseFragment;
import app.mvc.controller.Controller;
import app.ui.helpers.AppHelper;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.IOEditText;
import org.pelrirel.android.v6.custom.view.RTLGridLayoutManager;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.premium.diamonds.transfer.DiamondsTransferEntity;
import org.pelrirel.android.v6.mvc.service.premium.diamonds.transfer.DiamondsTransferAsyncService;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * Subclasses choose the controller type C and implement submitTransfer and onRealmSelected. Every
 * view field below is assigned in initViews, so methods that touch them assume initViews has
 * already run.
 */
public abstract class DiamondsTransferAbstractView<C extends Controller>
        extends BaseFragment<DiamondsTransferEntity, C>
        implements View.OnClickListener, CustomSlider.OnSliderValueChangedListener {

    public TextView transferTitle;
    public IOEditText realmEdit;
    public RecyclerView itemsRecycler;
    public View sliderGroup;
    public View actionGroup;
    public IOButton transferButton;
    public CustomSlider amountSlider;
    public TextView emptyView;

    /**
     * Holds the displayed cards, the tapped position and the chosen count per position. setItems
     * refills it in place rather than replacing it.
     */
    public TransferItemAdapter itemAdapter;

    /**
     * Id of the realm the transfer uses; it starts at 0, and findRealmById overwrites it with the
     * first realm's id when no realm matches.
     */
    public int selectedRealmId;

    public DiamondsTransferAbstractView() {
        // Selects the footer layout the base fragment uses for this screen.
        baseFooterLayout = R.layout.transfer_footer;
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
    public void initViews(View view) {
        transferTitle = view.findViewById(R.id.transfer_title);

        realmEdit = view.findViewById(R.id.edit_text);
        realmEdit.setFocusable(false);
        realmEdit.setClickable(true);
        realmEdit.setLongClickable(false);
        realmEdit.setCursorVisible(false);
        realmEdit.setOnClickListener(this);

        itemsRecycler = view.findViewById(R.id.recycler);
        // Grid with three cards per row.
        RTLGridLayoutManager manager = new RTLGridLayoutManager(getActivity(), 3);
        itemsRecycler.setLayoutManager(manager);
        // The callback runs after ItemClickListener has already updated selectedPosition, so the
        // index stored later by the select button is the card tapped here.
        itemAdapter = new TransferItemAdapter(new TransferItemAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(ImperialItem item, boolean sameItemSelected) {
                // A newly tapped card opens the slider, preloaded with that card's earlier choice.
                // Tapping the selected card again has already cleared the selection, so the slider
                // is closed instead.
                if (!sameItemSelected) {
                    sliderGroup.setVisibility(View.VISIBLE);
                    actionGroup.setVisibility(View.GONE);
                    // The slider label comes from the card's type: the diamond card gets the
                    // diamonds label, and every other card gets the items label.
                    int messageRes = item instanceof TransferItemAdapter.Diamond
                            ? R.string.label_diamonds : R.string.label_imperial_items;
                    amountSlider.setInputInfoText(getString(messageRes));
                    int maxValue = item.getItemCount2(); // Maximum is the stock of the item.
                    amountSlider.setMaxValue(maxValue);
                    // Counts are keyed by list position, so the earlier choice is found by index,
                    // and an unset position reads as 0. Example: a stock of 40 with 15 chosen
                    // earlier opens the slider at 15 with a maximum of 40.
                    int index = itemAdapter.items.indexOf(item);
                    int value = itemAdapter.selectedCounts.get(index, 0);
                    amountSlider.setValue(value);
                    showFooter();
                } else {
                    updateButtons();
                }
            }
        });
        itemsRecycler.setAdapter(itemAdapter);

        actionGroup = view.findViewById(R.id.action_group);

        IOButton resetBtn = view.findViewById(R.id.reset_btn);
        resetBtn.setOnClickListener(this);
        IOButton allBtn = view.findViewById(R.id.all_btn);
        allBtn.setOnClickListener(this);
        transferButton = view.findViewById(R.id.transfer_btn);
        transferButton.setOnClickListener(this);

        sliderGroup = view.findViewById(R.id.slider_group);
        amountSlider = view.findViewById(R.id.slider);
        amountSlider.setOnSliderValueChangedListener(this);
        IOButton selectBtn = view.findViewById(R.id.select_btn);
        selectBtn.setOnClickListener(this);
        IOButton cancelBtn = view.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(this);

        emptyView = view.findViewById(R.id.empty);

        // Runs last because it touches sliderGroup, actionGroup and transferButton, which are only
        // assigned above. With no counts yet, it starts the screen with the slider hidden and the
        // transfer button styled inactive.
        updateButtons();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_premium_diamonds_transfer_get;
    }

    /**
     * Slider moves are ignored; the value is read only when the select button is pressed.
     */
    @Override
    public final void onValueChanged(int value) {
    }

    @Override
    public final void onClick(View v) {
        // Input is blocked at the start of every click. Every branch except a submitted transfer
        // calls enableLayout and hideContent before returning.
        disableRootView();
        disableLayout();

        if (v.getId() == R.id.edit_text) {
            RealmPickerListener listener = new RealmPickerListener(this);
            PickerDialogValue[] values;
            // Each picker value carries the realm's name, its index in the array and its id, and
            // with no realms the dialog gets an empty array. The highlighted index passed to the
            // dialog is always 0, not the current realm.
            if (model.getPlayerRealms() != null) {
                values = new PickerDialogValue[model.getPlayerRealms().length];
                for (int i = 0; i < model.getPlayerRealms().length; i++) {
                    DiamondsTransferEntity.PlayerRealmsItem item = model.getPlayerRealms()[i];
                    values[i] = new PickerDialogValue(item.getName(), i, item.getId());
                }
            } else {
                values = new PickerDialogValue[0];
            }
            int selectedIndex = 0;
            DialogFactory.createPickerWithTitleId(R.string.realm_info_tab_realms,
                    R.string.command_center_send_spies_footer_select_btn,
                    values, selectedIndex, listener)
                    .show(getFragmentManager(), "dialog");
            hideContent();
            enableLayout();

        } else if (v.getId() == R.id.reset_btn) {
            // Drops every chosen count and any open selection, so all cards rebind without the
            // count badge.
            itemAdapter.selectedCounts.clear();
            itemAdapter.selectedPosition = -1;
            itemAdapter.notifyDataSetChanged();
            updateButtons();
            enableLayout();
            hideContent();
        } else if (v.getId() == R.id.all_btn) {
            // Chooses the full stock of each card. Example: stocks of 5, 0 and 7 give counts 5, 0
            // and 7 at positions 0 to 2, and the transfer button turns active because two of those
            // counts are above 0.
            for (int i = 0; i < itemAdapter.items.size(); i++) {
                ImperialItem item = itemAdapter.items.get(i);
                itemAdapter.selectedCounts.put(i, item.getItemCount2());
            }
            itemAdapter.selectedPosition = -1;
            itemAdapter.notifyDataSetChanged();
            updateButtons();
            enableLayout();
            hideContent();
        } else if (v.getId() == R.id.transfer_btn) {
            // A transfer needs at least one positive count, and stored zeros do not qualify. With
            // none, a toast is shown and nothing is submitted.
            boolean anySelected = false;
            int diamonds = 0;
            ArrayList<DiamondsTransferAsyncService.Items> items = null;
            SparseIntArray counts = itemAdapter.selectedCounts;
            if (counts != null) {
                for (int i = 0; i < counts.size(); i++) {
                    if (counts.valueAt(i) > 0) {
                        anySelected = true;
                        break;
                    }
                }
            }
            if (anySelected) {
                Pair<Integer, ArrayList<DiamondsTransferAsyncService.Items>> result =
                        this.itemAdapter.getSelectedItems();
                diamonds = result.first;
                items = result.second;
            } else {
                showStyledToast(R.drawable.img_system_messages_negative,
                        getString(R.string.no_items_selected_to_transfer));
                enableLayout();
                hideContent();
                return;
            }
            submitTransfer(diamonds, items);
        } else if (v.getId() == R.id.select_btn) {
            int value = amountSlider.getValue();
            // selectedPosition is the card tapped before the slider opened. Storing 0 here keeps
            // the entry, but it is treated as unselected everywhere.
            itemAdapter.selectedCounts.put(itemAdapter.selectedPosition, value);
            itemAdapter.selectedPosition = -1;
            itemAdapter.notifyDataSetChanged();
            updateButtons();
            enableLayout();
            hideContent();
        } else if (v.getId() == R.id.cancel_btn) {
            // Cancel leaves the chosen counts untouched and only closes the slider through
            // updateButtons.
            updateButtons();
            enableLayout();
            hideContent();
        } else {
            enableLayout();
            hideContent();
        }
    }

    @Override
    public final void updateContent() {
        // Resolves the stored id, falling back to the first realm, then lets the subclass load
        // that realm's cards before the empty label is refreshed from the new adapter contents.
        DiamondsTransferEntity.PlayerRealmsItem item = findRealmById(selectedRealmId);
        realmEdit.setText(item.getName());
        onRealmSelected(item);
        updateEmptyView();
    }

    /**
     * The base version records the id and the name; the subclasses override it to also reload the
     * grid.
     */
    public void setRealm(int realmId, String name) {
        selectedRealmId = realmId;
        realmEdit.setText(name);
        updateButtons();
    }

    /**
     * Submits the item transfer.
     *
     * @param diamonds Number of diamonds to transfer.
     * @param items    Imperial items to transfer.
     */
    public abstract void submitTransfer(int diamonds, ArrayList<DiamondsTransferAsyncService.Items> items);

    /**
     * Called from updateContent with the resolved realm, so the subclass can fill the adapter for
     * it.
     */
    public abstract void onRealmSelected(DiamondsTransferEntity.PlayerRealmsItem item);

    /**
     * Returns the realm with the given id, or the first realm when none matches, and in that case
     * moves selectedRealmId to that realm's id. It returns null only when the model is missing or
     * has no realms. Example: id 0 against realms with ids 7 and 9 returns the realm with id 7 and
     * sets selectedRealmId to 7.
     */
    public final DiamondsTransferEntity.PlayerRealmsItem findRealmById(int id) {
        DiamondsTransferEntity.PlayerRealmsItem item = null;
        if (model != null && model.getPlayerRealms() != null && model.getPlayerRealms().length > 0) {
            DiamondsTransferEntity.PlayerRealmsItem[] realms = model.getPlayerRealms();

            for (DiamondsTransferEntity.PlayerRealmsItem realm : realms) {
                if (realm.getId() == id) {
                    item = realm;
                    break;
                }
            }

            if (item == null) {
                item = realms[0];
                selectedRealmId = item.getId();
            }
        }
        return item;
    }

    public final void updateEmptyView() {
        // The empty label shows when the adapter is missing or holds no cards, for instance a
        // realm with no diamonds and no items.
        if (itemAdapter != null && itemAdapter.getItemCount() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the footer to its idle state: the slider is closed, the action row is shown, and the
     * transfer button is styled active only when some count is above 0.
     */
    public final void updateButtons() {
        sliderGroup.setVisibility(View.GONE);
        actionGroup.setVisibility(View.VISIBLE);
        boolean hasItems = false;
        if (itemAdapter != null && itemAdapter.selectedCounts != null) {
            for (int i = 0; i < itemAdapter.selectedCounts.size(); i++) {
                if (itemAdapter.selectedCounts.valueAt(i) > 0) {
                    hasItems = true;
                    break;
                }
            }
        }
        if (hasItems) {
            transferButton.setBackgroundResource(R.drawable.button_default_selector);
        } else {
            transferButton.setBackgroundResource(R.drawable.img_button_inactive);

        }
        showFooter();
    }

    /**
     * Caches the child views of one transfer_item card, so binding does not search the layout
     * again.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View backgroundView;
        public final TextView quantityView;
        public final TextView countView;
        public final URLImageView imageView;
        public final View selectedCountGroup;
        public final TextView selectedCountView;
        public final View markSelection;

        public ItemViewHolder(View itemView) {
            super(itemView);
            backgroundView = itemView.findViewById(R.id.background_image);
            quantityView = itemView.findViewById(R.id.quantity_visual);
            countView = itemView.findViewById(R.id.count);
            imageView = itemView.findViewById(R.id.image);
            selectedCountView = itemView.findViewById(R.id.selected_count);
            selectedCountGroup = itemView.findViewById(R.id.selected_count_group);
            markSelection = itemView.findViewById(R.id.mark_selection);
        }
    }

    /**
     * Raw adapter over real items, plus at most one Diamond card placed first. Its selection state
     * is public and is edited directly by the fragment and by ItemClickListener.
     */
    public static final class TransferItemAdapter extends RecyclerView.Adapter {
        public interface OnItemSelectedListener {
            void onItemSelected(ImperialItem item, boolean sameItemSelected);
        }

        public final OnItemSelectedListener listener;
        public ArrayList<ImperialItem> items;
        /**
         * Position of the card whose slider is open, or -1 when none is open.
         */
        public int selectedPosition = -1;
        /**
         * Chosen amount per adapter position; positions never stored read as 0.
         */
        public final SparseIntArray selectedCounts = new SparseIntArray();

        public TransferItemAdapter(OnItemSelectedListener listener) {
            this.listener = listener;
        }

        /**
         * Rebuilds the list with a Diamond card first when diamonds is above 0, followed by the
         * given items; a null item list adds nothing. Counts and selection are cleared because
         * they are keyed by position, which the new list changes. Example: diamonds 0 and three
         * items give three cards, with the first item at position 0.
         */
        public final void setItems(int diamonds, ArrayList<ImperialItem> items) {
            this.selectedPosition = -1;
            this.items = new ArrayList<>();
            if (diamonds > 0) {
                this.items.add(new Diamond(diamonds));
            }
            if (items != null) {
                this.items.addAll(items);
            }
            this.selectedCounts.clear();
            this.notifyDataSetChanged();
        }

        /**
         * Walks positions in list order and splits positive counts into the diamond amount and one
         * service entry per other card, each holding its type, its chosen count and its quantity
         * as text. The list stays null when only diamonds are chosen. Example: 20 chosen on the
         * Diamond at 0 and 2 on an item at 1 give the pair 20 and a one-entry list.
         */
        Pair<Integer, ArrayList<DiamondsTransferAsyncService.Items>> getSelectedItems() {
            ArrayList<DiamondsTransferAsyncService.Items> itemList = null;
            int diamonds = 0;
            if (items != null && selectedCounts != null) {
                for (int i = 0; i < items.size(); i++) {
                    int count = selectedCounts.get(i, 0);
                    if (count > 0) {
                        ImperialItem item = items.get(i);
                        if (item instanceof Diamond) {
                            diamonds = count;
                        } else {
                            DiamondsTransferAsyncService.Items i2 = new DiamondsTransferAsyncService.Items();
                            i2.setType(item.getType());
                            i2.setItemCount(count);
                            i2.setItemQuantity(String.valueOf(item.getItemQuantity()));
                            if (itemList == null) {
                                itemList = new ArrayList<>();
                            }
                            itemList.add(i2);
                        }
                    }
                }
            }
            return Pair.create(diamonds, itemList);
        }

        @Override
        public final int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates without attaching, because the RecyclerView attaches the view itself.
            View view = AppHelper.inflateView(parent, R.layout.transfer_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImperialItem item = items.get(position);
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // The diamond card uses a fixed blue background and a bundled image; other cards take
            // their background from the item's group and load their image by URL.
            if (item instanceof Diamond) {
                viewHolder.backgroundView.setBackgroundResource(R.drawable.blue_card);
                viewHolder.quantityView.setText("");
                viewHolder.imageView.setScaleTypeForReal(ImageView.ScaleType.FIT_XY);
                viewHolder.imageView.setImageResourceId(R.drawable.diamond_single);
            } else {
                int cardBackground = ItemsAdapter.getCardBackground(item.getGroup());
                viewHolder.backgroundView.setBackgroundResource(cardBackground);
                String quantityVisual = item.getQuantityVisual();
                if (quantityVisual != null) {
                    viewHolder.quantityView.setText(quantityVisual);
                } else {
                    viewHolder.quantityView.setText("");
                }
                viewHolder.imageView.setScaleTypeForReal(ImageView.ScaleType.FIT_XY);
                viewHolder.imageView.setImageUrl(0, 0, item.getImage());
            }
            // Shows the full stock with digit grouping; the chosen amount appears separately in
            // the count badge.
            viewHolder.countView.setText(NumberUtils.groupingFormat.format(item.getItemCount2()));

            if (position == selectedPosition) {
                viewHolder.markSelection.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the mark's space in the layout.
                viewHolder.markSelection.setVisibility(View.INVISIBLE);
            }
            int selectedCount = selectedCounts.get(position, 0);
            if (selectedCount > 0) {
                viewHolder.selectedCountView.setText(NumberUtils.groupingFormat.format(selectedCount));
                viewHolder.selectedCountGroup.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectedCountView.setText("-");
                viewHolder.selectedCountGroup.setVisibility(View.INVISIBLE);
            }

            // A new listener per bind captures the current position, and each notifyDataSetChanged
            // call rebinds it.
            viewHolder.itemView.setOnClickListener(new ItemClickListener(this, position, item));
        }

        /**
         * Synthetic card for the diamond balance, which the adapter recognises by instanceof. The
         * count passed in is stored as its item count.
         */
        public static final class Diamond extends ImperialItem {
            public Diamond(int itemCount2) {
                setItemId(Integer.MIN_VALUE);
                setItemCount(itemCount2);
            }
        }
    }
}
