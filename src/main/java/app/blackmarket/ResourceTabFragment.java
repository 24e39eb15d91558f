/*
 * Shows black market resource packs in four subtabs: wood, iron, stone and gold. initViews creates
 * the subtab buttons and a RecyclerView whose ResourceAdapter holds the pack array of the selected
 * subtab. updateContent fills the parent BlackMarketHostFragment's header, re-applies the current
 * subtab from the model and re-enables the layout. If the model carries a last purchase, it
 * disables the layout again and opens an ItemDialog for the first item. Buy taps go through
 * ResourceBuyClickListener, which reaches the model and controller through the static accessors.
 */
package app.blackmarket;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import app.fragments.BaseFragment;
import app.fragments.TabContent;
import app.mvc.controller.Controller;
import app.shop.ItemDialog;
import app.shop2.ImperialItemController;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMResourceEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public class ResourceTabFragment extends BaseFragment<BMResourceEntity, ImperialItemController> implements View.OnClickListener {
    /**
     * Index 0 to 3 for wood, iron, stone and gold. It can be preset through the "subtab_open"
     * param.
     */
    public int selectedSubtab;

    public Button woodButton;
    public Button ironButton;
    public Button stoneButton;
    public Button goldButton;

    public RecyclerView shopRecycler;

    public LinearLayout subtabHolder;

    public ResourceAdapter adapter;

    // Accessors for the model and controller used by the listener classes
    public static Serializable getModelOfBuy(ResourceTabFragment fragment) {
        return fragment.model;
    }

    public static Controller getControllerOfBuy(ResourceTabFragment fragment) {
        return fragment.controller;
    }

    public static Serializable getModelOfPrice(ResourceTabFragment fragment) {
        return fragment.model;
    }

    public static Serializable getModelOfItemDialog(ResourceTabFragment fragment) {
        return fragment.model;
    }

    public static Controller getControllerOfItemDialog(ResourceTabFragment fragment) {
        return fragment.controller;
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
        // The key is read once and then removed, so a later initViews does not apply the requested
        // subtab again.
        if (params != null && params.containsKey("subtab_open")) {
            selectedSubtab = params.getInt("subtab_open", 0);
            params.remove("subtab_open");
        }
        if (viewAndFooterBackgroundContainer != null) {
            // Only the top padding is zeroed. Left, right and bottom keep their values.
            viewAndFooterBackgroundContainer.setPadding(viewAndFooterBackgroundContainer.getPaddingLeft(), 0, viewAndFooterBackgroundContainer.getPaddingRight(),
                    viewAndFooterBackgroundContainer.getPaddingBottom());
        }
        subtabHolder = view.findViewById(R.id.subtab_holder);
        // A weight sum of 4 matches four weight-1 buttons, so each takes a quarter of the row.
        subtabHolder.setWeightSum(4);

        shopRecycler = view.findViewById(R.id.shop_recycler);
        shopRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // UseItemCallbackAdapter carries this fragment as its owner. ResourceBuyClickListener
        // reads that owner to check diamonds and to buy.
        adapter = new ResourceAdapter(inflater, new UseItemCallbackAdapter(this));
        shopRecycler.setAdapter(adapter);

        // Buttons are created only when the holder is empty. Their tags 1001 to 1004 are the same
        // codes that selectSubtab accepts and the adapter matches against pack types for icons.
        if (subtabHolder.getChildCount() == 0) {
            woodButton = BlackMarketHostFragment.createSubtabButton(getActivity(), subtabHolder,
                    String.valueOf(1001), getString(R.string.black_market_subtab_wood), this, R.dimen.dp5);
            ironButton = BlackMarketHostFragment.createSubtabButton(getActivity(), subtabHolder,
                    String.valueOf(1002), getString(R.string.black_market_subtab_iron), this, R.dimen.dp5);
            stoneButton = BlackMarketHostFragment.createSubtabButton(getActivity(), subtabHolder,
                    String.valueOf(1003), getString(R.string.black_market_subtab_stone), this, R.dimen.dp5);
            goldButton = BlackMarketHostFragment.createSubtabButton(getActivity(), subtabHolder,
                    String.valueOf(1004), getString(R.string.black_market_subtab_gold), this, R.dimen.dp5);
        }
    }

    @Override
    public final void onClick(View v) {
        // The tag string is parsed back to an int. For example, "1003" leads to
        // selectSubtab(1003), which shows the stone packs.
        selectSubtab(Integer.valueOf((String) v.getTag()));
    }

    @Override
    public final void updateContent() {
        // The parent must be a BlackMarketHostFragment, or this cast fails.
        BlackMarketHostFragment parent = (BlackMarketHostFragment) getParentFragment();
        parent.setDiamonds(model.getAvailableDiamonds());
        parent.setTitleDividerVisibility(View.VISIBLE);
        parent.setMaxPurchases(model.getTodayPurchasesCount(), model.getDailyLimitPurchasesCount());
        // Re-applying the current subtab loads that subtab's pack array from the freshly updated
        // model.
        selectSubtab(selectedSubtab);
        // The layout is enabled first; a pending purchase below disables it again while its dialog
        // is open.
        enableLayout();
        ArrayList<ImperialItem> imperialItems = model.getLastPurchase();
        if (imperialItems != null && imperialItems.size() > 0) {
            // Only the first item of the last purchase is shown, and only when that item is
            // non-null.
            ImperialItem imperialItem = imperialItems.get(0);

            if (imperialItem != null) {
                disableLayout();
                ItemDialog itemDialog = ItemDialog.newInstance(imperialItem, 0);
                // Both the dialog callback and the dismiss listener are bound to this fragment;
                // the callback also holds the purchased item.
                itemDialog.callback = new UseItemDialogListener(this, imperialItem);
                itemDialog.addDismissListener(new UseItemDismissListener(this));
                itemDialog.show(getDialogFragmentManager(), "items_dialog");
            }
        }
    }

    @Override
    public final void onTabEntering(Bundle extras, TabContent<? extends Serializable, ? extends Controller> previousContent) {
        // Every entry into the tab starts on subtab 0 (wood). The null check covers entry before
        // any model has loaded.
        selectedSubtab = 0;
        if (model != null) {
            // Clearing the last purchase means the next updateContent does not open the item
            // dialog unless a new purchase is set.
            model.setLastPurchase(null);
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.black_m_item_tab_layout;
    }

    public final void updateSubtabSelection() {
        // For values 0 to 3 exactly one button is selected; any other value selects none. The
        // buttons from initViews must already exist.
        woodButton.setSelected(selectedSubtab == 0);
        ironButton.setSelected(selectedSubtab == 1);
        stoneButton.setSelected(selectedSubtab == 2);
        goldButton.setSelected(selectedSubtab == 3);
    }

    public final void selectSubtab(int id) {
        // Accepts either the subtab index or the resource type stored as the button tag
        switch (id) {
            case 0:
            case 1001:
                selectedSubtab = 0;
                updateSubtabSelection();
                // The model's array is assigned directly as the adapter's data, and the whole list
                // is then redrawn.
                adapter.items = model.getWoodPacks();
                adapter.notifyDataSetChanged();
                break;
            case 1:
            case 1002:
                selectedSubtab = 1;
                updateSubtabSelection();
                adapter.items = model.getIronPacks();
                adapter.notifyDataSetChanged();
                break;
            case 2:
            case 1003:
                selectedSubtab = 2;
                updateSubtabSelection();
                adapter.items = model.getStonePacks();
                adapter.notifyDataSetChanged();
                break;

            case 3:
            case 1004:
                selectedSubtab = 3;
                updateSubtabSelection();
                adapter.items = model.getGoldPacks();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    public interface ResourceCallback {
    }

    /**
     * Shows one row per pack in items. A null items gives a count of 0.
     */
    public static final class ResourceAdapter extends RecyclerView.Adapter {

        public BMResourceEntity.ResourcePack[] items = null;
        public final LayoutInflater inflater;
        public final ResourceCallback listener;

        /**
         * The constructor takes a UseItemCallbackAdapter but stores it as ResourceCallback;
         * ResourceBuyClickListener casts it back to reach the owner.
         */
        public ResourceAdapter(LayoutInflater inflater, UseItemCallbackAdapter listener) {
            this.inflater = inflater;
            this.listener = listener;
        }

        @Override
        public final int getItemCount() {
            return items != null ? items.length : 0;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ResourceViewHolder item = (ResourceViewHolder) holder;

            BMResourceEntity.ResourcePack data = items[position];

            int img = 0;
            // The icon is chosen by pack type code. Any other type leaves img at 0.
            switch (data.getType()) {
                case 1001:
                    img = R.drawable.resource_flag_wood;
                    break;
                case 1004:
                    img = R.drawable.resource_flag_gold;
                    break;
                case 1003:
                    img = R.drawable.resource_flag_stone;
                    break;
                case 1002:
                    img = R.drawable.resource_flag_iron;
                    break;
            }
            item.itemImage.setImageResource(img);
            String qnt = NumberUtils.groupingFormat.format(data.getQuantityVisual());
            item.quantityText.setText(qnt);

            String price = NumberUtils.groupingFormat.format(data.getDiamondsCost());
            item.priceText.setText(price);

            // A new listener is bound on every bind, so a recycled row always buys the pack it
            // currently shows.
            ResourceBuyClickListener clickListener = new ResourceBuyClickListener(this, data);
            item.buyButton.setOnClickListener(clickListener);

            int max = getItemCount() - 1;

            // Only the last row hides its divider: with 4 packs, position 3 hides it. Both
            // branches are needed because row views are recycled.
            if (position == max) {
                item.divider.setVisibility(View.GONE);
            } else {
                item.divider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.bm_recource_tab_item, parent, false);
            return new ResourceViewHolder(view);
        }
    }

    /**
     * Caches the row's child views once per inflated row, so onBindViewHolder needs no lookups.
     */
    public static final class ResourceViewHolder extends RecyclerView.ViewHolder {

        public final ImageView itemImage;
        public final TextView quantityText;
        public final IOButton buyButton;
        public final TextView priceText;
        public final View divider;

        public ResourceViewHolder(@NonNull View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.item_img);
            quantityText = itemView.findViewById(R.id.quantity_visual);
            buyButton = itemView.findViewById(R.id.buy);
            priceText = itemView.findViewById(R.id.price);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
