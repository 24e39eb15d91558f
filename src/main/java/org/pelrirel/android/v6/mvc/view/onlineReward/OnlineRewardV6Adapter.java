/*
 * Adapter for the online reward grid that flattens the model into one item list: diamonds when
 * there are any, the four resources, the model's own items, and then one text item holding all
 * descriptions. The text item gets its own view type and layout, while every other item is handled
 * by the base ItemsAdapter. The fragment's span lookup and spacing decoration rely on the text
 * item being last.
 */
package org.pelrirel.android.v6.mvc.view.onlineReward;

import app.ui.helpers.AppHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.onlineReward.OnlineRewardV6Entity;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;
import org.pelrirel.android.v6.util.NumberUtils;

public class OnlineRewardV6Adapter extends ItemsAdapter {
    public OnlineRewardV6Adapter(OnItemActionListener listener) {
        super(listener);
    }

    /**
     * Replaces the list with items built from the entity in a fixed order.
     */
    public final void populateItems(OnlineRewardV6Entity entity) {
        ArrayList<ImperialItem> items = new ArrayList<>();
        int diamonds = entity.getDiamonds();
        int timeLeft = entity.getDiamondsTime();

        // Diamonds appear only when positive and are marked expirable only when their own time
        // left is positive.
        if (diamonds > 0) {
            ItemsAdapter.ImperialItemLocalImage diamondItem = new ItemsAdapter.ImperialItemLocalImage();
            diamondItem.setGroup("timed");
            diamondItem.setTimeLeft(timeLeft);
            // The diamond item is a local-image item, which the fragment ignores when an item is
            // selected.
            diamondItem.setExpirable(timeLeft > 0);
            diamondItem.setQuantityVisual(NumberUtils.groupingFormat.format(diamonds));
            diamondItem.setImageId(R.drawable.diamonds_reward);
            items.add(diamondItem);
        }

        // Adds gold, wood, iron and stone in that order.
        ItemsAdapter.addResourceItem(items, R.drawable.resource_gold_big, entity.getGold());
        ItemsAdapter.addResourceItem(items, R.drawable.resource_wood_big, entity.getWood());
        ItemsAdapter.addResourceItem(items, R.drawable.resource_iron_big, entity.getIron());
        ItemsAdapter.addResourceItem(items, R.drawable.resource_stone_big, entity.getStone());

        if (entity.getItems() != null) {
            items.addAll(entity.getItems());
        }

        String descriptionsText;
        // Descriptions are added only when there is at least one reward item.
        if (!items.isEmpty()) {
            String[] descriptions = entity.getDescriptions();
            if (descriptions != null && descriptions.length > 0) {
                StringBuilder builder = new StringBuilder();
                for (String description : descriptions) {
                    // Each description becomes a bullet followed by a blank line; for example, A
                    // and B give "• A", a blank line, "• B" and a blank line.
                    builder.append("• ").append(description).append("\n\n");
                }
                descriptionsText = builder.toString();
            } else {
                descriptionsText = null;
            }
            if (descriptionsText != null && !descriptionsText.equals("")) {
                // Added last so it occupies the full-width final row.
                items.add(new TextItem(descriptionsText));
            }
        }
        setItems(items);
    }

    /**
     * View type 2 marks the description text; view type 1 covers every other item.
     */
    @Override
    public final int getItemViewType(int position) {
        ImperialItem item = items.get(position);
        if (item instanceof TextItem) {
            return 2;
        }
        return 1;
    }

    /**
     * Only view type 2 gets the text layout; any other type is created by the base adapter.
     */
    @Override
    public ItemsAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemsAdapter.ItemViewHolder itemViewHolder;
        if (viewType == 2) {
            View textView = AppHelper.inflateView(parent, R.layout.online_reward_text_item, parent, false);
            itemViewHolder = new TextHolder(textView);
        } else {
            itemViewHolder = super.onCreateViewHolder(parent, viewType);
        }
        return itemViewHolder;
    }

    /**
     * A TextHolder is created only for type 2, which only a TextItem produces, so the cast to
     * TextItem matches the holder.
     */
    @Override
    public final void onBindViewHolder(ItemsAdapter.ItemViewHolder holder, int position) {
        if (holder instanceof TextHolder) {
            TextItem item = (TextItem) items.get(position);
            ((TextHolder) holder).textView.setText(TextItem.getText(item));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Holder for the description row; it keeps only the text view.
     */
    public static final class TextHolder extends ItemsAdapter.ItemViewHolder {
        public final TextView textView;

        public TextHolder(@NonNull View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.text);
        }
    }

    /**
     * Item that carries only the combined description text, read through the static getter.
     */
    public static class TextItem extends ImperialItem {
        private String text;

        public TextItem(String description) {
            this.text = description;
        }

        public static String getText(TextItem item) {
            return item.text;
        }
    }
}
