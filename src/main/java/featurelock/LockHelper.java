package featurelock;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.util.Map;

import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.util.LevelsReward;

/**
 * Keeps parts of a screen in step with the features the player has not unlocked yet: the screen
 * names the level rewards it watches, and hears for each one whether it is locked (with the
 * server's lock info) whenever the locked features are applied. A locked part shows the lock
 * notice when tapped.
 *
 * Screens name the watched rewards getRewards, getLockedRewards, getRewardsList or
 * getLockedFeatures, and the change onLockChanged, onRewardLockChanged or onLockStateChanged;
 * each of these reaches the one a screen implements.
 */
public abstract class LockHelper {

	/** The locked features last applied, by reward id. */
	public Map<String, GlobalData.LockedFeatureInfo> lockedFeatures;

	public abstract void init();

	public LevelsReward[] getRewards() {
		return getLockedRewards();
	}

	public LevelsReward[] getLockedRewards() {
		return getRewardsList();
	}

	public LevelsReward[] getRewardsList() {
		return getLockedFeatures();
	}

	public LevelsReward[] getLockedFeatures() {
		return null;
	}

	public void onLockChanged(LevelsReward reward, GlobalData.LockedFeatureInfo info, boolean locked) {
		onRewardLockChanged(reward, info, locked);
	}

	public void onRewardLockChanged(LevelsReward reward, GlobalData.LockedFeatureInfo info, boolean locked) {
		onLockStateChanged(reward, info, locked);
	}

	public void onLockStateChanged(LevelsReward reward, GlobalData.LockedFeatureInfo info, boolean locked) {
	}

	public void setLockedFeatures(Map<String, GlobalData.LockedFeatureInfo> map) {
		this.lockedFeatures = map;
	}

	/** Tells each watched reward whether the map (locked features by reward id) locks it. */
	public void applyLocks(Map<String, GlobalData.LockedFeatureInfo> map) {
		applyLockedFeatures(map);
	}

	public void applyLockedFeatures(Map<String, GlobalData.LockedFeatureInfo> map) {
		setLockedFeatures(map);
		LevelsReward[] rewards = getRewards();
		if (rewards == null) {
			return;
		}
		for (LevelsReward reward : rewards) {
			GlobalData.LockedFeatureInfo info = map == null ? null : map.get(LevelsReward.getRewardId(reward));
			onLockChanged(reward, info, info != null);
		}
	}

	/** Taps on the views show the lock notice of the reward instead of their own action. */
	public void lockViews(final LevelsReward reward, final GlobalData.LockedFeatureInfo info,
			final FragmentManager fragmentManager, View... views) {
		for (View view : views) {
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showLockNotice(info, fragmentManager);
					}
				});
			}
		}
	}

	/** A locked view shows the lock notice when tapped; an unlocked one does its own action. */
	public void updateLockedView(View view, boolean locked, LevelsReward reward, GlobalData.LockedFeatureInfo info,
			FragmentManager fragmentManager, View.OnClickListener clickListener) {
		if (locked) {
			lockViews(reward, info, fragmentManager, view);
		} else if (view != null) {
			view.setOnClickListener(clickListener);
		}
	}

	/** The placeholder of a locked row stands for its reward: a tap shows the lock notice. */
	public void showRewardView(LevelsReward reward, GlobalData.LockedFeatureInfo info, FragmentManager fragmentManager,
			View placeholder) {
		lockViews(reward, info, fragmentManager, placeholder);
	}

	public static void showLockNotice(GlobalData.LockedFeatureInfo info, FragmentManager fragmentManager) {
		if (info != null && fragmentManager != null) {
			DialogFactory.createWithTitleAndMessage(DialogScreen.DialogType.FEATURE_LOCK, info.getTitle(),
					info.getMessage(), null).show(fragmentManager, "feature_lock");
		}
	}

	public static void setPadlockVisible(View padlock, boolean locked) {
		if (padlock != null) {
			padlock.setVisibility(locked ? View.VISIBLE : View.GONE);
		}
	}

	public static void updatePadlock(View padlock, boolean locked) {
		setPadlockVisible(padlock, locked);
	}

	public static void setTextDimmed(TextView textView, boolean dimmed) {
		if (textView != null) {
			textView.setAlpha(dimmed ? 0.5f : 1f);
		}
	}
}
