/*
 * Shows the rewarded-video offer from a RewardedVideoEntity: the allowed ad count, a cooldown
 * countdown, the ads left out of maxAds, the four resource rewards, and a button enabled only when
 * an ad is available. Clicking the button sets adWatched. On a later data load whose entity
 * reports isRewarded(), the rewards are added once to the active village's resource state, guarded
 * by rewardsAdded. The countdown runs in an AdCooldownTimer that is replaced on each load and
 * cancelled on stop.
 */
package org.pelrirel.android.seasons.view.village;

import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.pelrirel.common.model.entity.Building2;
import org.pelrirel.common.model.entity.RewardedVideoEntity;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.impl.LeaderboardPresenter;
import org.pelrirel.android.seasons.dialog.ProgressDialogFragment;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.view.BaseView;

public class RewardedVideoView extends BaseView {

	private TextView infoText, timeLeftLabel, adsLeftLabel, adsLeftValue;
	TextView timeLeftValue;
	private TextView woodValue, stoneValue, ironValue, goldValue;
	private CountDownTimer countDownTimer;
	/**
	 * Set by markAdWatched. It gates both the reward step in onDataReady and startAdLoad.
	 */
	public boolean adWatched;
	private boolean rewardsAdded;
	private Button showAdButton;
	private final int maxAds = 3;
	private int woodReward, stoneReward, ironReward, goldReward, couponsLeft;
	private boolean adAvailable;
	private ProgressDialogFragment videoManager;
	@Override
	public BasePresenter getController() {
		return newController();
	}

	public LeaderboardPresenter newController(){
		return new LeaderboardPresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_rewarded_video;
	}

	@Override
	protected void setupViews(View v) {

		infoText = (TextView)v.findViewById(R.id.info);

		// ads left and cooldown timer labels/values
		timeLeftLabel = (TextView)v.findViewById(R.id.time_left_text);
		timeLeftValue =(TextView) v.findViewById(R.id.time_left);
		adsLeftLabel = (TextView)v.findViewById(R.id.ads_left_text);
		adsLeftValue = (TextView)v.findViewById(R.id.ads_left);

		// rewards labels
		woodValue = (TextView)v.findViewById(R.id.wood_value);
		stoneValue = (TextView)v.findViewById(R.id.stone_value);
		ironValue = (TextView)v.findViewById(R.id.iron_value);
		goldValue = (TextView)v.findViewById(R.id.gold_value);

		showAdButton = (Button)v.findViewById(R.id.btn_show_ad);
		showAdButton.setOnClickListener(this);

        adWatched=false;
	}

	@Override
	protected void onDataReady() {
		// Fields are filled only while the view is added; otherwise the loaded data is not shown.
		if(isViewAdded()){
			// Info text with number of allowed ads
			couponsLeft=((RewardedVideoEntity)entity).getAllowedAdsCount();
			infoText.setText(getFormattedString(R.string.rewarded_video_info, new Object[]{""+couponsLeft}));

			// Time left label and value
			startCountdown(((RewardedVideoEntity)entity).getTimeLeft());

			// Ad counter label and value
			adsLeftLabel.setTypeface(ImperiaSeasonsApp.getTypeface(getHostActivity()));

			int adsLeft = ((RewardedVideoEntity)entity).getAdsLeft();
			// Shown as "left / max", e.g. 2 ads left gives "2 / 3".
			adsLeftValue.setText((adsLeft)+" / "+maxAds);
			adsLeftValue.setTypeface(ImperiaSeasonsApp.getTypeface(getHostActivity()));

			// Rewards labels
			woodReward = ((RewardedVideoEntity)entity).getWoodReward();
			woodValue.setText(""+woodReward);
			stoneReward=((RewardedVideoEntity)entity).getStoneReward();
			stoneValue.setText(""+stoneReward);
			ironReward=((RewardedVideoEntity)entity).getIronReward();
			ironValue.setText((""+ironReward));
			goldReward = ((RewardedVideoEntity)entity).getGoldReward();
			goldValue.setText(""+goldReward);

			adAvailable=((RewardedVideoEntity)entity).isAdAvailable();
			// The button is enabled only while the latest data reports an ad available.
			if(!adAvailable){
				showAdButton.setEnabled(false);
			}else{
				showAdButton.setEnabled(true);
			}

			// Rewards are added locally once for the ad watched here; the same rewarded data loaded
			// again, or in a reopened view, adds nothing.
			if(adWatched && !rewardsAdded && ((RewardedVideoEntity)entity).isRewarded()) {
				rewardsAdded = true;
				addRewardsToVillage();
			}
			refreshAdState();
		}
	}

	private void addRewardsToVillage(){
		// find village
		SeasonVillage activeVillage = getActiveVillage();

		// Each resource is raised by its reward, e.g. wood 500 with a reward of 50 becomes 550.
		// With no active village nothing changes, although rewardsAdded has already been set by
		// the caller.
		if(activeVillage != null) {
			// collect current resource values
			Building2 buildingDonJuan = activeVillage.getResourceState();
			int new_wood_value = buildingDonJuan.getWood();
			int new_stone_value = buildingDonJuan.getStone();
			int new_iron_value = buildingDonJuan.getIron();
			int new_gold_value = buildingDonJuan.getGold();

			// add rewards to respective values
			buildingDonJuan.setWood(new_wood_value+woodReward);
			buildingDonJuan.setStone(new_stone_value+stoneReward);
			buildingDonJuan.setIron(new_iron_value+ironReward);
			buildingDonJuan.setGold(new_gold_value+goldReward);

			// save changes to village
			activeVillage.setResourceState(buildingDonJuan);
		}
	}

	@Override
	public void onClick(View v) {
        // A click counts only once per view and only while the latest data reports an ad
        // available; otherwise it just logs.
        if((!adWatched)&&(adAvailable)) {
            markAdWatched();
        }else{
            Log.d("test","shouldn't show ad");
        }

	}

    private void markAdWatched(){
        adWatched=true;
    }

    protected void startCountdown(long timeLeft) {
		int color = getAppResources().getColor(R.color.TextColorDark);
		timeLeftValue.setTextColor(color);
		// Cancelling the old timer first keeps a single timer updating the label when data loads
		// again. A time of zero or less hides both time views instead.
		if(timeLeft>0) {
            timeLeftLabel.setVisibility(View.VISIBLE);
            timeLeftValue.setVisibility(View.VISIBLE);
			if (countDownTimer != null) countDownTimer.cancel();
			// Ticks every 1000, starting from the time left reported by the entity.
			countDownTimer = new AdCooldownTimer(this, timeLeft, 1000L).start();
		}else{
            timeLeftLabel.setVisibility(View.GONE);
            timeLeftValue.setVisibility(View.GONE);
        }
	}

	/**
	 * Formats the duration with TimeFormatter.formatDuration and sets it on the given view as
	 * spannable text.
	 */
	private void setTimeText(TextView view, Long time) {
		final SpannableStringBuilder timeText = new SpannableStringBuilder();
		timeText.append(TimeFormatter.formatDuration(time));
		view.setText(timeText, TextView.BufferType.SPANNABLE);
	}

	@Override
    public void onStop() {
        // Cancelling here stops the countdown ticks once the view is stopped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onStop();
    }

	/**
	 * When a progress dialog is held and not yet showing, it is shown. Any exception from that
	 * falls back to refreshData.
	 */
	public void refreshAdState(){
		try{
			if(videoManager!=null) {
				if (!videoManager.isShown()) {
					videoManager.show();
				}
			}
		}catch(Exception E){
			refreshData();
		}
	}

    @Override
    protected String getTitle() {
        return getLocalizedString(R.string.rewarded_view_title);
    }

	/**
	 * Starts AdLoadTask on a new background thread, but only while no ad has been marked as
	 * watched.
	 */
	final void startAdLoad(){
		if(!adWatched) {
			Thread adLoad = new Thread(new AdLoadTask(this));
			adLoad.start();
		}
	}
}
