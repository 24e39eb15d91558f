/*
 * Shows relic slots in a one-card carousel above a list of the player's available and undiscovered
 * relics, and lets the player equip, unequip or unlock slots. initData starts an asynchronous slot
 * load. updateContent reads the fragment's model and refills both adapters. It then calls
 * showSlot, which fills the price area and picks an action code that is stored as the action
 * button's tag. onClick dispatches on view ids and those tags to dialogs, toasts or
 * CraftingAsyncService requests. Carousel scroll-state changes are debounced by 50 ms into
 * showSlot, and pendingRelicType carries an equipped relic's type across the reload so the
 * carousel can jump to its slot.
 */
package org.pelrirel.android.v6.mvc.view.crafting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.carousel.CarouselSnapScrollListener;
import app.fragments.BaseFragment;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import crafting.MissingResourcesDialog;
import crafting.RelicInfoDialog;

import crafting2.CraftingDataHolder;
import crafting2.CraftingDefaultCallback;
import crafting2.CraftingSlotsCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.carousel.CarouselLayoutManager;
import org.pelrirel.android.v6.custom.view.carousel.CarouselPostLayoutListener;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.mvc.entity.crafting.Relic;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.crafting.CraftingAsyncService;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

public class RelicsTabView extends BaseFragment<RelicsEntity, CraftingDataHolder> implements View.OnClickListener {
    public RecyclerView recyclerView;
    public RelicsAdapter relicsAdapter;
    public RecyclerView carouselView;
    public SlotPagerAdapter pagerAdapter;
    public CarouselLayoutManager carouselManager;
    public IOButton actionButton;
    public View leftArrow;
    public View rightArrow;

    public TextView selectedName;
    public TextView selectedDescription;
    public TextView diamondsText;
    public TextView woodText;
    public TextView stoneText;
    public TextView ironText;
    public TextView goldText;
    public View resGroup;
    public TextView emptyText;
    /**
     * Holds the delayed showSlot task posted by the carousel scroll listener, so the next state
     * change can cancel it before posting its own.
     */
    public Runnable scrollTask;
    /**
     * Holds the relic type of an equip request that is in flight, or -1 when there is none.
     * updateContent consumes it once and then resets it to -1.
     */
    public int pendingRelicType;

    @Override
    public final int getLayoutId() {
        return R.layout.relics_layout;
    }

    /**
     * Marker entry in the relics list. getItemViewType checks for it with instanceof to pick the
     * section-header row, and title holds the string resource id shown as that header.
     */
    public static class RelicSparator extends Relic {

        private int title;

        public RelicSparator(int title) {
            this.title = title;
        }
    }

    /**
     * Flattens the model into one list of section markers and relics. It also keeps the data
     * needed to decide each relic's equip action.
     */
    public static final class RelicsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final int itemSize;
        public ArrayList<Relic> relics;
        /**
         * Relic types that currently sit in some slot. A relic whose type is here gets equip
         * action 1.
         */
        public HashSet equippedTypes;
        /**
         * True when at least one slot is unlocked and empty. If it is false, every relic not
         * already equipped gets action 2.
         */
        public boolean hasAvailableSlot;
        public SparseArray<RelicInfo> relicInfos;
        public final View.OnClickListener clickListener;

        public RelicsAdapter(Context context, View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            // Pixel size requested for each relic image in the list rows.
            itemSize = context.getResources().getDimensionPixelSize(R.dimen.dp60);
        }

        /**
         * Rebuilds the list as optional sections. For example, if available holds [a, b] and
         * undiscovered is empty, the list becomes [available marker, a, b]. A section that is null
         * or empty is left out together with its marker.
         */
        public void setRelics(RelicsEntity model) {
            relicInfos = model.getRelicsInfo();
            equippedTypes = new HashSet<>();
            hasAvailableSlot = false;
            // A slot holding a relic adds its type to equippedTypes. An unlocked empty slot sets
            // hasAvailableSlot. A locked empty slot changes neither.
            for (RelicsEntity.Slot slot : model.getSlots()) {
                if (slot.getRelic() != null) {
                    equippedTypes.add(slot.getRelic().getType());
                } else if (!slot.isLocked() && slot.getRelic() == null) {
                    hasAvailableSlot = true;
                }
            }
            relics = new ArrayList<>();
            if (model.getAvailable() != null && model.getAvailable().length > 0) {
                RelicSparator separator = new RelicSparator(R.string.slots_available);
                relics.add(separator);
                relics.addAll(Arrays.asList(model.getAvailable()));
            }
            if (model.getUndiscovered() != null && model.getUndiscovered().length > 0) {
                RelicSparator separator = new RelicSparator(R.string.slots_undiscovered);
                relics.add(separator);
                relics.addAll(Arrays.asList(model.getUndiscovered()));
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final Context context = parent.getContext();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // View type 1 is what getItemViewType returns for RelicSparator entries; every other
            // type inflates a relic row.
            if (viewType == 1) {
                View view = inflater.inflate(R.layout.relics_section, parent, false);
                return new SectionHolder(view);
            }
            View view = inflater.inflate(R.layout.relics_item, parent, false);
            return new RelicItemHolder(view);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Relic relic = relics.get(position);
            if (relic instanceof RelicSparator) {
                SectionHolder sectionHolder = (SectionHolder) holder;
                sectionHolder.nameText.setText(((RelicSparator) relic).title);
                return;
            }
            RelicItemHolder itemHolder = (RelicItemHolder) holder;
            // Looks up the relic's display data by its type in the SparseArray taken from the
            // model.
            RelicInfo relicInfo = relicInfos.get(relic.getType());
            final Context context = itemHolder.itemView.getContext();
            String title = context.getString(R.string.relics_level);
            itemHolder.titleText.setText(LocaleManager.format(title, relicInfo.getName(), relic.getLevel()));
            String description = relicInfo.getDescription();
            // The description template holds a literal %1$s that is replaced by the level text
            // keyed by the level as a string. For example, level 3 reads getLevels().get("3").
            description = description.replace("%1$s", relicInfo.getLevels().get(String.valueOf(relic.getLevel())));
            itemHolder.descriptionText.setText(description);

            // The count badge is shown only for a positive count; at zero it is GONE, so it takes
            // no space.
            if (relic.getCount() > 0) {
                itemHolder.countText.setVisibility(View.VISIBLE);
                itemHolder.countText.setText(String.valueOf(relic.getCount()));
            } else {
                itemHolder.countText.setVisibility(View.GONE);
            }

            itemHolder.relicImage.setImageUrl(itemSize, itemSize, relicInfo.getUrl());
            // The tag carries the relic type, so onClick can fetch its RelicInfo for the info
            // dialog.
            itemHolder.relicImage.setTag(relic.getType());
            itemHolder.relicImage.setOnClickListener(clickListener);

            // Only relics with a positive count get an equip button. The checks run in order: an
            // equipped type gives action 1 even when no slot is free, then no free slot gives
            // action 2, otherwise action 3 requests the equip.
            if (relic.getCount() > 0) {

                itemHolder.equipButton.setOnClickListener(clickListener);
                if (equippedTypes.contains(relic.getType())) {
                    styleButton(itemHolder.equipButton, R.drawable.img_button_inactive_small,
                            R.color.TextColorBlack, 1, relic);
                } else if (!hasAvailableSlot) {
                    styleButton(itemHolder.equipButton, R.drawable.img_button_inactive_small,
                            R.color.TextColorBlack, 2, relic);
                } else {
                    itemHolder.equipButton.setTag(new EquipTag(3, relic));
                    styleButton(itemHolder.equipButton, R.drawable.button_default_selector_small,
                            R.color.TextColorWhite, 3, relic);
                }
                itemHolder.equipButton.setVisibility(View.VISIBLE);
            } else {
                // The listener is removed along with hiding the button, so a reused row with count
                // zero cannot dispatch an EquipTag left from an earlier binding.
                itemHolder.equipButton.setVisibility(View.GONE);
                itemHolder.equipButton.setOnClickListener(null);
            }
        }

        /**
         * Applies the look for an equip state and stores an EquipTag with the action code. onClick
         * reads that tag for R.id.equip_item_button.
         */
        public static void styleButton(Button button, @DrawableRes int bckRes,
                                       @ColorRes int colorRes, int action, Relic item) {
            button.setBackgroundResource(bckRes);
            button.setTextColor(ContextCompat.getColor(button.getContext(), colorRes));
            button.setTag(new EquipTag(action, item));
        }

        @Override
        public final int getItemCount() {
            // Before the first setRelics the list is null, so the adapter reports no rows.
            if (relics != null) {
                return relics.size();
            }
            return 0;
        }

        @Override
        public final int getItemViewType(int position) {
            Relic relic = relics.get(position);
            if (relic instanceof RelicSparator) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Pairs an equip action code (1 same type equipped, 2 no free slot, 3 equip) with the relic
     * its row shows.
     */
    public static final class EquipTag {
        public final int action;
        public final Relic relic;

        public EquipTag(int action, Relic relic) {
            this.action = action;
            this.relic = relic;
        }
    }

    /**
     * Row holder for a RelicSparator header, holding only its title text.
     */
    public static final class SectionHolder extends RecyclerView.ViewHolder {

        public final TextView nameText;

        public SectionHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.name);
        }
    }

    /**
     * Row holder for one relic: image, level title, description, count badge and equip button.
     */
    public static final class RelicItemHolder extends RecyclerView.ViewHolder {

        public final TextView countText;
        public final TextView titleText;
        public final TextView descriptionText;
        public final URLImageView relicImage;
        public final IOButton equipButton;

        public RelicItemHolder(View view) {
            super(view);
            relicImage = view.findViewById(R.id.relic_img);
            titleText = view.findViewById(R.id.title);
            countText = view.findViewById(R.id.count);
            descriptionText = view.findViewById(R.id.description);
            equipButton = view.findViewById(R.id.equip_item_button);
        }
    }

    /**
     * Wires both recyclers, the arrows and the info header to this fragment as the single click
     * listener, and caches the slot detail views that showSlot fills.
     */
    @Override
    public final void initViews(View view) {
        pendingRelicType = -1;
        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(relicsAdapter = new RelicsAdapter(getContext(), this));
        carouselView = view.findViewById(R.id.view_pager);

        carouselManager = new CarouselLayoutManager();
        // One visible carousel item means each page is one slot, and
        // carouselManager.currentPosition is the slot index used throughout.
        carouselManager.layoutHelper.maxVisibleItems = 1;
        carouselManager.requestLayout();
        carouselManager.postLayoutListener = new CarouselPostLayoutListener(getContext());
        carouselManager.requestLayout();
        carouselView.setLayoutManager(carouselManager);
        carouselView.setHasFixedSize(true);
        carouselView.setAdapter(pagerAdapter = new SlotPagerAdapter(getContext(), this));
        // The snap listener is added before the debounce listener below.
        carouselView.addOnScrollListener(new CarouselSnapScrollListener());
        carouselView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the last state change within 50 ms updates the selected slot
                if (scrollTask != null) {
                    recyclerView.removeCallbacks(scrollTask);
                }
                // The position is read now, when the state changes, not when the delayed task runs
                // 50 ms later.
                final int position = carouselManager.currentPosition;
                // The new task is kept in scrollTask so the next state change can remove it. Only
                // the last change inside the window reaches showSlot, and showSlot ignores any
                // state other than idle.
                recyclerView.postDelayed(scrollTask = new Runnable() {
                    @Override
                    public void run() {
                        showSlot(newState, position);
                    }
                }, 50);
            }
        });
        actionButton = view.findViewById(R.id.action_btn);
        actionButton.setOnClickListener(this);
        view.findViewById(R.id.header_info).setOnClickListener(this);
        leftArrow = view.findViewById(R.id.left);
        leftArrow.setOnClickListener(this);
        rightArrow = view.findViewById(R.id.right);
        rightArrow.setOnClickListener(this);

        selectedName = view.findViewById(R.id.selected_name);
        selectedDescription = view.findViewById(R.id.selected_description);
        diamondsText = view.findViewById(R.id.diamonds);
        woodText = view.findViewById(R.id.wood);
        stoneText = view.findViewById(R.id.stone);
        ironText = view.findViewById(R.id.iron);
        goldText = view.findViewById(R.id.gold);
        resGroup = view.findViewById(R.id.res_group);
        emptyText = view.findViewById(R.id.empty);
    }

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    /**
     * Removes both carousel scroll listeners before the view goes away.
     */
    @Override
    public final void onDestroyView() {
        if (carouselView != null) {
            carouselView.clearOnScrollListeners();
        }
        super.onDestroyView();
    }

    /**
     * Dispatches on the clicked view's id. The action button and equip buttons carry their action
     * in the tag, and relic images and carousel cards carry a type or a position.
     */
    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.header_info) {
            // Builds a dialog bundle with the default title and the relics info message under the
            // title_txt_id and msg_txt_id keys, then adds an icon.
            Bundle bundle = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intPairBundle(R.string.dialog_title_default, R.string.relics_info,
                    "title_txt_id", "msg_txt_id");
            bundle.putInt("icon_r_id", R.drawable.img_system_messages_neutral);
            DialogFactory.applyTypeDefaults(DialogScreen.DialogType.NONE, bundle);
            DialogFactory.create(bundle, null).show(getFragmentManager(), "Info");
        } else if (v.getId() == R.id.action_btn) {
            // The tag is the Integer event last passed to setActionButton by showSlot, and it
            // applies to the slot at the carousel's current position.
            final int tag = (Integer) v.getTag();
            final int selectedPage = carouselManager.currentPosition;
            final RelicsEntity.Slot slot = model.getSlots()[selectedPage];
            switch (tag) {
                // The player cannot afford to unequip. Each resource is passed as available minus
                // cost, so a cost of 500 with 300 wood gives -200. Gold is reduced only for relics
                // of level 10 or lower, matching showSlot.
                case 1:
                    long amount = slot.getUnequipCost();
                    RelicsEntity.AvailableResource resource = model.getAvailableResources();
                    MissingResourcesDialog.newInstance(resource.getWood() - amount,
                            resource.getStone() - amount,
                            resource.getIron() - amount,
                            resource.getGold() - (slot.getRelic().getLevel() <= 10 ? amount : 0), controller).show(getDialogManager(), "MissingResourcesDialog");
                    break;
                // The player can afford to unequip, so the relic's type is sent to unequipRelic
                // after the root view is disabled.
                case 2:
                    if (slot.getRelic() != null) {
                        disableRootView();
                        disableRootView();
                        int type = slot.getRelic().getType();
                        AsyncServiceFactory.createAsyncService(CraftingAsyncService.class,
                                new CraftingDefaultCallback(controller.listener)).unequipRelic(type);
                    }
                    break;
                // The slot is unlocked and empty, so the toast asks the player to pick a relic
                // from the list.
                case 3:
                    showStyledToast(R.drawable.img_system_messages_neutral, getString(R.string.crafting_select_relic_msg));
                    break;
                // The slot is locked and cannot be unlocked yet, so the toast points to the
                // previous slot.
                case 4:
                    showStyledToast(R.drawable.img_system_messages_neutral, getString(R.string.slots_msg_previous));
                    break;
                // The slot's diamond price is not affordable, so the price and the diamond balance
                // go to showNotEnoughDiamonds.
                case 5:
                    if (slot.getPrice() != null) {
                        long diamonds = model.getAvailableDiamonds();
                        showNotEnoughDiamonds(slot.getPrice().getDiamonds(), diamonds);
                    }
                    break;
                // The slot's resource price is not affordable, so each shortfall (available minus
                // price) goes to the missing-resources dialog.
                case 6:
                    RelicsEntity.SlotPrice price = slot.getPrice();
                    if (price != null) {
                        RelicsEntity.AvailableResource res = model.getAvailableResources();
                        MissingResourcesDialog.newInstance(res.getWood() - price.getWood(),
                                res.getStone() - price.getStone(),
                                res.getIron() - price.getIron(),
                                res.getGold() - price.getGold(), controller).show(getDialogManager(), "MissingResourcesDialog");
                    }
                    break;
                // Both affordable unlock codes, diamonds (8) and resources (7), send the same
                // unlockSlot request.
                case 7:
                case 8:
                    disableRootView();
                    disableRootView();
                    AsyncServiceFactory.createAsyncService(CraftingAsyncService.class,
                            new CraftingDefaultCallback(controller.listener)).unlockSlot();
                    break;
                // Code 0, or any unknown tag, only hides content and re-enables the root view.
                default:
                    hideContent();
                    enableRootView();
                    break;
            }
        } else if (v.getId() == R.id.left) {
            // The arrows step one page; scrollToPage wraps past either end.
            final int page = carouselManager.currentPosition;
            scrollToPage(page - 1);
        } else if (v.getId() == R.id.right) {
            final int page = carouselManager.currentPosition;
            scrollToPage(page + 1);
        } else if (v.getId() == R.id.card) {
            final Integer position = (Integer) v.getTag();
            scrollToPage(position);
        } else if (v.getId() == R.id.relic_img) {
            final int type = (Integer) v.getTag();
            RelicInfo relicInfo = model.getRelicsInfo().get(type, null);

            RelicInfoDialog.newInstance(relicInfo).show(getDialogManager(), "RelicInfoDialog");

            hideContent();
            enableRootView();
        } else if (v.getId() == R.id.equip_item_button) {
            EquipTag tag = (EquipTag) v.getTag();
            int action = tag.action;
            Relic relic = tag.relic;
            switch (action) {
                case 1:
                    showStyledToast(R.drawable.img_system_messages_neutral, getString(R.string.slots_msg_same_type));
                    // Scrolls to the slot already holding this type. If there is no match, or no
                    // slots or relic, -1 is passed and scrollToPage wraps it to the last page;
                    // with 4 slots that is index 3.
                    scrollToPage(pagerAdapter.slots != null && relic != null
                            ? pagerAdapter.findSlotByType(relic.getType()) : -1);
                    break;
                case 2:
                    showStyledToast(R.drawable.img_system_messages_neutral, getString(R.string.slots_msg_no_free));
                    break;
                case 3:
                    disableRootView();
                    disableRootView();
                    // The type is recorded before the request, so updateContent can move the
                    // carousel to the slot where the relic lands.
                    pendingRelicType = relic.getType();
                    AsyncServiceFactory.createAsyncService(CraftingAsyncService.class,
                            new CraftingDefaultCallback(controller.listener)).equipRelic(relic.getType(), relic.getLevel());
                    break;
            }
        }
    }

    /**
     * Disables the root view and requests the slot data through CraftingSlotsCallback.
     */
    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
        disableRootView();
        disableRootView();
        AsyncServiceFactory.createAsyncService(CraftingAsyncService.class,
                new CraftingSlotsCallback(controller.listener)).loadSlots();
    }

    /**
     * The slot adapter is refreshed first because findSlotByType below searches
     * pagerAdapter.slots, while showSlot reads the model directly.
     */
    @Override
    public final void updateContent() {
        pagerAdapter.setSlots(model.getSlots(), model.getRelicsInfo());
        pagerAdapter.notifyDataSetChanged();
        // After an equip, the carousel jumps to the slot holding the new relic when one is found,
        // otherwise it stays on the current page. The reset to -1 keeps later refreshes from
        // jumping again.
        if (pendingRelicType != -1) {
            int pos = pagerAdapter.findSlotByType(pendingRelicType);

            if (pos != -1) {
                showSlot(RecyclerView.SCROLL_STATE_IDLE, pos);
                scrollToPage(pos);
            } else {
                showSlot(RecyclerView.SCROLL_STATE_IDLE, carouselManager.currentPosition);
            }
            pendingRelicType = -1;
        } else {
            showSlot(RecyclerView.SCROLL_STATE_IDLE, carouselManager.currentPosition);
        }


        // The empty text shows only when the list has no rows, which means both sections were
        // empty, since markers are added only with their items.
        relicsAdapter.setRelics(model);
        relicsAdapter.notifyDataSetChanged();
        if (relicsAdapter.getItemCount() > 0) {
            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing unless the carousel is idle. Negative positions clamp to 0. It fills the name
     * and description, then the price area, then the action button, whose code depends on the
     * bought flag computed by the price switch.
     */
    public final void showSlot(int newState, int position) {
        position = position < 0 ? 0 : position;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            final RelicsEntity.Slot slot = model.getSlots()[position];
            boolean bought = true;
            Relic relic = slot.getRelic();
            if (relic != null) {
                RelicInfo relicInfo = model.getRelicsInfo().get(relic.getType());
                selectedName.setText(relicInfo.getName());
                String description = relicInfo.getDescription();
                description = description.replace("%1$s", relicInfo.getLevels().get(String.valueOf(relic.getLevel())));
                selectedDescription.setText(description);
            } else {
                if (slot.isLocked()) {
                    selectedName.setText("");
                    selectedDescription.setText(R.string.crafting_slot_locked);
                } else {
                    selectedName.setText("");
                    selectedDescription.setText(R.string.slots_empty_msg);
                }
            }

            // Price type 3 is a diamond price, 2 a resource price and 1 shows no price. Any other
            // type shows the unequip cost, when it is positive.
            switch (slot.getPriceType()) {
                case 3:
                    diamondsText.setVisibility(View.VISIBLE);
                    // For example, a price of 50 with 40 diamonds available gives bought false,
                    // which later yields action code 5.
                    bought = slot.getPrice().getDiamonds() <= model.getAvailableDiamonds();
                    diamondsText.setText(NumberUtils.groupingFormat.format(slot.getPrice().getDiamonds()));
                    resGroup.setVisibility(View.GONE);
                    break;
                case 2:
                    diamondsText.setVisibility(View.GONE);
                    resGroup.setVisibility(View.VISIBLE);
                    // Every one of the four resources must be covered for bought to be true.
                    // bindResourceValue colours each one separately.
                    bought = slot.getPrice().getWood() <= model.getAvailableResources().getWood() &&
                            slot.getPrice().getStone() <= model.getAvailableResources().getStone() &&
                            slot.getPrice().getIron() <= model.getAvailableResources().getIron() &&
                            slot.getPrice().getGold() <= model.getAvailableResources().getGold();
                    bindResourceValue(woodText, model.getAvailableResources().getWood(), slot.getPrice().getWood());
                    bindResourceValue(stoneText, model.getAvailableResources().getStone(), slot.getPrice().getStone());
                    bindResourceValue(ironText, model.getAvailableResources().getIron(), slot.getPrice().getIron());
                    bindResourceValue(goldText, model.getAvailableResources().getGold(), slot.getPrice().getGold());
                    break;
                case 1:
                    diamondsText.setVisibility(View.GONE);
                    resGroup.setVisibility(View.GONE);
                    break;
                default:
                    diamondsText.setVisibility(View.GONE);
                    // Wood, stone and iron each use the same unequip cost. When the gold part is 0
                    // it is accepted by the check regardless of the gold balance.
                    if(slot.getUnequipCost() > 0) {
                        resGroup.setVisibility(View.VISIBLE);
                        int wood = slot.getUnequipCost();
                        // Relics above level 10 cost no gold to unequip
                        int gold = slot.getRelic().getLevel() <= 10 ? slot.getUnequipCost() : 0;
                        int stone = slot.getUnequipCost();
                        int iron = slot.getUnequipCost();
                        bought = stone <= model.getAvailableResources().getWood() &&
                                wood <= model.getAvailableResources().getStone() &&
                                iron <= model.getAvailableResources().getIron() &&
                                (gold <= model.getAvailableResources().getGold() || gold == 0);
                        bindResourceValue(woodText, model.getAvailableResources().getWood(), wood);
                        bindResourceValue(stoneText, model.getAvailableResources().getStone(), stone);
                        bindResourceValue(ironText, model.getAvailableResources().getIron(), iron);
                        bindResourceValue(goldText, model.getAvailableResources().getGold(), gold);
                    } else {
                        resGroup.setVisibility(View.GONE);
                    }
                    break;
            }

            // The last argument is stored as the button's tag and selects the action in onClick
            if (slot.isLocked() && slot.getCanUnlock() && bought && slot.getPriceType() == 3) {
                setActionButton(R.drawable.button_diamonds_selector_small,
                        R.color.TextColorWhite, R.string.slot_unlock, 8);
            } else if (slot.isLocked() && slot.getCanUnlock() && bought) {
                setActionButton(R.drawable.button_yellow_small_selector,
                        R.color.TextColorBlack, R.string.slot_unlock, 7);
            } else if (slot.isLocked() && slot.getCanUnlock() && slot.getPriceType() == 3) {
                setActionButton(R.drawable.button_yellow_small_selector,
                        R.color.TextColorBlack, R.string.slot_unlock, 5);
            } else if (slot.isLocked() && slot.getCanUnlock()) {
                setActionButton(R.drawable.button_yellow_small_selector,
                        R.color.TextColorBlack, R.string.slot_unlock, 6);
            } else if (slot.isLocked()) {
                setActionButton(R.drawable.img_button_inactive_small,
                        R.color.TextColorBlack, R.string.slot_unlock, 4);
            } else if (slot.getRelic() == null) {
                setActionButton(R.drawable.img_button_inactive_small,
                        R.color.TextColorBlack, R.string.unequip, 3);
            } else if (slot.getRelic() != null && bought) {
                setActionButton(R.drawable.button_yellow_small_selector,
                        R.color.TextColorBlack, R.string.unequip, 2);
            } else if (slot.getRelic() != null) {
                setActionButton(R.drawable.button_yellow_small_selector,
                        R.color.TextColorBlack, R.string.unequip, 1);
            } else {
                setActionButton(R.drawable.button_yellow_small_selector,
                        R.color.TextColorBlack, R.string.not_available, 0);
            }
        }
    }

    /**
     * Wraps out-of-range targets: with 5 slots, 5 becomes 0 and -1 becomes 4, so the arrows cycle
     * through the slots.
     */
    public final void scrollToPage(int position) {
        if (position > carouselView.getAdapter().getItemCount() - 1) {
            position = 0;
        } else if (position < 0) {
            position = carouselView.getAdapter().getItemCount() - 1;
        }
        carouselView.smoothScrollToPosition(position);
    }

    /**
     * Skipped when the button is null or has no context. The event is stored as an Integer tag,
     * which onClick casts back for R.id.action_btn.
     */
    public final void setActionButton(@DrawableRes int backgroundRes,
                                      @ColorRes int textColorRes,
                                      @StringRes int stringRes,
                                      int event) {
        if (actionButton != null && actionButton.getContext() != null) {
            actionButton.setBackgroundResource(backgroundRes);
            actionButton.setTextColor(ContextCompat.getColor(actionButton.getContext(), textColorRes));
            actionButton.setText(stringRes);
            actionButton.setTag(event);
        }
    }

    /**
     * Binds one card per slot, loading an equipped relic's image with Picasso and showing a locked
     * image or a transparent placeholder otherwise.
     */
    public static final class SlotPagerAdapter extends RecyclerView.Adapter {

        public final int cardSize;
        public final View.OnClickListener clickListener;
        public final int cardPadding;
        public RelicsEntity.Slot[] slots;
        public SparseArray<RelicInfo> relicInfos;

        public SlotPagerAdapter(Context context, View.OnClickListener clickListener) {
            cardSize = context.getResources().getDimensionPixelSize(R.dimen.dp80);
            // The inset used only for the locked image is a tenth of the card size; a 200 px card
            // gets 20 px on each side.
            cardPadding = (int) (cardSize * 0.10f);
            this.clickListener = clickListener;
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.relic_pager_card, parent, false);
            return new PagerCardHolder(view);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PagerCardHolder cardHolder = (PagerCardHolder) holder;
            RelicsEntity.Slot slot = slots[position];
            if (slot.getRelic() != null) {
                RelicInfo relicInfo = relicInfos.get(slot.getRelic().getType());
                // Padding is cleared because a reused holder may still carry the locked-card
                // inset.
                cardHolder.relicImage.setPadding(0, 0, 0, 0);
                RequestCreator rc = Picasso.get().load(relicInfo.getUrl());
                // ARGB_8888 keeps the colour and alpha channels of the decoded bitmap.
                rc.config(Bitmap.Config.ARGB_8888);
                rc.resize(cardSize, cardSize);
                rc.into(cardHolder.relicImage);
                String level;
                // In right-to-left locales the level number comes before the word; otherwise the
                // word comes first.
                if (LocaleManager.rtl) {
                    level = LocaleManager.format("%d %s", slot.getRelic().getLevel(), cardHolder.itemView.getContext().getString(R.string.level));
                } else {
                    level = LocaleManager.format("%s %d", cardHolder.itemView.getContext().getString(R.string.level), slot.getRelic().getLevel());
                }
                cardHolder.levelText.setText(level);
                cardHolder.levelText.setVisibility(View.VISIBLE);
            } else {
                // Cancels any Picasso load still targeting this reused view, so it cannot replace
                // the locked or empty image once it finishes.
                Picasso.get().cancelRequest(cardHolder.relicImage);
                if (slot.isLocked()) {
                    cardHolder.relicImage.setPadding(cardPadding, cardPadding, cardPadding, cardPadding);
                    cardHolder.relicImage.setImageResource(R.drawable.relic_locked);
                    cardHolder.levelText.setVisibility(View.GONE);
                } else {
                    // Colour 0 is fully transparent, which leaves an empty slot blank.
                    cardHolder.relicImage.setImageDrawable(new ColorDrawable(0));
                    cardHolder.levelText.setVisibility(View.GONE);
                }
            }
            // The card's tag is its position, which onClick passes to scrollToPage.
            cardHolder.card.setTag(position);
            cardHolder.card.setOnClickListener(clickListener);
        }

        /**
         * Returns the index of the first slot whose relic has the given type, skipping empty
         * slots, or -1 when none matches.
         */
        public final int findSlotByType(int type) {
            int found = -1;
            for (int i = 0; i < this.slots.length; i++) {
                RelicsEntity.Slot slot = this.slots[i];
                if (slot.getRelic() == null) {
                    continue;
                }
                if (slot.getRelic().getType() == type) {
                    found = i;
                    break;
                }
            }
            return found;
        }

        /**
         * Only stores the references; the caller must notify the adapter, as updateContent does.
         */
        public void setSlots(RelicsEntity.Slot[] slots, SparseArray<RelicInfo> relicsInfo) {
            this.slots = slots;
            this.relicInfos = relicsInfo;
        }

        @Override
        public final int getItemCount() {
            // With no slots set yet, the carousel shows no cards.
            if (slots == null) {
                return 0;
            }
            return slots.length;
        }
    }

    /**
     * Holds one carousel card's relic image, level text and clickable card view.
     */
    public static final class PagerCardHolder extends RecyclerView.ViewHolder {

        public final ImageView relicImage;
        public final TextView levelText;
        public final View card;

        public PagerCardHolder(View view) {
            super(view);
            relicImage = view.findViewById(R.id.relic_img);
            levelText = view.findViewById(R.id.relic_level);
            card = view.findViewById(R.id.card);
        }
    }

    /**
     * Shows the price with grouping and colours it red only when it exceeds the available amount
     * and is nonzero. For example, 150 against 100 is red, and 0 is never red. A null view is
     * ignored.
     */
    public static void bindResourceValue(TextView textView, long availableAmount, long price) {
        if (textView != null) {
            boolean bought = availableAmount >= price;
            int colorRes = !bought && price != 0 ? R.color.TextColorRed : R.color.TextColorInDefaultBackground;
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
            textView.setText(NumberUtils.groupingFormat.format(price));
        }
    }
}
