/*
 * Binds one row of the building list for a build screen: icon, construct button, title, resource
 * costs, diamond cost and build time. Availability, queue state and labels come from the owning
 * screen's model at bind time, so rows reflect the model as it is when the list redraws. Both
 * clickable views get an ItemTag, with action 1 for the icon and 2 for the button, so one shared
 * listener can tell them apart. Rows can be recycled through convertView, so each call sets every
 * state explicitly instead of relying on defaults.
 */
package app.build;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import app.adapters.ViewFactory;
import app.ui.animation.GlowAnimationHelper;
import ui.listeners.MulticastClickListener;

public final class BuildListAdapter implements ViewFactory {

    /**
     * Colour applied to every cost text; it is resolved once when the class loads.
     */
    public static final int defaultTextColor;

    static {
        PelriRelV6App.instance.getResources().getColor(R.color.TextColorRed);
        // Needs PelriRelV6App.instance to be set before this class is first touched, or class
        // initialisation fails.
        defaultTextColor = PelriRelV6App.instance.getResources().getColor(R.color.TextColorInDefaultBackground);
    }

    public final Context context;
    public final BuildScreenBaseView screen;
    public final View.OnClickListener clickListener;

    public BuildListAdapter(Context context, View.OnClickListener clickListener, BuildScreenBaseView screen) {
        this.clickListener = clickListener;
        this.screen =screen;
        this.context = context;
    }

    /**
     * Builds the row title. Level 5 with bonus 2 gives "X [5 + 2]" left-to-right and "X [2 + 5]"
     * right-to-left; a zero or negative bonus gives "X [5]".
     */
    public static String describeItem(BuildScreenEntity.ItemsItem item) {
        String name = item.getName();
        int level = item.getLevel();
        int bonusLevel = item.getBonusLevel();
        String levelDisplayString = String.valueOf(level);
        if (bonusLevel > 0) {
            if (LocaleManager.rtl)
                levelDisplayString = LocaleManager.format("%s + %s", bonusLevel, level);
            else
                levelDisplayString = LocaleManager.format("%s + %s", level, bonusLevel);
        }

        return name + " [" + levelDisplayString + "]";
    }

    @Override
    public final View createView(LayoutInflater inflater, int position, Object data, View convertView, ViewGroup parent) {
        final BuildScreenEntity.ItemsItem item = (BuildScreenEntity.ItemsItem) data;
        View convertView2 = convertView;
        // Inflates only when there is no recycled row. The null parent means the layout's root
        // params are not applied from the list.
        if (convertView2 == null) {
            convertView2 = inflater.inflate(R.layout.list_view_item_build_screen, null);
        }
        ImageView imageViewIcon = (ImageView) convertView2.findViewById(R.id.imageViewIcon);
        // Icon taps carry action 1 and position -1, since the row index is not needed for showing
        // info.
        imageViewIcon.setTag(R.id.CLICK_INFO_KET, new ItemTag(item, 1, -1));
        imageViewIcon.setOnClickListener(clickListener);
        imageViewIcon.setImageBitmap(BitmapHelper.getDevelopmentImage(item.getId2(), false));
        BuildScreenEntity model = screen.getModelEntity();
        Button button = (Button) convertView2.findViewById(R.id.constructButton);
        // Button taps carry action 2 and the row position.
        button.setTag(R.id.CLICK_INFO_KET, new ItemTag(item, 2, position));
        // The shared listener is wrapped per button and stored under LISTENER_KEY so it can be
        // fetched from the button later.
        MulticastClickListener listener = new MulticastClickListener(clickListener);
        button.setOnClickListener(listener);
        button.setTag(R.id.LISTENER_KEY, listener);
        // Enabled unless at max level.
        if (!item.getMaxLevel()) {
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }
        // Runs after the max-level check, so a broken fortress re-enables the button even at max
        // level, as long as the build queue is not full.
        if (item.getFotressBroken() && !model.getQueueFull()) {
            button.setEnabled(true);
        }

        // The great towers use the diamond-styled background; every other type uses the default
        // one.
        button.setBackground(ContextCompat.getDrawable(context,
                item.getId2() == BuildScreenEntity.BuildingType.GREAT_TOWERS.getId() ? R.drawable.button_diamonds_selector_small : R.drawable.button_default_selector_small));
        boolean isMaxLevel = item.getMaxLevel();
        // Reset to 14 on every bind because a recycled row may still carry the smaller size set
        // below.
        int buttonTextSize = 14;
        button.setTextSize(buttonTextSize);
        int buttonTextId;
        if (isMaxLevel) {
            buttonTextId = R.string.max_level;
        } else {
            BuildScreenEntity.AvailableResources availableResources = screen.getModelEntity().getAvailableResources();
            boolean haveEnoughWood = item.getWood() <= availableResources.getWood();
            boolean haveEnoughIron = item.getIron() <= availableResources.getIron();
            boolean haveEnoughStone = item.getStone() <= availableResources.getStone();
            boolean haveEnoughGold = item.getGold() <= availableResources.getGold();
            // Any single shortfall triggers this branch. With transport available, the text
            // shrinks to 11 and offers transport. A new building (level 0) or one that cannot be
            // upgraded gets transport_and_build, otherwise move_and_upgrade. Without transport,
            // the screen supplies the label.
            if (!haveEnoughWood || !haveEnoughIron || !haveEnoughStone || !haveEnoughGold) {
                if (item.getTransportAvailable()) {
                    buttonTextSize = 11;
                    button.setTextSize((float) buttonTextSize);
                    if (item.getLevel() == 0 || !item.getUpgradable()) {
                        buttonTextId = R.string.transport_and_build;
                    } else {
                        buttonTextId = R.string.move_and_upgrade;
                    }
                } else {
                    buttonTextId = screen.getItemDisplayId(item);
                }
            } else {
                buttonTextId = screen.getItemDisplayId(item);
            }
        }
        button.setText(buttonTextId);
        // The variable is reused from here on to hold the gold highlight colour resource.
        buttonTextId = R.color.BackgroundTransparentGold;
        BuildScreenEntity model2 = screen.getModelEntity();
        // Gold highlight when the queue is full, or the item has requirements, but only if no
        // transport is offered. The queue is full when its length is 4 minus the locked slots.
        // With lockedSlotCount 1, a queue of 3 counts as full.
        if ((!(model2.getQueue() == null || model2.getQueue().length != 4 - screen.lockedSlotCount) || (item.getRequirements() != null && item.getRequirements().length > 0 || item.getHasMissingRequirements()))
                && !item.getTransportAvailable()) {
            convertView2.findViewById(R.id.listItemBuild).setBackgroundResource(buttonTextId);
        } else {
            BuildScreenEntity model3 = screen.getModelEntity();
            // Otherwise the row is gold only while under attack with a non-empty queue. The
            // explicit transparent case clears the highlight on recycled rows.
            if (!model3.getUnderAttack() || model3.getQueue() == null || model3.getQueue().length <= 0) {
                convertView2.findViewById(R.id.listItemBuild).setBackgroundResource(android.R.color.transparent);
            } else {
                convertView2.findViewById(R.id.listItemBuild).setBackgroundResource(buttonTextId);
            }
        }
        ((TextView) convertView2.findViewById(R.id.textViewItemTitle)).setText(describeItem(item));
        BuildScreenEntity model4 = screen.getModelEntity();
        boolean isMaxLevel2 = item.getMaxLevel();
        bindResourceCost(convertView2, R.id.th_wood, item.getWood(), model4.getAvailableResources().getWood(), item, isMaxLevel2);
        bindResourceCost(convertView2, R.id.th_iron, item.getIron(), model4.getAvailableResources().getIron(), item, isMaxLevel2);
        bindResourceCost(convertView2, R.id.th_stone, item.getStone(), model4.getAvailableResources().getStone(), item, isMaxLevel2);
        bindResourceCost(convertView2, R.id.th_gold, item.getGold(), model4.getAvailableResources().getGold(), item, isMaxLevel2);
        long diamondsNeeded = item.getDiamonds();
        View townHallItem4ResourcesLayout = convertView2.findViewById(R.id.build_screen_four_resources_layout);
        TextView textViewDiamondsCost = (TextView) convertView2.findViewById(R.id.diamonds_cost);
        // A diamond price replaces the four resource costs. INVISIBLE keeps their space so the row
        // height stays the same. The diamond cost is checked against available diamonds.
        if (diamondsNeeded > 0L) {
            townHallItem4ResourcesLayout.setVisibility(View.INVISIBLE);
            textViewDiamondsCost.setVisibility(View.VISIBLE);
            bindResourceCost(convertView2, R.id.diamonds_cost, diamondsNeeded, model4.getAvailableDiamonds(), item, isMaxLevel2);
        } else {
            townHallItem4ResourcesLayout.setVisibility(View.VISIBLE);
            textViewDiamondsCost.setVisibility(View.GONE);
        }
        ((TextView) convertView2.findViewById(R.id.textViewTime)).setText(item.getBuildTime());
        // The row itself is tagged with the item's id2.
        convertView2.setTag(item.getId2());
        ViewGroup container = (ViewGroup) convertView2;
        GlowAnimationHelper instance = GlowAnimationHelper.instance;
        AnimationLayerFrameLayout animationLayer = (AnimationLayerFrameLayout) container.findViewById(R.id.animation_layer);
        // An animation layer left on a recycled row is reset and detached, so it does not carry
        // over to another item.
        if (animationLayer != null) {
            animationLayer.reset();
            container.removeView(animationLayer);
        }

        return convertView2;
    }

    /**
     * Writes the cost with grouping separators. The text colour ends up as defaultTextColor
     * whichever branch runs.
     */
    public static void bindResourceCost(View view, int resourceLayoutId, final long itemResourceCost, long resourceAvailable,
                                         final BuildScreenEntity.ItemsItem item, boolean isMaxLevel) {
        TextView resourceText = view.findViewById(resourceLayoutId);
        resourceText.setText(NumberUtils.groupingFormat.format(itemResourceCost));
        if (isMaxLevel) {
            resourceText.setTextColor(defaultTextColor);
        } else {
            if (itemResourceCost > resourceAvailable) {
                resourceText.setTextColor(defaultTextColor);
            } else {
                resourceText.setTextColor(defaultTextColor);
            }
        }
    }

    /**
     * Click payload attached under CLICK_INFO_KET. The action is 1 for the icon and 2 for the
     * construct button; position is -1 for icon taps.
     */
    public static final class ItemTag {
        public final BuildScreenEntity.ItemsItem item;
        public final int action;
        public final int position;
        public ItemTag(BuildScreenEntity.ItemsItem item, int action, int position) {
            this.item = item;
            this.action = action;
            this.position = position;
        }
    }


}
