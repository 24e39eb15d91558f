/*
 * Supplies a row of short reward tiles for one offer, followed by one extra trailing tile with a
 * go image and a "more" label. Each tile's background depends on the banner style passed in.
 * Reward tiles load their image from a URL and show the reward's text.
 */
package premium.offers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;

public final class RewardsAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final SpecialOffersEntity.OffersItemShortRewards[] rewards;
    public final int bannerStyle;

    public RewardsAdapter(FragmentActivity activity, SpecialOffersEntity.OffersItemShortRewards[] offersItemShortRewards, int bannerStyle) {
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rewards = offersItemShortRewards;
        this.bannerStyle = bannerStyle;
    }

    @Override
    public int getCount() {
        // The count is one more than the number of rewards, to make room for the trailing tile.
        // Three rewards fill positions 0 to 2, and position 3 is the tile. A null array throws
        // here.
        return rewards.length + 1;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item object, and every id is 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // Recycled views are reused as they are. Every field below is set again on each call, so
        // stale reward data does not stay on a reused tile.
        if (v == null) {
            v = inflater.inflate(R.layout.view_special_offer_reward_item, null);
        }

        URLImageView image = (URLImageView) v.findViewById(R.id.reward_image);
        TextView value = (TextView) v.findViewById(R.id.text_value);
        ImageView imageBgr = (ImageView) v.findViewById(R.id.image_bgr);
        // Style 1 selects the blue background; any other value, including 0, selects the
        // brown-orange one.
        imageBgr.setImageResource(bannerStyle ==1 ?
                        R.drawable.special_offer_bgr_blue : R.drawable.special_offer_bgrbrown_orange);

        if (position == rewards.length) {
            image.setImageResourceId(R.drawable.img_go);
            value.setText(R.string.emperor_archive_more);
        } else {
            image.loadImage(-1, -1,
                    rewards[position].getImageUrl());
            value.setText(rewards[position].getText());
        }

        return v;
    }
}
