/*
 * Scrolls the credits up the screen as an animation: first a fade-in, then a slow linear slide
 * upward. onViewCreated starts it through refreshView. onPause strips listeners and cancels it,
 * and onResume starts a new run only when none is held. Nothing animates when the device does not
 * support animations.
 */
package org.pelrirel.android.seasons.settings;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.controller.LeaderboardPresenter;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.view.BaseView;

public class Credits extends BaseView {
	RelativeLayout creditsHost;
	private AnimatorSet animatorSetFadeInCredit;

	@Override
	public BasePresenter createPresenter() {
		return createController();
	}

	public LeaderboardPresenter createController() {
		return new LeaderboardPresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_credits;
	}

	@Override
	protected void onViewCreated(View view) {
		creditsHost = (RelativeLayout) view.findViewById(R.id.credits_host);
		refreshView();

	}

	private void addAnimationListener(final int duration,
			final float yOffsetText, final int yStartPositionOfText,
			ObjectAnimator animatorSlideDown) {
		animatorSlideDown.addListener(new CreditsAnimatorListener(this,
				yStartPositionOfText, yOffsetText, duration));
	}

	@Override
	protected void refreshView() {
		if (DeviceUtils.supportsAnimations()) {
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			// Screen height decides both distance and start value. At 720 px the offset is -2880
			// and the start is 720. At 1280 px the offset is -3520 and the start is 1500.
			boolean is7Inch = metrics.heightPixels > 800;

			float yOffsetText = -1
					* (float) (metrics.heightPixels * 2.75);
			int animationDuration = 30000;
			int yStartPositionOfText;
			if (!is7Inch) {
				yOffsetText = -1 * (metrics.heightPixels * 4);
				yStartPositionOfText = metrics.heightPixels;
			} else {
				yStartPositionOfText = 1500;
			}
			ObjectAnimator animatorSlideDownText = ObjectAnimator.ofFloat(
					creditsHost, "translationY", 0, yOffsetText);
			animatorSlideDownText.setDuration(animationDuration);
			// Together with the fade placed before it in the set, the slide starts about 3 seconds
			// after start and then runs 30 seconds.
			animatorSlideDownText.setStartDelay(1500);
			animatorSlideDownText
					.setInterpolator(new android.view.animation.LinearInterpolator());
			// The duration, offset and start position go to CreditsAnimatorListener, which listens
			// to the slide.
			addAnimationListener(animationDuration, yOffsetText,
					yStartPositionOfText, animatorSlideDownText);
			ObjectAnimator animatorFadeInCredits = ObjectAnimator.ofFloat(
					creditsHost, "alpha", 0, 1);
			animatorFadeInCredits.setDuration(1500);
			animatorSetFadeInCredit = new AnimatorSet();
			animatorSetFadeInCredit.play(animatorFadeInCredits).before(
					animatorSlideDownText);
			animatorSetFadeInCredit.start();
		}
	}

	@Override
	protected String getTitle() {
		return getString(R.string.credits);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (animatorSetFadeInCredit != null) {
			// Listeners are removed before cancel, because cancelling an animator notifies its
			// listeners of cancel and end.
			for (Animator child : animatorSetFadeInCredit.getChildAnimations()) {
				child.removeAllListeners();
			}
			animatorSetFadeInCredit.cancel();
			// Setting this to null is the signal onResume checks to start a new run.
			animatorSetFadeInCredit = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Also skips a second start right after onViewCreated, since the set is already non-null
		// then.
		if (animatorSetFadeInCredit == null && creditsHost != null) {
			refreshView();
		}
	}
}
