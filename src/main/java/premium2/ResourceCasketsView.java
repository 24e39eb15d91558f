/*
 * Shows the resource caskets screen: the diamond balance and a list with one row per chest, plus a
 * game of luck row when the model's game of luck is a winner. initViews creates the backing list
 * and its adapter. updateContent shows any pending message as a toast, then refills the list and
 * the balance. Each chest's receive button carries the chest id as its view id for
 * CasketReceiveClickListener, and the game of luck row gets a GameOfLuckClickListener; both
 * listeners reach this view and its controller through the adapter.
 */
package premium2;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.mvc.controller.Controller;
import app.premium4.EmptyPremiumActionD;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvc.entity.premium.ResourceCasketsEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

public class ResourceCasketsView extends AbstractView<ResourceCasketsEntity, EmptyPremiumActionD>
{


    /**
     * Kept from the last updateContent; the game of luck row reads this field, which holds the
     * same object that was added to the list.
     */
    public ResourceCasketsEntity.GameOfLuck gameOfLuck;
    /**
     * Set by CasketReceiveClickListener before a receive request; updateContent shows it once and
     * clears it, so each message appears only once.
     */
    public String pendingMessage;
    /**
     * Backs the adapter: the chest items in model order, then at most one game of luck entry at
     * the end.
     */
    public ArrayList caskets;
    public CasketsAdapter adapter;
    public TextView diamondsText;

    public ResourceCasketsView() {
        baseHeaderLayout = R.layout.view_premium_header;
    }

    // Accessors for the click listeners
    public static Controller getControllerFor(ResourceCasketsView view) {
        return view.controller;
    }

    public static Controller getControllerOf(ResourceCasketsView view) {
        return view.controller;
    }

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        diamondsText = (TextView) view.findViewById(R.id.premium_diamonds_owned);
        caskets = new ArrayList();
        adapter = new ResourceCasketsView.CasketsAdapter(caskets);
        ((ListView) view.findViewById(R.id.resource_caskets_lv)).setAdapter(adapter);
    }

    @Override
    public final void updateContent() {
        if (pendingMessage != null) {
            showStyledToast(0, pendingMessage);
            pendingMessage = null;
        }
        caskets.clear();
        ResourceCasketsEntity.ChestsItem[] chests = model.getChests();
        Collections.addAll(caskets, chests);
        gameOfLuck = model.getGameOfLuck();
        // A game of luck that is null or not a winner gets no row.
        if (gameOfLuck != null && gameOfLuck.isWinner()) {
            caskets.add(gameOfLuck);
        }
        // The list is told of its rows once all of them, the game of luck row too, are in place.
        adapter.notifyDataSetChanged();
        Integer diamonds = model.getAvailableDiamonds();
        String formatedBalance = NumberUtils.groupingFormat.format(diamonds);
        diamondsText.setText(formatedBalance);
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.premium_resource_caskets);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_premium_resource_caskets;
    }

    /**
     * Builds the chest and game of luck rows over the caskets list; isEnabled is false for every
     * row, so only the buttons inside the rows take taps.
     */
    public final class CasketsAdapter extends BaseAdapter {
        public final List<Serializable> items;
        public final LayoutInflater inflater;

        public CasketsAdapter(List<Serializable> items) {
            this.items = items;
            // getActivity is called at construction, so the adapter must be created while the view
            // has an activity.
            inflater = getActivity().getLayoutInflater();
        }

        // The view that owns this adapter, for the click listeners
        public ResourceCasketsView getResourceView() {
            return ResourceCasketsView.this;
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int pos) {
            return items.get(pos);
        }

        /**
         * Every row has id 0.
         */
        @Override
        public final long getItemId(int pos) {
            return 0;
        }

        @Override
        public final boolean isEnabled(int position) {
            return false;
        }

        @Override
        public final View getView(int position, View view, ViewGroup parent) {
            // Each call inflates a fresh row; if the item is neither kind, the recycled view
            // passes through unchanged.
            if (items.get(position) instanceof ResourceCasketsEntity.ChestsItem) {
                view = inflater.inflate(R.layout.list_item_premium_resource_caskets, null);
                ResourceCasketsEntity.ChestsItem chest = (ResourceCasketsEntity.ChestsItem) items.get(position);
                String name = LocaleManager.format(getLabel(R.string.premium_resource_casket_title), chest.getHours());
                ((TextView) view.findViewById(R.id.resource_casket_title)).setText(name);
                URLImageView iv = (URLImageView) view.findViewById(R.id.resource_casket_iv);
                String url = chest.getImageUrl();
                DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
                // The image size follows screen density: up to DENSITY_MEDIUM (160 dpi) it is 128
                // by 138, up to DENSITY_HIGH (240 dpi) it is 170 by 184, and above that it doubles
                // to 340 by 368. Together the three tests cover every dpi value, so the zero
                // starting values are never used.
                int referenceWidth = 0;
                int referenceHeight = 0;
                if (displayMetrics.densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
                    referenceWidth = 128;
                    referenceHeight = 138;
                } else if (displayMetrics.densityDpi > DisplayMetrics.DENSITY_MEDIUM && displayMetrics.densityDpi <= DisplayMetrics.DENSITY_HIGH) {
                    referenceWidth = 170;
                    referenceHeight = 184;
                } else if (displayMetrics.densityDpi > DisplayMetrics.DENSITY_HIGH) {
                    referenceWidth = 170 * 2;
                    referenceHeight = 184 * 2;
                }
                // The casket image is loaded at the density's reference size.
                iv.setImageUrl(referenceWidth, referenceHeight, url);
                ((TextView) view.findViewById(R.id.resource_casket_badges)).setText(String.valueOf(chest.getCount()));
                ((TextView) view.findViewById(R.id.resource_casket_wood)).setText(NumberUtils.formatShort(chest.getResources().getWood()));
                ((TextView) view.findViewById(R.id.resource_casket_iron)).setText(NumberUtils.formatShort(chest.getResources().getIron()));
                ((TextView) view.findViewById(R.id.resource_casket_stone)).setText(NumberUtils.formatShort(chest.getResources().getStone()));
                ((TextView) view.findViewById(R.id.resource_casket_gold)).setText(NumberUtils.formatShort(chest.getResources().getGold()));
                Button bt = ((Button) view.findViewById(R.id.resource_casket_receive_bt));
                bt.setText(getLabel(R.string.premium_receive));
                // CasketReceiveClickListener sends v.getId() as the casket to receive, so the
                // button's id must be the chest id.
                bt.setId(chest.getId());
                TextView info = (TextView) view.findViewById(R.id.resource_casket_receive_info);
                // An opened chest shows the info text in place of the button; an unopened chest
                // with a count of 0 keeps a visible but disabled button.
                if (chest.isOpened()) {
                    info.setVisibility(View.VISIBLE);
                    bt.setVisibility(View.GONE);
                } else {
                    info.setVisibility(View.GONE);
                    bt.setVisibility(View.VISIBLE);
                    if (chest.getCount() == 0) {
                        bt.setEnabled(false);
                    }
                }
                // The listener is attached even when the button is hidden or disabled; it holds
                // this adapter and the row's chest.
                bt.setOnClickListener(new CasketReceiveClickListener(this, chest));
            } else if (items.get(position) instanceof ResourceCasketsEntity.GameOfLuck) {
                view = inflater.inflate(R.layout.list_item_game_of_luck, null);
                // Reads the gameOfLuck field instead of items.get(position); updateContent adds
                // that same object to the list.
                int count = gameOfLuck.getCount();
                ((TextView) view.findViewById(R.id.game_of_luck_caskets_count_tv)).setText(LocaleManager.format(getLabel(R.string.game_of_luck_caskets), count));
                ((TextView) view.findViewById(R.id.game_of_luck_caskets_description)).setText(gameOfLuck.getDescription());
                TextView goldPrize = (TextView) view.findViewById(R.id.game_of_luck_gold_prize);
                Integer gold = gameOfLuck.getGold();
                // The gold prize and the badge count both use this grouping format; the helper's
                // returned view receives the formatted count.
                DecimalFormat format = NumberUtils.groupingFormat;
                ((TextView) android.support.v4.media.SharedHelpers.setNumberTextAndFind(format, gold, goldPrize, view, R.id.game_of_luck_badges))
                        .setText(format.format(Integer.valueOf(gameOfLuck.getCount())));
                ((Button) view.findViewById(R.id.game_of_luck_receive_button)).setOnClickListener(new GameOfLuckClickListener(this));
            }
            return view;
        }
    }
}
