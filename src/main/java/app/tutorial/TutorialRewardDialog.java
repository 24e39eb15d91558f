package app.tutorial;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.group.TouchInterceptingRelativeLayout;
import org.pelrirel.android.v6.mvc.entity.tutorial.RewardData;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

import app.animation3.AnimationSettings;

/**
 * Builds the reward summary dialog. Each reward goes to one panel, checked in order: resource,
 * army, development, otherwise plain text.
 */
public class TutorialRewardDialog extends BaseTutorialDialog {

    public interface RewardDismissListener {
        void onRewardDismissed();
    }

    public RewardDismissListener listener;
    public CustomScrollView rewardScrollView;
    public AnimationLayerFrameLayout animationHolder;
    /**
     * Guards onDismiss so the acknowledgement and listener callback run at most once per instance.
     */
    public boolean dismissed;
    public ViewGroup resourcesPanel;
    public ViewGroup unitsPanel;
    public ViewGroup developmentsPanel;
    public ViewGroup bottomPanel;
    public View dividerTop;
    public View dividerBottom;
    public View dividerVertical;


    @Override
    public final TouchInterceptingRelativeLayout createLayout(LayoutInflater inflater) {
        TouchInterceptingRelativeLayout view2 = (TouchInterceptingRelativeLayout) inflater.inflate(R.layout.dialog_tutorial_reward, null);
        resourcesPanel = (ViewGroup) view2.findViewById(R.id.tutorial_reward_panel_resources);
        developmentsPanel = (ViewGroup) view2.findViewById(R.id.tutorial_reward_panel_developments);
        unitsPanel = (ViewGroup) view2.findViewById(R.id.tutorial_reward_panel_units);
        bottomPanel = (ViewGroup) view2.findViewById(R.id.tutorial_reward_panel_bottom);
        dividerTop = view2.findViewById(R.id.tutorial_reward_divider_top);
        dividerVertical = view2.findViewById(R.id.tutorial_reward_divider_vertical);
        dividerBottom = view2.findViewById(R.id.tutorial_reward_divider_bottom);
        animationHolder = (AnimationLayerFrameLayout) view2.findViewById(R.id.animation_holder);
        Bundle args = getArguments();
        String title = args.getString("arg_title");
        TextView titleTextView = (TextView) view2.findViewById(R.id.dialog_tutorial_reward_title);
        titleTextView.setText(title);
        rewardScrollView = (CustomScrollView) view2.findViewById(R.id.dialog_tutorial_reward_scroll);
        // The base class field must point at this dialog's scroll view before the layout is
        // returned.
        scrollView = rewardScrollView;
        // Throws on a missing argument, since the loop does not check for null; an empty array
        // leaves every panel hidden.
        RewardData[] rewards = (RewardData[]) args.getSerializable("arg_reward_data");
        for (RewardData r : rewards) {
            View item = null;
            LinearLayout.LayoutParams params = null;
            Bitmap b = null;
            int maxWidth = 0;
            String description = null;
            ViewGroup panel = null;
            // A positive resource type wins even if the same entry also has an army type or
            // development id.
            if (r.getResourceType() > 0) {
                item = inflater.inflate(R.layout.item_tutorial_reward_resource, null);
                panel = resourcesPanel;
                // Unclipped so the reward explosion animation drawn over these items is not cut
                // off at the panel bounds.
                panel.setClipChildren(false);
                panel.setClipToPadding(false);
                // Zero width with weight 1 spreads resource items evenly across the row.
                params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                int resId = GameIconResolver.getResourceFlagIcon(r.getResourceType());
                b = BitmapFactory.decodeResource(getResources(), resId);
                maxWidth = getResources().getDimensionPixelSize(R.dimen.tutorial_reward_resource_preferred_height);
                description = NumberUtils.formatAbbreviated(r.getResourceAmount());
            } else if (r.getArmyType() != null) {
                item = inflater.inflate(R.layout.item_tutorial_reward_army, null);
                panel = unitsPanel;
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                getActivity();
                b = BitmapHelper.getUnitBitmap(r.getArmyType().describe(), false);
                maxWidth = getResources().getDimensionPixelSize(R.dimen.tutorial_reward_army_preferred_height);
                description = NumberUtils.formatAbbreviated(r.getArmyCount());
            } else if (r.getDevelopmentId() > 0) {
                item = inflater.inflate(R.layout.item_tutorial_reward_development, null);
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                panel = developmentsPanel;
                b = BitmapHelper.getDevelopmentImage(r.getDevelopmentId(), true);
                maxWidth = getResources().getDimensionPixelSize(R.dimen.tutorial_reward_developments_preferred_height);
                description = r.getDescription();
            }
            if (item != null && params != null && panel != null) {
                ImageView imageView = (ImageView) item.findViewById(R.id.item_tutorial_reward_icon);
                TextView textView = (TextView) item.findViewById(R.id.item_tutorial_reward_text);
                // Scales to a fixed width and keeps the aspect ratio. For example, a 100x80 bitmap
                // with maxWidth 50 gives scale 0.5 and a 50x40 result.
                float scale = maxWidth / (float) b.getWidth();
                Bitmap b2 = Bitmap.createScaledBitmap(b, maxWidth, (int) (b.getHeight() * scale), true);

                imageView.setImageBitmap(b2);
                textView.setText(description);
                int margins = getResources().getDimensionPixelOffset(R.dimen.tutorial_reward_margin_horizontal);
                params.leftMargin = margins;
                params.rightMargin = margins;
                panel.addView(item, params);
                // Panels start hidden and become visible only once they receive an item. The
                // divider logic below reads this visibility as "has content".
                if (panel.getVisibility() != View.VISIBLE) {
                    panel.setVisibility(View.VISIBLE);
                }
            } else {
                // Rewards without an icon are listed as plain text in the bottom panel
                description = r.getDescription();
                TextView textView2 = new TextView(getActivity());
                textView2.setText(description);
                bottomPanel.addView(textView2);
                if (bottomPanel.getVisibility() != View.VISIBLE) {
                    bottomPanel.setVisibility(View.VISIBLE);
                }
            }
        }
        boolean hasResources = resourcesPanel.getVisibility() == View.VISIBLE;
        boolean hasArmies = unitsPanel.getVisibility() == View.VISIBLE;
        boolean hasDevelopments = developmentsPanel.getVisibility() == View.VISIBLE;
        boolean hasOther = bottomPanel.getVisibility() == View.VISIBLE;
        // The top divider separates the resources row from any section below it.
        if (hasResources && (hasArmies || hasDevelopments || hasOther)) {
            dividerTop.setVisibility(View.VISIBLE);
        }
        // The vertical divider is needed only when armies and developments sit side by side.
        if (hasDevelopments && hasArmies) {
            dividerVertical.setVisibility(View.VISIBLE);
        }
        // The bottom divider is needed only when the text panel follows armies or developments.
        // Resources alone are already covered by the top divider.
        if (hasOther && (hasArmies || hasDevelopments)) {
            dividerBottom.setVisibility(View.VISIBLE);
        }
        // Only one section is shown: add extra bottom padding
        if ((hasResources && hasArmies == false && hasDevelopments == false && hasOther == false)
                || ((hasArmies || hasDevelopments) && hasResources == false && hasOther == false)
                || (hasOther && hasArmies == false && hasDevelopments == false && hasResources == false)) {
            int extraPadding = getResources().getDimensionPixelOffset(R.dimen.dp40);
            rewardScrollView.setPadding(rewardScrollView.getPaddingLeft(), rewardScrollView.getPaddingTop(), rewardScrollView.getPaddingRight(), rewardScrollView.getPaddingBottom() + extraPadding);
        }
        IOButton button = (IOButton) view2.findViewById(R.id.dialog_tutorial_reward_take_button);
        button.setBackgroundResource(R.drawable.button_green_selector);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Only resource items are animated. The listener needs measured positions, so it waits for
        // the next layout pass.
        if (AnimationSettings.canAnimate() && animationHolder != null) {
            int childCount = resourcesPanel.getChildCount();
            if (childCount > 0) {
                ViewUtils.onNextGlobalLayout(view2, new RewardLayoutListener(this, childCount));
            }
        }
        // Swaps in the advisor image when the build's store constant matches this store.
        if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC)) {
            ImageView advisor = (ImageView) view2.findViewById(R.id.dialog_tutorial_reward_image);
            advisor.setImageResource(R.drawable.img_advisor_prize_mbc);
        }
        return view2;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (!dismissed) {
            acknowledge();
            if (listener != null) {
                listener.onRewardDismissed();
            }
            dismissed = true;
        }
        super.onDismiss(dialog);
    }
}
