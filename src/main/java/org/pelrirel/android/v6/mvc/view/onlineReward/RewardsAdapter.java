package org.pelrirel.android.v6.mvc.view.onlineReward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.animation3.AnimationSettings;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.animation.AnimationLayerImageView;
import org.pelrirel.android.v6.mvc.entity.onlineReward.OnlineRewardEntity;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils2;

/**
 * GridView adapter for the dialog's reward array. Each cell shows the shortened amount, a flag
 * image chosen by the type string and, when animations are allowed, an explosion animation.
 * getItem and getItemId return no real data, so cells are reached only by position in the array.
 * The dialog creates this adapter only with a non-null array, which getCount relies on.
 */
public final class RewardsAdapter extends BaseAdapter {
    public final OnlineRewardEntity.OnlineReward[] rewards;

    public RewardsAdapter(OnlineRewardEntity.OnlineReward[] rewards) {
        this.rewards = rewards;
    }

    @Override
    public final int getCount() {
        return rewards.length;
    }

    /**
     * Returns no item object; callers must use the array directly.
     */
    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    /**
     * Reuses the recycled cell when one is given and rebinds amount, flag and animation each time.
     */
    @Override
    public final View getView(int position, View itemView, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridView = itemView;
        // Inflating with no parent means the layout's own root layout parameters are not applied.
        if (gridView == null) {
            gridView = layoutInflater.inflate(R.layout.online_rewards_dialog_item, null);
        }
        OnlineRewardEntity.OnlineReward item = rewards[position];
        ((TextView) gridView.findViewById(R.id.amount_text)).setText(NumberUtils.formatShort(item.getAmount()));

        ImageView img = (ImageView) gridView.findViewById(R.id.res_image);
        img.setImageResource(getType(item.getType()));
        AnimationLayerImageView animationLayerImageView = (AnimationLayerImageView) gridView.findViewById(R.id.flag_image);
        // Each bind registers a new callback, so recycled cells replay the explosion.
        if (AnimationSettings.canAnimate()) {
            ViewUtils2.runWhenLaidOut(animationLayerImageView, new RewardExplosionListener(animationLayerImageView));
        }
        return gridView;
    }

    /**
     * Maps the five known type strings to flag drawables.
     */
    private int getType(String type) {
        if (type.equals("wood")) {
            return R.drawable.resource_flag_wood;
        }
        if (type.equals("stone")) {
            return R.drawable.resource_flag_stone;
        }
        if (type.equals("iron")) {
            return R.drawable.resource_flag_iron;
        }
        if (type.equals("gold")) {
            return R.drawable.resource_flag_gold;
        }
        if (type.equals("population")) {
            return R.drawable.resource_flag_population;
        }
        // Any other type string gives resource id 0.
        return 0;
    }
}
