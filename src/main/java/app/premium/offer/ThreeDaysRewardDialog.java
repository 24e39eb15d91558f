/*
 * Dialog that presents a three-day reward. onContentCreated picks a chest image from the widget's
 * reward status and claimed flag. If a reward exists, it lists the reward's diamond and item
 * entries in a three-column grid with three info texts. If there is no reward, it shows a
 * countdown instead. The dialog is its own countdown listener: onErrorCode marks the widget's
 * timer elapsed and dismisses the dialog. rewardWidget must be assigned before the content is
 * created, and onDestroy stops any timer that was started.
 */
package app.premium.offer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpshift.StartupTaskRunnable;
import java.util.ArrayList;
import java.util.Arrays;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.village.widgets.ThreeDaysRewardWidget;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;
import org.pelrirel.android.v6.util.NumberUtils;
import ui.countdown.CountdownTimer;

public class ThreeDaysRewardDialog extends MessageDialog implements CountdownTimer.CountdownListener {

    public ThreeDaysRewardWidget rewardWidget;
    public TextView firstItemText;
    public TextView secondItemText;
    public TextView thirdItemText;
    public CountdownTimer countdownTimer;

    @Override
    public float getMaxHeightRatio() {
        return 0.85f;
    }

    @Override
    public void onContentCreated(View messageLayout) {
        CustomScrollView scrollView = (CustomScrollView) messageLayout.findViewById(R.id.view_to_insert);

        // Posts a StartupTaskRunnable aimed at the scroll view to the creating thread's looper,
        // 1500 ms after the content is built.
        new android.os.Handler().postDelayed(new StartupTaskRunnable(4, scrollView), 1500);
        boolean isClaimed = rewardWidget.isClaimed();
        ImageView giftImageState = (ImageView) messageLayout.findViewById(R.id.three_days_gift_state_img);
        int rewardStatus = rewardWidget.getRewardsStatus();
        // Statuses 1 and 6 choose between a taken and a not-taken image, while 4 and 3 ignore
        // isClaimed. Any other status leaves the id at 0, which is then passed to
        // setImageResource.
        int giftStateImg = 0;
        switch (rewardStatus) {
        case 1:
            giftStateImg = isClaimed ? R.drawable.chest_day_1_taken
                    : R.drawable.chest_day_1_not_taken;
            break;
        case 6:
            giftStateImg = isClaimed ? R.drawable.chest_day_2_taken
                    : R.drawable.chest_day_2_not_taken;
            break;
        case 4:
            giftStateImg = R.drawable.chest_day_3_not_taken_missed;
            break;
        case 3:
            giftStateImg = R.drawable.chest_day_3_not_taken;
            break;
        }
        giftImageState.setImageResource(giftStateImg);
        final ThreeDaysRewardWidget.Reward reward = rewardWidget.getReward();
        final TextView timerText = (TextView) messageLayout.findViewById(R.id.three_days_gift_timer_to_next);
        firstItemText = (TextView) messageLayout.findViewById(R.id.three_days_gift_items_info_1);
        secondItemText = (TextView) messageLayout
		.findViewById(R.id.three_days_gift_items_info_2);
        thirdItemText = (TextView) messageLayout.findViewById(R.id.three_days_gift_items_info_3);
        // With a reward, the grid and the three info lines are shown and the timer text is hidden.
        // Without one, a countdown replaces them.
        if (reward != null) {
            RecyclerView recyclerView = (RecyclerView) messageLayout
		    .findViewById(R.id.three_days_gift_recycler);
            // Any diamond reward goes first, as a locally drawn expirable item in group "timed"
            // whose time left is the diamond's expiration time. The reward's io items follow it.
            ArrayList imperialItems = new ArrayList<>();

            if (reward.getDiamondReward() != null) {
                ThreeDaysRewardWidget.Diamond diamondReward = reward.getDiamondReward();
                ItemsAdapter.ImperialItemLocalImage imperialItem = new ItemsAdapter.ImperialItemLocalImage();
                imperialItem.setGroup("timed");
                imperialItem.setTimeLeft(diamondReward.getExpirationTime());
                Integer value = diamondReward.getAmount();
                imperialItem.setQuantityVisual(NumberUtils.groupingFormat.format(value));
                imperialItem.setImageId(R.drawable.diamonds_reward);
                imperialItem.setExpirable(true);

                imperialItems.add(imperialItem);
            }

            if (reward.getIoItems() != null) {
                // Whether the array has one element or several, all io items are appended after
                // the diamond entry.
                if (reward.getIoItems().length == 1) {
                    imperialItems.add(reward.getIoItems()[0]);
                } else {
                    imperialItems.addAll(Arrays.asList(reward.getIoItems()));
                }

                // Turning off nested scrolling lets the grid scroll together with the enclosing
                // scroll view instead of on its own.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                ItemsAdapter itemsAdapter = new ItemsAdapter(null);
                itemsAdapter.useTimers = false;

                itemsAdapter.setItems(imperialItems);
                recyclerView.setAdapter(itemsAdapter);

            }
            timerText.setVisibility(View.GONE);

            ThreeDaysRewardWidget.InfoTexts infoTexts = rewardWidget.getInfoTexts();
            // If the info texts are missing, the three lines keep their layout text but are still
            // made visible.
            if (infoTexts != null) {
                firstItemText.setText(infoTexts.getInfoText1());
                secondItemText.setText(infoTexts.getInfoText2());
                thirdItemText.setText(infoTexts.getInfoText3());
            }
            firstItemText.setVisibility(View.VISIBLE);
            secondItemText.setVisibility(View.VISIBLE);
            thirdItemText.setVisibility(View.VISIBLE);
        } else {
            timerText.setVisibility(View.VISIBLE);
            // Seconds become milliseconds, so 86400 becomes 86,400,000, and task id 0 writes its
            // countdown into timerText.
            long timeLeftMillis = rewardWidget.getTimeLeft() * 1000L;
            // The dialog passes itself as the listener, so the timer's onErrorCode lands in this
            // class.
            countdownTimer = new CountdownTimer(this);
            countdownTimer.removeTask(0);
            CountdownTimer.CountdownTask task = new CountdownTimer.CountdownTask(timeLeftMillis,
                    0, timerText);
            countdownTimer.addTask(task);

            firstItemText.setVisibility(View.GONE);
            secondItemText.setVisibility(View.GONE);
            thirdItemText.setVisibility(View.GONE);
        }
        TextView subTitle = (TextView) messageLayout.findViewById(R.id.three_days_gift_sub_title);
        // A claimed reward gets the second subtitle text, and the view with id 113 is relabeled
        // and restyled as an OK button.
        if (isClaimed) {
            subTitle.setText(R.string.three_days_reward_info_text_2);
            Button btnOk = (Button) messageLayout.findViewById(113);
            btnOk.setText(R.string.ok);
            btnOk.setBackgroundResource(R.drawable.button_default_selector);
        } else {
            subTitle.setText(R.string.three_days_reward_info_text_1);
        }
    }

    @Override
    public void onDestroy() {
        // The timer exists only when no reward was present, hence the null check before stopping
        // it.
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onErrorCode(int controlId) {
        // Marks the widget's timer as elapsed before closing. getDialog() is checked because there
        // may be no dialog to dismiss.
        rewardWidget.markTimerElapsed();
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }
}
