/*
 * Base fragment for a shop tab: a RecyclerView of ShopItems next to a row of sub-tab buttons.
 * initViews builds a ShopItemAdapter with this fragment as its BuyListener, so buy taps end in the
 * subclass's onItemBuy. Each row shows either a single price or a nested DiscountAdapter listing
 * quantity levels. A level tap goes through DiscountClickListener and AdapterHostBridge into the
 * adapter's selectedLevels, and the rebind reads that level to show its price and build the buy
 * listener. Right-to-left locales reverse the sub-tab order and the level list, converting
 * positions back to original levels.
 */
package app.shop;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import utils.ArrayUtils;
import app.dialog3.MapHoldingsController.HoldingResultListener;
import app.fragments.BaseFragment;
import shop.ImperialItemsFragment;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.StrikeThroughRedTextView;
import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * Subclasses supply the data type and onItemBuy; initViews must run before addSubtabButton, which
 * uses the inflater and holder set there.
 */
public abstract class ShopTabFragment<E extends Serializable>
        extends BaseFragment<E, ImperialItemsFragment> implements HoldingResultListener, BuyListener {

    public RecyclerView recycler;
    public LinearLayout subtabHolder;
    public TextView emptyView;
    public ShopItemAdapter adapter;
    /**
     * Inflater for sub-tab buttons, also handed to the adapter for its rows.
     */
    public LayoutInflater inflater;

    @Override
    public void initViews(View view) {
        subtabHolder = view.findViewById(R.id.subtab_holder);
        recycler = view.findViewById(R.id.shop_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyView = view.findViewById(R.id.empty_view);
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The fragment itself is the buy listener, so every row's buy button calls onItemBuy here.
        adapter = new ShopItemAdapter(getActivity(), emptyView, inflater, this);
        recycler.setAdapter(adapter);
        ((SimpleItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // controller comes from the base fragment; this fragment becomes its update listener.
        controller.updateListener = this;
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
    public int getLayoutResId() {
        return R.layout.shop_layout;
    }

    /**
     * Adds a button tagged with tag, showing iconRes and calling listener on tap. In right-to-left
     * layouts each button is inserted first, so buttons added A, B, C read C, B, A from the left,
     * mirroring the order.
     */
    public View addSubtabButton(String tag, @DrawableRes int iconRes, View.OnClickListener listener) {
        View view = inflater.inflate(R.layout.shop_subtab_button, subtabHolder, false);
        view.setTag(tag);
        ImageView iv = view.findViewById(R.id.image_view);
        iv.setImageResource(iconRes);
        view.setBackgroundResource(R.drawable.dummy);
        view.setOnClickListener(listener);
        if (LocaleManager.rtl) {
            subtabHolder.addView(view, 0);
        } else {
            subtabHolder.addView(view);
        }
        return view;
    }

    /**
     * Has no methods; DiscountClickListener casts it to AdapterHostBridge to reach the shop
     * adapter, so every host passed in must be an AdapterHostBridge.
     */
    public interface DiscountHost {

    }

    /**
     * Holds the views of a single-price row from the shop_item layout.
     */
    public static final class ShopItemViewHolder extends RecyclerView.ViewHolder {

        public final URLImageView image;
        public final TextView count;
        public final TextView quantityText;
        public final TextView description;
        public final TextView discountFlag;
        public final TextView strikedPrice;
        public final TextView price;
        public final IOButton buyButton;
        public final View divider;

        public ShopItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_img);
            count = itemView.findViewById(R.id.item_count);
            quantityText = itemView.findViewById(R.id.quantity_visual);
            description = itemView.findViewById(R.id.description);
            discountFlag = itemView.findViewById(R.id.discount_flag);
            buyButton = itemView.findViewById(R.id.buy_button_item);
            price = itemView.findViewById(R.id.price);
            strikedPrice = itemView.findViewById(R.id.striked_price);
            divider = itemView.findViewById(R.id.divider);

        }
    }

    /**
     * Holds the views of a multi-level row, including the nested recycler listing its quantity
     * levels.
     */
    public static final class MultiDiscountViewHolder extends RecyclerView.ViewHolder {

        public final URLImageView image;
        public final TextView count;
        public final TextView quantityText;
        public final TextView description;
        public final StrikeThroughRedTextView strikedPrice;
        public final TextView price;
        public final IOButton buyButton;
        public final RecyclerView discountRecycler;
        public final View divider;

        public MultiDiscountViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_img);
            count = itemView.findViewById(R.id.item_count);
            quantityText = itemView.findViewById(R.id.quantity_visual);
            description = itemView.findViewById(R.id.description);
            buyButton = itemView.findViewById(R.id.buy_button);
            price = itemView.findViewById(R.id.price);
            strikedPrice = itemView.findViewById(R.id.striked_price);
            discountRecycler = itemView.findViewById(R.id.discount_recycler);
            ((SimpleItemAnimator) discountRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    public static final class DiscountViewHolder extends RecyclerView.ViewHolder {

        public final TextView count;
        public final TextView discount;

        public DiscountViewHolder(View itemView) {
            super(itemView);
            discount = itemView.findViewById(R.id.discount);
            // Right-to-left layouts use a mirrored flag background.
            if (LocaleManager.rtl) {
                discount.setBackgroundResource(R.drawable.discount_flag_rtl);
            }
            count = itemView.findViewById(R.id.count);
        }
    }

    /**
     * Empty here; subclasses may override it to react to holding results.
     */
    @Override
    public void onHoldingResult(Bundle bundle, Object result) {

    }

    /**
     * Adapter for the shop items. Dynamically switches between showing a single possible quantity
     * per item or multiple possible quantities.
     */
    public static final class ShopItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public Context context;
        /**
         * Null until setItems; while null the list is empty and the empty view is shown.
         */
        public ShopItem[] items = null;
        /**
         * Maps row position to the chosen index in the item's own price list; rows never tapped
         * read as level 0. Written by DiscountClickListener via AdapterHostBridge.
         */
        public SparseArray<Integer> selectedLevels;

        public final LayoutInflater inflater;
        public final BuyListener listener;
        /**
         * A weak reference so the adapter does not keep the empty view alive.
         */
        public final WeakReference<View> emptyViewRef;
        public final int iconSize;

        public ShopItemAdapter(FragmentActivity activity, View emptyView, LayoutInflater inflater, BuyListener listener) {
            this.inflater = inflater;
            // Icon edge length in pixels for loadImage, read once from the dimension resource.
            iconSize = activity.getResources().getDimensionPixelSize(R.dimen.dp70);
            selectedLevels = new SparseArray<>();
            this.listener = listener;
            emptyViewRef = new WeakReference<>(emptyView);
        }

        public final void setItems(ShopItem[] items) {
            this.items = items;
            // Levels are keyed by position, so they are cleared along with the old list.
            selectedLevels = new SparseArray<>();
            notifyDataSetChanged();
        }

        @Override
        public final int getItemCount() {
            // Counting also toggles the empty view: shown when there is no list, hidden when one
            // is set.
            if (items == null) {
                if (emptyViewRef != null && emptyViewRef.get() != null) {
                    emptyViewRef.get().setVisibility(View.VISIBLE);
                }
                return 0;
            }
            if (emptyViewRef != null && emptyViewRef.get() != null && emptyViewRef.get().getVisibility() == View.VISIBLE) {
                emptyViewRef.get().setVisibility(View.GONE);
            }
            return items.length;
        }

        @Override
        public final int getItemViewType(int position) {
            // Every position takes its type from the first item: more than one price in it gives
            // the multi-level layout (1) for all rows, otherwise the single-price layout (0); -1
            // means no items.
            ShopItem item = items != null && items.length > 0 ? items[0] : null;
            if (item == null) {
                return -1;
            }
            if (item.getPriceList().length > 1) {
                return 1;
            }
            return 0;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            LayoutInflater inflater = this.inflater;
            // Type 0 inflates the single-price layout; any other type, -1 included, the
            // multi-level one.
            if (viewType == 0) {
                View view = inflater.inflate(R.layout.shop_item, parent, false);
                ShopItemViewHolder itemViewHolder = new ShopItemViewHolder(view);
                viewHolder = itemViewHolder;
            } else {
                View view = inflater.inflate(R.layout.shop_item_multiple_discount, parent, false);
                MultiDiscountViewHolder itemViewHolder = new MultiDiscountViewHolder(view);
                viewHolder = itemViewHolder;
            }
            return viewHolder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int iconSize = this.iconSize;
            ShopItem item = null;
            int itemType = getItemViewType(position);
            // Out-of-range positions leave item null.
            if (items != null && position >= 0 && position < items.length) {
                item = items[position];
            }
            if (itemType == 0) {
                ShopItemViewHolder viewHolder = (ShopItemViewHolder) holder;
                // Counts of zero or less hide the badge, but INVISIBLE keeps its space in the
                // layout.
                if (item.getItemCount() > 0) {
                    viewHolder.count.setVisibility(View.VISIBLE);
                    String countText = String.valueOf(item.getItemCount());
                    viewHolder.count.setText(countText);
                } else {
                    viewHolder.count.setVisibility(View.INVISIBLE);
                }
                viewHolder.description.setText(item.getDescription());
                // A single-price row uses only the first price level.
                ShopItem.PriceItem priceItem = item.getPriceList()[0];
                int discountPrice;
                // Discount 0 shows just the list price; otherwise a flag such as -20% appears, the
                // list price is shown struck out, and the discount price becomes the price shown
                // and charged.
                if (priceItem.getDiscount() == 0) {
                    viewHolder.discountFlag.setVisibility(View.GONE);
                    viewHolder.strikedPrice.setVisibility(View.GONE);
                    discountPrice = priceItem.getPrice();
                    viewHolder.price.setText(NumberUtils.groupingFormat.format(priceItem.getPrice()));
                } else {

                    viewHolder.discountFlag.setVisibility(View.VISIBLE);
                    viewHolder.discountFlag.setText(LocaleManager.format("-%d%%", priceItem.getDiscount()));
                    viewHolder.strikedPrice.setVisibility(View.VISIBLE);
                    viewHolder.strikedPrice.setText(String.valueOf(priceItem.getPrice()));

                    discountPrice = priceItem.getDiscountPrice();
                    viewHolder.price.setText(NumberUtils.groupingFormat.format(priceItem.getDiscountPrice()));
                }
                if (item.getQuantityVisual() != null && !item.getQuantityVisual().equals("")) {
                    viewHolder.quantityText.setVisibility(View.VISIBLE);
                    viewHolder.quantityText.setText(item.getQuantityVisual());
                } else {
                    viewHolder.quantityText.setVisibility(View.INVISIBLE);
                }
                // The placeholder is set first so a recycled row does not keep the previous item's
                // image, including when this item has no image.
                viewHolder.image.setImageResourceId(R.drawable.dummy);
                viewHolder.image.setFailedImage(R.drawable.dummy);
                if (item.getImage() != null) {
                    viewHolder.image.loadImage(iconSize, iconSize, item.getImage());
                }
                // The divider is hidden only under the last row.
                int last = getItemCount() - 1;
                if (position != last) {
                    viewHolder.divider.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.divider.setVisibility(View.INVISIBLE);
                }
                // The price captured here is the discounted one when a discount applies.
                QuickBuyClickListener quickListener = new QuickBuyClickListener(this, item, discountPrice);
                viewHolder.buyButton.setOnClickListener(quickListener);

            } else {
                MultiDiscountViewHolder viewHolder = (MultiDiscountViewHolder) holder;
                if (item.getItemCount() > 0) {
                    viewHolder.count.setVisibility(View.VISIBLE);
                    String countText = String.valueOf(item.getItemCount());
                    viewHolder.count.setText(countText);
                } else {
                    viewHolder.count.setVisibility(View.INVISIBLE);
                }
                viewHolder.description.setText(item.getDescription());
                if (item.getQuantityVisual() != null && !item.getQuantityVisual().equals("")) {
                    viewHolder.quantityText.setVisibility(View.VISIBLE);
                    viewHolder.quantityText.setText(item.getQuantityVisual());
                } else {
                    viewHolder.quantityText.setVisibility(View.INVISIBLE);
                }
                viewHolder.image.setImageResourceId(R.drawable.dummy);
                viewHolder.image.setFailedImage(R.drawable.dummy);
                if (item.getImage() != null) {
                    viewHolder.image.loadImage(iconSize, iconSize, item.getImage());
                }
                // The stored level is an index into the item's original price list.
                int selectedLevel = selectedLevels.get(position, 0);
                // A fresh bridge per bind wraps this adapter for the level taps.
                DiscountHost host = new AdapterHostBridge(this);
                // The nested adapter is created once per view holder and reused; a recycled holder
                // may now show another item, so its prices, selection, row index and host are
                // replaced and it is redrawn.
                if (viewHolder.discountRecycler.getAdapter() == null) {
                    DiscountAdapter discountAdapter = new DiscountAdapter(item.getPriceList(), position, selectedLevel, inflater, (AdapterHostBridge) host);
                    viewHolder.discountRecycler.setAdapter(discountAdapter);
                } else {
                    DiscountAdapter discounts = (DiscountAdapter) viewHolder.discountRecycler.getAdapter();
                    ShopItem.PriceItem[] prices = item.getPriceList();
                    if (LocaleManager.rtl) {
                        // Right-to-left shows a reversed copy and mirrors the selection: with 4
                        // levels and level 1 chosen, index 2 is highlighted. Reversing the clone
                        // leaves the item's own array in its original order.
                        discounts.prices = (ShopItem.PriceItem[]) ArrayUtils.reverse(prices.clone());
                        discounts.selectedIndex = prices.length - 1 - selectedLevel;
                    } else {
                        discounts.prices = prices;
                        discounts.selectedIndex = selectedLevel;
                    }
                    discounts.itemIndex = position;
                    discounts.host = host;
                    discounts.notifyDataSetChanged();
                }
                // Quantity and price come from the original-order level, so the reversed display
                // does not change what is bought.
                ShopItem.PriceItem selectedPriceItem = item.getPriceList()[selectedLevel];
                int quantity = selectedPriceItem.getMultiplier();
                int discountPrice;
                if (selectedPriceItem.getDiscount() == 0) {
                    viewHolder.strikedPrice.setVisibility(View.GONE);
                    discountPrice = selectedPriceItem.getPrice();
                    viewHolder.price.setText(NumberUtils.groupingFormat.format(selectedPriceItem.getPrice()));
                } else {
                    viewHolder.strikedPrice.setVisibility(View.VISIBLE);
                    viewHolder.strikedPrice.setText(String.valueOf(selectedPriceItem.getPrice()));
                    // A multi-level row draws the strike diagonally and has no discount flag; the
                    // per-level discounts appear in the nested list.
                    viewHolder.strikedPrice.setIsDiagonal(true);
                    discountPrice = selectedPriceItem.getDiscountPrice();
                    viewHolder.price.setText(NumberUtils.groupingFormat.format(selectedPriceItem.getDiscountPrice()));
                }
                int last = getItemCount() - 1;
                if (position != last) {
                    viewHolder.divider.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.divider.setVisibility(View.INVISIBLE);
                }
                // The quantity is the level's multiplier, and the price is the discounted one when
                // a discount applies.
                QuantityBuyClickListener quantityListener = new QuantityBuyClickListener(this, item, quantity, discountPrice);
                viewHolder.buyButton.setOnClickListener(quantityListener);
            }
        }
    }

    /**
     * Adapter for showing a list of possible quantities for a shop item.
     */
    public static final class DiscountAdapter extends RecyclerView.Adapter {

        /**
         * Prices in display order: reversed in right-to-left layouts.
         */
        public ShopItem.PriceItem[] prices;
        public final LayoutInflater inflater;
        /**
         * Position of the owning shop row, used as the key in selectedLevels.
         */
        public int itemIndex;
        public DiscountHost host;
        /**
         * Highlighted position in display order, so it is mirrored in right-to-left layouts.
         */
        public int selectedIndex;

        public DiscountAdapter(ShopItem.PriceItem[] prices, int itemIndex, int selected, LayoutInflater inflater, AdapterHostBridge host) {
            this.inflater = inflater;
            // Same reversal and mirroring as on rebind, so a newly created list and a reused one
            // match.
            if (LocaleManager.rtl) {
                this.prices = (ShopItem.PriceItem[]) ArrayUtils.reverse(prices.clone());
                this.selectedIndex = prices.length - 1 - selected;
            } else {
                this.prices = prices;
                this.selectedIndex = selected;
            }
            this.itemIndex = itemIndex;
            this.host = host;
        }

        @Override
        public final int getItemCount() {
            return prices == null ? 0 : prices.length;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.shop_discount_item, parent, false);
            return new DiscountViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DiscountViewHolder viewHolder = (DiscountViewHolder) holder;
            // Only the selected position gets the highlighted background; the others are reset
            // because views are recycled.
            if (position == selectedIndex) {
                viewHolder.itemView.setBackgroundResource(R.drawable.choose_level_clicked);
            } else {
                viewHolder.itemView.setBackgroundResource(R.drawable.dummy);
            }
            // The listener captures the display position; DiscountClickListener converts it back
            // to an original-order level.
            viewHolder.itemView.setOnClickListener(new DiscountClickListener(this, position));
            ShopItem.PriceItem priceItem = prices[position];
            if (priceItem.getDiscount() != 0) {
                viewHolder.discount.setVisibility(View.VISIBLE);
                // A discount of 20 is shown as -20%; 0 hides the flag.
                viewHolder.discount.setText(LocaleManager.format("-%d%%", priceItem.getDiscount()));
            } else {
                viewHolder.discount.setVisibility(View.GONE);
            }
            // A multiplier of 10 reads x10.
            String countText = LocaleManager.format("x%d", priceItem.getMultiplier());
            viewHolder.count.setText(countText);
        }
    }
}
