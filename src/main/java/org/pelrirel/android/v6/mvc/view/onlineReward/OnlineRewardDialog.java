/*
 * Dialog that counts down to an online reward and then shows the reward grid and claim button.
 * onCreate registers the dialog as the controller's update listener, and onCreateView reads the
 * reward id and seconds left from its arguments. With time left it starts a local countdown;
 * otherwise, and again when the countdown reports, it asks the async service to open the reward.
 * Results come back through onHoldingResult: a reward entity restarts the timer and fills the
 * grid, and a successful claim shows a toast and closes the dialog. The claim button calls the
 * service's take request, and onDestroyView cancels the countdown.
 */
package org.pelrirel.android.v6.mvc.view.onlineReward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.animation3.AnimationFactory;
import ui.countdown.CountdownTimer;
import app.dialog.LoadingDialogBase;
import app.task.AppUtils;
import app.dialog3.MapHoldingsController;
import toast.MessageToaster;
import app.onlinereward.OnlineRewardDelegateCallback;
import app.onlinereward.OnlineRewardForwardCallback;
import app.onlinereward.OnlineRewardHost;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.animation.AnimationLayerImageView;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.onlineReward.OnlineClaimedRewardEntity;
import org.pelrirel.android.v6.mvc.entity.onlineReward.OnlineRewardEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.onlineReward.OnlineRewardAsyncService;
import org.pelrirel.android.v6.util.ViewUtils2;

public class OnlineRewardDialog extends LoadingDialogBase<OnlineRewardEntity, OnlineRewardHost> implements MapHoldingsController.HoldingResultListener {
    public IOButton claimButton;
    public GridView rewardsGrid;
    public View timerView;
    public TextView timerText;
    /**
     * Created on the first startTimer call with time left and reused by later calls.
     */
    public CountdownTimer countdownTimer;
    public AnimationLayerImageView rewardImage;
    public OnlineRewardEntity.OnlineReward[] rewards;

    /**
     * Returns no arguments; the id and time left read in onCreateView must already be in the
     * fragment's arguments.
     */
    @Override
    public final Bundle buildArguments() {
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration is skipped when there is no controller.
        if (controller != null) {
            controller.updateListener = this;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A tap anywhere on the root closes the dialog, so the root works as the outside area.
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.online_rewards_dialog, null);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        // Marking the frame, image and bubble clickable makes them consume their taps, so taps
        // inside the dialog do not reach the root's dismiss listener.
        RelativeLayout rl = layout.findViewById(R.id.dialog_frame_layout);
        rl.setClickable(true);
        AnimationLayerImageView bubble = layout.findViewById(R.id.dialog_tutorial_reward_image);
        bubble.setClickable(true);
        RelativeLayout bubble2 = layout.findViewById(R.id.bubble_message);
        bubble2.setClickable(true);

        claimButton = layout.findViewById(R.id.dialog_claim_button);
        rewardsGrid = layout.findViewById(R.id.rewards_grid_view);

        // Bundle getters return 0 for missing keys, so a missing time left is treated as expired
        // and opens the reward at once.
        Bundle arguments = getArguments();
        final long timeLeft = arguments.getLong("arg_time_left");
        final int id = arguments.getInt("arg_online_rewards_id");

        rewardImage = layout.findViewById(R.id.dialog_tutorial_reward_image);
        // When the two store constants are equal, a scaled static image is used; otherwise an
        // animation plays at full scale.
        if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.KINGDOMS)) {
            rewardImage.setScaleX(0.85f);
            rewardImage.setScaleY(0.85f);
            if (timeLeft > 0) {
                rewardImage.setImageResource(R.drawable.img_advisor_prize_closed);
            } else {
                rewardImage.setImageResource(R.drawable.img_advisor_prize);
            }
        } else {
            rewardImage.setScaleX(1f);
            rewardImage.setScaleY(1f);
            // The closed animation is used while time remains.
            final int rewardResId = timeLeft > 0 ? R.raw.tutorial_reward_closed : R.raw.tutorial_girl_reward;
            rewardImage.clearAnimation();
            // The animation is started only after layout so it is built with the view's real width
            // and height; it ping-pongs at 24 frames per second.
            ViewUtils2.runWhenLaidOut(rewardImage, new ViewUtils2.SizeCallback() {
                @Override
                public void onSizeAvailable(int width, int height) {
                    AnimationFactory.AnimationOptions options = new AnimationFactory.AnimationOptions(rewardResId);
                    options.width = width;
                    options.height = height;
                    options.pingPong = true;
                    options.frameRate = 24;
                    rewardImage.playAnimation(options, null, -1);
                }
            });
        }

        timerView = layout.findViewById(R.id.timer_view);
        timerText = layout.findViewById(R.id.timer_text_view);
        // A positive time starts the local countdown; zero or less requests the reward state from
        // the service through a forward callback on the controller.
        if (timeLeft > 0) {
            startTimer(id, timeLeft);
        } else {
            OnlineRewardHost host = controller;
            AsyncServiceFactory.createAsyncService(OnlineRewardAsyncService.class,
                    new OnlineRewardForwardCallback(host, host.listener)).openOnlineReward(id);
        }


        layout.findViewById(R.id.close_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // This looks up the same view as the claimButton field, so the listener is set on the view
        // the field refers to.
        IOButton claimButton = layout.findViewById(R.id.dialog_claim_button);
        claimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Claiming goes through a delegate callback built from the controller and its
                // listener.
                OnlineRewardHost host = controller;
                AsyncServiceFactory.createAsyncService(OnlineRewardAsyncService.class,
                        new OnlineRewardDelegateCallback(host, host.listener)).takeOnlineReward(id);
            }
        });

        return layout;
    }

    @Override
    public final void onDestroyView() {
        // Cancelling stops the countdown from updating the text view or calling the service after
        // the views are gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Receives the entities produced by the service calls.
     */
    @Override
    public final void onHoldingResult(Bundle bundle, Object entity) {
        // A reward entity carries its own id and time left, which either restart the countdown or
        // reveal the grid.
        if (entity instanceof OnlineRewardEntity) {
            OnlineRewardEntity rewardEntity = (OnlineRewardEntity) entity;
            int id = rewardEntity.getOnlineRewardId();
            long timeLeft = rewardEntity.getTimeLeft();
            startTimer(id, timeLeft);
            rewards = rewardEntity.getOnlineReward();
            // If the entity has no rewards, the grid keeps its previous adapter.
            if (rewards != null) {
                RewardsAdapter gridAdapter = new RewardsAdapter(rewards);
                rewardsGrid.setAdapter(gridAdapter);
            }
        } else if (entity instanceof OnlineClaimedRewardEntity && ((OnlineClaimedRewardEntity) entity).isSuccessfull()) {
            // Only successful claims reach this branch; other claimed entities are ignored here.
            OnlineClaimedRewardEntity claimedEntity = (OnlineClaimedRewardEntity) entity;
            // dismissAllowingStateLoss lets the dialog close even if the host's state has already
            // been saved.
            MessageToaster.show(PelriRelV6App.instance, claimedEntity.getTostMessage());
            dismissAllowingStateLoss();
        }
    }

    /**
     * Switches between the countdown view and the claim view based on the seconds left.
     */
    public final void startTimer(final int id, long timeLeft) {
        if (timeLeft > 0) {
            timerView.setVisibility(View.VISIBLE);
            claimButton.setVisibility(View.GONE);
            rewardsGrid.setVisibility(View.GONE);
            // Seconds are converted to milliseconds, for example 90 becomes 90000.
            long timeMillis = timeLeft * 1000L;
            String duration = AppUtils.formatDuration(timeMillis, true, true);
            timerText.setText(duration);

            // The listener captures the id passed on this first call; later calls reuse the same
            // timer and listener.
            if (countdownTimer == null) {
                CountdownTimer.CountdownListener listener = new CountdownTimer.CountdownListener() {
                    @Override
                    public void onErrorCode(int tag) {
                        OnlineRewardHost host = controller;
                        AsyncServiceFactory.createAsyncService(OnlineRewardAsyncService.class,
                                new OnlineRewardForwardCallback(host, host.listener)).openOnlineReward(id);
                    }
                };
                countdownTimer = new CountdownTimer(listener);
            }

            // Removing the task under the fixed tag before adding keeps a single countdown on the
            // timer text, so restarting replaces it.
            int tag = 77;
            countdownTimer.remove(tag);

            countdownTimer.add(new CountdownTimer.CountdownTask(timeMillis, tag, timerText));
        } else {
            // When no time is left, the timer is hidden and the claim button and grid are shown.
            timerView.setVisibility(View.GONE);
            claimButton.setVisibility(View.VISIBLE);
            rewardsGrid.setVisibility(View.VISIBLE);
        }

    }

}
