/*
 * Shows a rate-us dialog that lists the resource rewards from a RateUsEntity model, lets the user
 * pick a star rating and sends it on. onCreateView sets the base padding, initViews binds the
 * widgets and builds the chest animation, and setupContent enlarges the padding for short reward
 * lists and fills in the counts. The rate button stays disabled until the bar holds a positive
 * rating. On click, five stars lead to the store page and lower ratings go to the RateUsPresenter.
 */
package org.pelrirel.android.seasons.view.rater;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.client.model.entity.RateUsEntity;
import org.pelrirel.client.model.entity.ResourceReward;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.impl.RateUsPresenter;
import org.pelrirel.android.seasons.view.BaseView;

public class RateUsView extends BaseView implements RatingBar.OnRatingBarChangeListener {

    /**
     * Left and right padding in pixels, taken from dp5 in onCreateView; applyPadding reads this
     * field, so it must be set before any padding is applied.
     */
    private int sidePadding;

    private RatingBar ratingBar;
    private Button rateButton;

    private ImageView chestView;

    private TextView woodCount;
    private TextView stoneCount;
    private TextView ironCount;
    private TextView goldCount;
    private TextView diamondsCount;
    private TextView turnsCount;

    /**
     * Bound to the main looper, so animationRunnable runs on the UI thread even though it is
     * posted with a delay.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    AnimatorSet animatorSet = new AnimatorSet();
    Runnable animationRunnable = new RateAnimationRunnable(this);

    @Override
    public BasePresenter createPresenter() {
        return createRatePresenter();
    }

    public RateUsPresenter createRatePresenter() {
        return new RateUsPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup cont, Bundle savedIS) {
        View v = super.onCreateView(inf, cont, savedIS);

        // super may return no view; padding is then skipped and null is returned as is.
        if (v != null) {

            // Both dimensions are already in pixels, so they are applied as is.
            int topBottomPadding = (int) l().getResources().getDimension(R.dimen.dp20);
            int rateButtonPadding = (int) l().getResources().getDimension(R.dimen.dp5);
            // Assigned before applyPadding, which reads this field for the left and right sides.
            sidePadding = rateButtonPadding;
            applyPadding(v, topBottomPadding);
        }

        return v;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rate_us;
    }

    @Override
    protected void initViews(View v) {
        LinearLayout containerView = (LinearLayout) v.findViewById(R.id.rate_us_resources);
        woodCount = (TextView) containerView.findViewById(R.id.wood_count);
        stoneCount = (TextView) containerView.findViewById(R.id.stone_count);
        ironCount = (TextView) containerView.findViewById(R.id.iron_count);
        goldCount = (TextView) containerView.findViewById(R.id.gold_count);
        diamondsCount = (TextView) containerView.findViewById(R.id.diamonds_count);
        turnsCount = (TextView) containerView.findViewById(R.id.turns_count);

        ratingBar = (RatingBar) v.findViewById(R.id.rate_us_bar);
        ratingBar.setOnRatingBarChangeListener(this);
        ratingBar.setNumStars(5);
        rateButton = (Button) v.findViewById(R.id.rate_button);
        // Starts disabled; onRatingChanged enables it once the rating is above zero.
        rateButton.setEnabled(false);
        rateButton.setOnClickListener(this);
        chestView = (ImageView) v.findViewById(R.id.rate_us_chest);

        // Runs after chestView is bound, since every animator built there targets that view.
        startChestAnimation();
    }

    @Override
    protected void setupContent() {
        // Replaces the dp20 top and bottom padding from onCreateView with dp25 on the root view,
        // while the sides keep sidePadding. For example, 3 rewards get dp25 and 6 rewards keep
        // dp20.
        if (((RateUsEntity) model).getRewards().size() <= 4) { // if we have 4 or less resources
            int topBottomPadding = (int) l().getResources().getDimension(R.dimen.dp25);
            applyPadding(v(), topBottomPadding);
        }
        showResourceCounts();
    }

    private void applyPadding(View rootView, int topBottomPadding) {
        int paddingAsPixels = topBottomPadding;
        rootView.setPadding(sidePadding, paddingAsPixels, sidePadding, paddingAsPixels);
    }

    /**
     * Each reward makes its matching count view visible and writes its amount. Views for types not
     * in the list keep their layout visibility, and a repeated type ends up showing the last
     * amount.
     */
    private void showResourceCounts() {
        List<ResourceReward> rewards = ((RateUsEntity) model).getRewards();
        for (ResourceReward reward : rewards) {
            TextView resource = getResourceView(reward.getType());
            resource.setVisibility(View.VISIBLE);
            setResourceAmount(resource, reward.getAmount());
        }
    }

    private TextView getResourceView(int id) {
        TextView resourceView = null;
        switch (id) {
            case 0:
                resourceView = turnsCount;
                break;
            case 2:
                resourceView = diamondsCount;
                break;
            case 3:
                resourceView = goldCount;
                break;
            case 4:
                resourceView = woodCount;
                break;
            case 5:
                resourceView = stoneCount;
                break;
            case 6:
                resourceView = ironCount;
                break;
            default:
                break;
        }
        return resourceView;
    }

    @Override
    protected String getTitle() {
        return b(R.string.rate_us);
    }

    private void setResourceAmount(TextView resource, int amount) {
        resource.setText(String.valueOf(amount));
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // fromUser is ignored, so programmatic changes also toggle the button; clearing the bar
        // back to 0 disables it again.
        rateButton.setEnabled(rating > 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rate_button:
                // The cast drops any fraction, so 4.5 stars becomes 4 and takes the presenter
                // branch; only a full 5 goes to the store.
                int rating = (int) ratingBar.getRating();
                if (rating == 5) {
                    showProgress();
                    // RateStoreTask runs on a new background thread while rateOnStore continues at
                    // once on this thread, so the store page opens without waiting for the task.
                    new Thread(new RateStoreTask(this, rating)).start();
                    rateOnStore();
                } else {
                    ((RateUsPresenter) presenter).sendRating(rating);
                }
                break;

            default:
                break;
        }
    }

    public void rateOnStore() {
        showToast(R.string.rate_us_store_toast_message);
        Context context = l().getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        // Needed because the intent is started from the application context rather than from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        close();
    }

    /**
     * Sequence: scale to 115% in 400 ms, shake, then scale back in 300 ms. The shake is 45 ms to
     * +6°, then 10 swings of 90 ms between +6° and -6° (repeat 9 plus the first run), ending at
     * +6°, then 45 ms back to 0. That is 990 ms, and 1690 ms in all.
     */
    private void startChestAnimation() {
        // Scale Animation
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(chestView, "scaleX", 1f, 1.15f).setDuration(400);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(chestView, "scaleY", 1f, 1.15f).setDuration(400);
        AnimatorSet scaleUp = new AnimatorSet();
        scaleUp.playTogether(scaleX, scaleY);

        // Rotate to max angle
        ObjectAnimator rotateZero = ObjectAnimator.ofFloat(chestView, "rotation", 0f, 6f).setDuration(45);

        // Rotate from max angle back to zero
        ObjectAnimator rotateLeftMax = ObjectAnimator.ofFloat(chestView, "rotation", 6f, 0f).setDuration(45);

        // Rotate one side to other
        ObjectAnimator rotate = ObjectAnimator.ofFloat(chestView, "rotation", 6f, -6f).setDuration(90);
        // Nine repeats in REVERSE mode give ten swings; an even count ends on +6°, which is where
        // rotateLeftMax starts.
        rotate.setRepeatCount(9);
        rotate.setRepeatMode(ValueAnimator.REVERSE);
        // Linear timing keeps the swings at an even speed; the two 45 ms edge rotations keep the
        // ObjectAnimator default interpolator.
        rotate.setInterpolator(new LinearInterpolator());
        AnimatorSet shake = new AnimatorSet();
        shake.playSequentially(rotateZero, rotate, rotateLeftMax);

        // Scale down
        ObjectAnimator scaleSmallX = ObjectAnimator.ofFloat(chestView, "scaleX", 1.15f, 1f).setDuration(300);
        ObjectAnimator scaleSmallY = ObjectAnimator.ofFloat(chestView, "scaleY", 1.15f, 1f).setDuration(300);
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.playTogether(scaleSmallX, scaleSmallY);

        // animatorSet is only assembled here and is not started in this method; the follow-up is
        // the runnable posted below on the main thread 2500 ms later.
        animatorSet.playSequentially(scaleUp, shake, scaleDown);
        handler.postDelayed(animationRunnable, 2500);
    }
}
