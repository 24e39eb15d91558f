/*
 * Shows a level-up dialog with the reached level and one row for each unlocked feature. Tapping a
 * row closes the dialog and opens the profile; the OK button only closes it. onCreate applies a
 * frameless style and clears the shared current-level data. When the view is built, it sends
 * analytics events, including milestone events for some levels. With null data, the inflated
 * layout is returned without any values or click handlers.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.levels.LevelData;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LevelsReward;

import app.analytics.AppsFlyerTracker;
import app.mvc.controller.Controller;

public class LevelUpDialog extends LoadingDialogBase<LevelData, Controller> {

	@Override
	public final Bundle buildArguments() {
		return null;
	}

	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		// The style is set before super.onCreate so it is in place when the dialog is built.
		setStyle(STYLE_NO_FRAME, R.style.TutorialDialog);
		super.onCreate(savedInstanceState);
		// The shared level data is cleared once this dialog exists; the dialog keeps its own
		// reference in data.
		PelriRelV6App.currentLevelData = null;
	}

	@Nullable
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_level_up, null);
		if (data != null) {
			int level = data.getLevel();
			TextView levelUpValue = (TextView) view.findViewById(R.id.level_number_value);
			String level_s = String.valueOf(level);
			levelUpValue.setText(level_s);
			LinearLayout levelsRewardsLayout = (LinearLayout) view.findViewById(R.id.rewards_layout);
			LevelData levelsData = data;
			// Rows already in the layout are removed first, so only this level's features are
			// listed.
			levelsRewardsLayout.removeAllViews();
			if ((levelsData != null) && levelsData.getFeaturesList() != null) {
				for (LevelData.Feature feature : levelsData.getFeaturesList()) {
					LinearLayout view_levels_reward = (LinearLayout) inflater.inflate(R.layout.view_levels_reward, null);
					// An unknown feature id gives a null reward; the row then keeps its layout's
					// default image but still shows the title.
					LevelsReward reward = LevelsReward.fromRewardCode(feature.getId());
					if (reward != null) {
						ImageView iv = (ImageView) view_levels_reward.findViewById(R.id.levels_reward_image);
						iv.setImageResource(GameIconResolver.getLevelsRewardIcon(reward));
					}
					String title = feature.getTitle();
					((TextView) view_levels_reward.findViewById(R.id.levels_reward_title)).setText(title);
					levelsRewardsLayout.addView(view_levels_reward);
					view_levels_reward.setOnClickListener(new LevelUpClickListener(this));
				}
			}
			IOButton okBtn = (IOButton) view.findViewById(R.id.level_up_btn_ok);
			okBtn.setBackgroundResource(R.drawable.button_green_selector);
			okBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					dismiss();
				}
			});
			int defaultCode = ReleaseConfigurations.DEFAULT_CODE;
			// Runs only when these two store constants are equal; it then sends a LevelUp event
			// with the level as text.
			if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS)) {
				Map<String, Object> eventValue = new HashMap<>();
				eventValue.put("level", level_s);
				AppsFlyerTracker.trackEvent("LevelUp", eventValue);
				Map<String, String> bugsnagValue = new HashMap<>();
				bugsnagValue.put("levelUpName", level_s);
				eventValue.put("level", level_s);
			}
			Map<String, Object> eventValues = new HashMap<>();
			eventValues.put("userId", String.valueOf(UserSingleton.getInstance().authVersion));
			int levelCode = data.getLevel();
			// Only levels 7, 10, 20 and 30 send a milestone event; for example, level 10 sends
			// acc_level_10_reached, and level 11 sends nothing.
			switch (levelCode) {
				case 7:
					AppsFlyerTracker.trackEvent("acc_level_7_reached", eventValues);
					break;
				case 10:
					AppsFlyerTracker.trackEvent("acc_level_10_reached", eventValues);
					break;
				case 20:
					AppsFlyerTracker.trackEvent("acc_level_20_reached", eventValues);
					break;
				case 30:
					AppsFlyerTracker.trackEvent("acc_level_30_reached", eventValues);
					break;
			}
		}
		return view;
	}
}
