/*
 * Runs a looping, layered battle animation on the login splash screen. When the splash view is
 * first about to draw, the scene compares the splash size with a 2560x1600 design canvas to get a
 * screen-to-design scale. It pairs each WarriorScenario constant with a child view and wraps both
 * in a WarriorAnimator, which places the view and plays the scenario's steps one after another. A
 * ScenarioTracker shared by the animators holds the loop until every warrior has played its last
 * step, then restarts them all together. onPause cancels and resets the views, and onResume
 * restarts the animators marked idle.
 */
package org.pelrirel.android.v6.mvc.view.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.AnimationsUtil;
import scene.SceneLifecycle;

public final class LoginFightScene implements SceneLifecycle {

	/**
	 * Size of the design canvas in which all centre, size and target values in WarriorScenario are
	 * given.
	 */
	private static int designWidth = 2560;
	private static int designHeight = 1600;
	/**
	 * Screen pixels per design pixel, set on pre-draw. They are static, so they are shared by
	 * every LoginFightScene instance, and the last scene to lay out sets them for all. For
	 * example, a 1280x800 splash gives 0.5 for both.
	 */
	private static float scaleX;
	private static float scaleY;

	private WarriorAnimator[] warriors;
	private ScenarioTracker scenarioTracker;
	/**
	 * Read during the first pre-draw and in onResume. If it is false at pre-draw, no tracker is
	 * created and no step starts, so it must be set before the splash is laid out.
	 */
	public boolean animationsEnabled = true;

	public LoginFightScene() {
	}

	@Override
	public final void onViewCreated(final View layout) {
		final View splash = layout.findViewById(R.id.new_login_view_splash);

		final ViewTreeObserver observer = splash.getViewTreeObserver();
		// The work waits for pre-draw because the splash has its final width and height only after
		// layout. Before that, getWidth and getHeight return 0 and both scales would be zero.
		observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public final boolean onPreDraw() {
				int width = splash.getWidth();
				int height = splash.getHeight();
				scaleX = (float) width / designWidth;
				scaleY = (float) height / designHeight;

				// One animator per enum constant, in declaration order, so warriors[i] belongs to
				// WarriorScenario.values()[i].
				warriors = new WarriorAnimator[WarriorScenario.values().length];

				if (animationsEnabled) {
					scenarioTracker = new ScenarioTracker();
				}

				for (int i = 0; i < warriors.length; i++) {
					final WarriorScenario scenario = WarriorScenario.values()[i];

					// If an id is not found, warrior stays null and the animator skips reset and
					// playback. Such a warrior never reaches its last step, so the joint restart
					// needs every view to be present.
					View warrior = null;
					switch (scenario) {
					case CLOUD:
						warrior = splash.findViewById(R.id.dust_two_login_view);
						break;
					case DUST:
						warrior = splash.findViewById(R.id.dust_one_login);
						break;
					case HORSEMAN_BACK:
						warrior = splash
								.findViewById(R.id.horseman_back_login_view);
						break;
					case HORSEMAN_FRONT:
						warrior = splash
								.findViewById(R.id.horseman_front_login_view);
						break;
					case HORSEMAN_MAIN:
						warrior = splash
								.findViewById(R.id.horseman_main_login_view);
						break;
					case PIKEMAN:
						warrior = splash.findViewById(R.id.warrior_one_login);
						break;
					case SOLDIER:
						warrior = splash
								.findViewById(R.id.warrior_main_login_view);
						break;
					}

					WarriorAnimator animator = new WarriorAnimator(warrior,
							scenario);
					// Places the view using its measured size before any step runs, so the first
					// step animates from the start pose.
					animator.reset();

					if (animationsEnabled) {
						animator.playNextAnimation();
					}
					warriors[i] = animator;
				}

				// A ViewTreeObserver captured earlier may no longer be alive, and removing a
				// listener from a dead observer throws, so the view's current observer is used
				// instead. Removing the listener makes the setup run once, and returning true lets
				// this draw go ahead.
				ViewTreeObserver target = observer.isAlive() ? observer
						: splash.getViewTreeObserver();
				target.removeOnPreDrawListener(this);
				return true;
			}
		});
	}

	@Override
	public final void onResume() {
		// warriors is null until the first pre-draw. Only idle animators are started, meaning ones
		// never started or ones stopped by onPause.
		if (warriors != null && animationsEnabled) {
			for (WarriorAnimator warrior : warriors) {
				if (warrior.idle) {
					warrior.playNextAnimation();
				}
			}
		}
	}

	@Override
	public final void onPause() {
		if (warriors != null) {
			for (WarriorAnimator warrior : warriors) {
				if (warrior.view != null) {
					// The listener is cleared before the running animation is cancelled. reset
					// then puts the view back in its start pose and sets the next step to 0.
					warrior.view.animate().setListener(null).cancel();
					warrior.reset();
					// Marks the animator for restart in onResume. Finished-scenario entries in the
					// tracker are cleared below, since every warrior restarts from its first step.
					warrior.idle = true;
				}
			}
			if (scenarioTracker != null) {
				scenarioTracker.finishedScenarios.clear();
			}
		}
	}

	/**
	 * Each constant describes one layer: the anchor type, scale and design-pixel centre where its
	 * view starts, its design width and height, and its ordered steps. Each first step has a start
	 * delay of 367 and later steps have 0, so all layers begin after the same pause and then run
	 * back to back. The last step of most constants returns to the initial centre and scale,
	 * because a restart does not call reset.
	 */
	public enum WarriorScenario {

		PIKEMAN(AnimationsUtil.MoveToType.MATCH_BOTTOM_LEFT, 1f, 1f, 304.6f, 706f,
				769, 514, new ScenarioAnimation(
						AnimationsUtil.MoveToType.MATCH_BOTTOM_RIGHT,
						new LinearInterpolator(), 744.6f, 706f, 1f, 1f, 1f,
						9700, 367), new ScenarioAnimation(
						AnimationsUtil.MoveToType.MATCH_BOTTOM_CENTER,
						new LinearInterpolator(), 743.8f, 706f, 1f, 1f, 1f,
						1200, 0), new ScenarioAnimation(
						AnimationsUtil.MoveToType.MATCH_BOTTOM_LEFT,
						new LinearInterpolator(), 304.6f, 706f, 1f, 1f, 1f,
						7200, 0)),

		SOLDIER(AnimationsUtil.MoveToType.MATCH_BOTTOM_LEFT, 1f, 1f, 629.1f, 738f,
				604, 514, new ScenarioAnimation(
						AnimationsUtil.MoveToType.MATCH_BOTTOM_RIGHT,
						new LinearInterpolator(), 909.1f, 738f, 1f, 1f, 1f,
						6100, 367), new ScenarioAnimation(
						AnimationsUtil.MoveToType.MATCH_BOTTOM_LEFT,
						new LinearInterpolator(), 629.1f, 738f, 1f, 1f, 1f,
						12000, 0)),

		HORSEMAN_MAIN(AnimationsUtil.MoveToType.MATCH_BOTTOM_CENTER, 0.95f, 0.95f,
				1660.5f, 543.6f, 633, 891, new ScenarioAnimation(
						AnimationsUtil.MoveToType.MATCH_BOTTOM_CENTER,
						new LinearInterpolator(), 1308.8f, 465.4f, 1f, 1f, 1f,
						7833, 367), new ScenarioAnimation(
						AnimationsUtil.MoveToType.MATCH_BOTTOM_CENTER,
						new LinearInterpolator(), 1309.9f, 465.6f, 1f, 1f, 1f,
						300, 0), new ScenarioAnimation(
						AnimationsUtil.MoveToType.MATCH_BOTTOM_CENTER,
						new LinearInterpolator(), 1660.9f, 544f, 1f, 0.95f,
						0.95f, 9967, 0)),

		HORSEMAN_BACK(AnimationsUtil.MoveToType.MATCH_BOTTOM_LEFT, 0.89f, 0.89f,
				1317.8f, 435f, 479, 626, new ScenarioAnimation(
						AnimationsUtil.MoveToType.MATCH_BOTTOM_RIGHT,
						new LinearInterpolator(), 923.8f, 501f, 1f, 1f, 1f,
						7233, 367), new ScenarioAnimation(
						AnimationsUtil.MoveToType.MATCH_BOTTOM_LEFT,
						new LinearInterpolator(), 1317.8f, 435f, 1f, 0.89f,
						0.89f, 10867, 0)),

		HORSEMAN_FRONT(AnimationsUtil.MoveToType.MATCH_BOTTOM_RIGHT, 1f, 1f, 2141.4f,
				665f, 794, 500, new ScenarioAnimation(
						AnimationsUtil.MoveToType.MATCH_BOTTOM_LEFT,
						new LinearInterpolator(), 1900.4f, 633f, 1f, 0.93f,
						0.93f, 8267, 367), new ScenarioAnimation(
						AnimationsUtil.MoveToType.MATCH_BOTTOM_LEFT,
						new LinearInterpolator(), 1901.2f, 633.1f, 1f, 0.93f,
						0.93f, 333, 0), new ScenarioAnimation(
						AnimationsUtil.MoveToType.MATCH_BOTTOM_RIGHT,
						new LinearInterpolator(), 2141.4f, 665f, 1f, 1f, 1f,
						9500, 0)),

		/**
		 * reset sets DUST to alpha 0, and its first step fades it in. It dims to 0.469 for three
		 * middle steps and ends at alpha 0, so each new cycle starts from an invisible view.
		 */
		DUST(AnimationsUtil.MoveToType.MATCH_BOTTOM_CENTER, 1f, 1f, 1824.8f, 579.1f,
				2560, 876, new ScenarioAnimation(
						AnimationsUtil.MoveToType.MATCH_BOTTOM_CENTER,
						new LinearInterpolator(), 1740.7f, 588.5f, 1f, 0.98f,
						0.98f, 567, 367), new ScenarioAnimation(
						AnimationsUtil.MoveToType.MATCH_BOTTOM_CENTER,
						new LinearInterpolator(), 1157.2f, 654.1f, 1f, 0.85f,
						0.85f, 5900, 0), new ScenarioAnimation(
						AnimationsUtil.MoveToType.MATCH_BOTTOM_CENTER,
						new LinearInterpolator(), 1069.9f, 664f, 0.469f, 0.83f,
						0.83f, 767, 0), new ScenarioAnimation(
						AnimationsUtil.MoveToType.MATCH_BOTTOM_CENTER,
						new LinearInterpolator(), 1156.7f, 654.3f, 0.469f,
						0.85f, 0.85f, 767, 0), new ScenarioAnimation(
						AnimationsUtil.MoveToType.MATCH_BOTTOM_CENTER,
						new LinearInterpolator(), 1160.5f, 653.9f, 0.469f,
						0.85f, 0.85f, 333, 0), new ScenarioAnimation(
						AnimationsUtil.MoveToType.MATCH_BOTTOM_CENTER,
						new LinearInterpolator(), 1721.6f, 590.7f, 1f, 0.98f,
						0.98f, 8666, 0), new ScenarioAnimation(
						AnimationsUtil.MoveToType.MATCH_BOTTOM_CENTER,
						new LinearInterpolator(), 1824.8f, 579.1f, 0f, 1f, 1f,
						1100, 0)),

		CLOUD(AnimationsUtil.MoveToType.MATCH_BOTTOM_CENTER, 1f, 1f, 287.4f, 628,
				2560, 646, new ScenarioAnimation(
						AnimationsUtil.MoveToType.MATCH_BOTTOM_CENTER,
						new LinearInterpolator(), 1039.6f, 628f, 0.9f, 1f, 1f,
						8267, 367), new ScenarioAnimation(
						AnimationsUtil.MoveToType.MATCH_BOTTOM_CENTER,
						new LinearInterpolator(), 1037f, 628f, 0.9f, 1f, 1f,
						333, 0), new ScenarioAnimation(
						AnimationsUtil.MoveToType.MATCH_BOTTOM_CENTER,
						new LinearInterpolator(), 287.4f, 628f, 0.9f, 1f, 1f,
						9500, 0));

		private WarriorScenario(AnimationsUtil.MoveToType initialPosition,
				float initialScaleX, float initialScaleY, float centerX,
				float centerY, int warriorWidth, int warriorHeight,
				ScenarioAnimation... animations) {
			this.originalWidth = warriorWidth;
			this.originalHeight = warriorHeight;
			this.initialPositionType = initialPosition;
			this.initialScaleX = initialScaleX;
			this.initialScaleY = initialScaleY;
			this.originalCenterX = centerX;
			this.originalCenterY = centerY;
			this.animations = animations;
		}

		private int originalWidth;
		private int originalHeight;
		private final AnimationsUtil.MoveToType initialPositionType;
		private float initialScaleX;
		private float initialScaleY;
		private float originalCenterX;
		private float originalCenterY;
		private ScenarioAnimation[] animations;

		/**
		 * One step holds the anchor type and design-pixel target passed to
		 * AnimationsUtil.getTargetPosition. It also holds the alpha, view scale, duration,
		 * interpolator and start delay passed to AnimationsUtil.animateView.
		 */
		static final class ScenarioAnimation {

			public ScenarioAnimation(AnimationsUtil.MoveToType moveToType,
					Interpolator interpolator, float x, float y, float alpha,
					float scaleX, float scaleY, long duration, long startDelay) {
				this.moveType = moveToType;
				this.interpolator = interpolator;
				this.targetX = x;
				this.targetY = y;
				this.alpha = alpha;
				this.scaleX = scaleX;
				this.scaleY = scaleY;
				this.duration = duration;
				this.startDelay = startDelay;
			}

			AnimationsUtil.MoveToType moveType;
			Interpolator interpolator;
			float targetX;
			float targetY;
			float alpha;
			float scaleX;
			float scaleY;
			long duration;
			long startDelay;
		}
	}

	/**
	 * Holds the scenarios whose last step has ended in the current cycle; because it is a set, a
	 * repeated add does not count twice. One tracker is shared by all animators of the scene, and
	 * it exists only if animations were enabled at pre-draw.
	 */
	final class ScenarioTracker {
		Set<WarriorScenario> finishedScenarios = new HashSet<WarriorScenario>();
	}

	final class WarriorAnimator {

		/**
		 * Index of the next step to play. It equals animations.size() once the last step has
		 * started, which is how the end callback knows the last step has finished.
		 */
		int animationIndex = 0;
		List<WarriorScenario.ScenarioAnimation> animations;
		WarriorScenario scenario;
		View view;
		/**
		 * Stays true until playNextAnimation starts a step, and onPause sets it back to true.
		 */
		boolean idle = true;

		public WarriorAnimator(View view, WarriorScenario scenario) {
			this.scenario = scenario;
			this.view = view;
			// Arrays.asList is backed by the scenario's own array, so this lists the same steps in
			// the same order.
			this.animations = Arrays.asList(scenario.animations);
		}

		public final void reset() {
			if (view == null) {
				return;
			}
			// The start pose uses the scenario's view scale and a position computed from the
			// measured view size, and makes the view visible.
			view.setScaleX(scenario.initialScaleX);
			view.setScaleY(scenario.initialScaleY);
			view.setX(computeX(view.getWidth()));
			view.setY(computeY(view.getHeight()));
			view.setVisibility(View.VISIBLE);
			if (WarriorScenario.DUST.equals(scenario)) {
				view.setAlpha(0f);
			}
			animationIndex = 0;
		}

		public final void playNextAnimation() {

			if (view == null) {
				return;
			}

			// Wraps after a full cycle, so the joint restart, which calls this on every animator,
			// begins again at step 0.
			if (animationIndex >= animations.size()) {
				animationIndex = 0;
			}

			WarriorScenario.ScenarioAnimation currentAnimation = animations
					.get(animationIndex++);

			// The target comes from the step's anchor type and design target, using both the
			// screen scale and the step's own view scale.
			Pair<Float, Float> currentXY = AnimationsUtil.getTargetPosition(currentAnimation.moveType,
					currentAnimation.targetX, currentAnimation.targetY,
					scenario.originalWidth, scenario.originalHeight, scaleX,
					scaleY, currentAnimation.scaleX, currentAnimation.scaleY);

			AnimationsUtil.animateView(view, currentAnimation.moveType,
					currentAnimation.scaleX, currentAnimation.scaleY,
					currentXY.first, currentXY.second, currentAnimation.alpha,
					currentAnimation.duration, currentAnimation.interpolator,
					currentAnimation.startDelay,
					new AnimatorListenerAdapter() {
						@Override
						public final void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							// For example, SOLDIER has two steps. Starting step 1 sets the index
							// to 2, which equals size, so the end of that step records SOLDIER
							// instead of chaining. Once all seven constants are recorded, the set
							// is cleared and every animator is started, and each wraps to step 0.
							if (animationIndex == animations.size()) {
								// restart all warriors together once every scenario has finished
								scenarioTracker.finishedScenarios.add(scenario);
								if (scenarioTracker.finishedScenarios.size() == WarriorScenario
										.values().length) {
									scenarioTracker.finishedScenarios.clear();
									for (WarriorAnimator animator : warriors) {
										animator.playNextAnimation();
									}
								}
							} else {
								playNextAnimation();
							}
						}
					});
			idle = false;
		}

		/**
		 * Puts the view's bottom edge at the design bottom, centreY + height*initialScaleY/2,
		 * scaled to the screen, then subtracts the view's measured height to get its top. For
		 * SOLDIER at scaleY 0.5 this is (738 + 257) * 0.5 = 497.5, minus the view height.
		 */
		private float computeY(int warriorHeight) {
			float centerY = scenario.originalCenterY;
			float height = scenario.originalHeight;
			float scale = scenario.initialScaleY;

			return (centerY + (height * scale / 2f)) * scaleY - warriorHeight;
		}

		/**
		 * Scales a design-pixel anchor to the screen according to the position type.
		 * MATCH_BOTTOM_CENTER uses the centre, MATCH_BOTTOM_LEFT uses the left edge centreX -
		 * width*scale/2, and MATCH_BOTTOM_RIGHT uses the right edge minus the view width. For
		 * PIKEMAN at scaleX 0.5 this is (304.6 - 384.5) * 0.5 = -39.95, partly off-screen to the
		 * left. Any other type gives 0.
		 */
		private float computeX(int warriorWidth) {
			float centerX = scenario.originalCenterX;
			float width = scenario.originalWidth;
			float scale = scenario.initialScaleX;

			switch (scenario.initialPositionType) {
			case MATCH_BOTTOM_CENTER:
				// warriorWidth / 2 is integer division, so halving an odd width rounds down.
				return centerX * scaleX - warriorWidth / 2;
			case MATCH_BOTTOM_LEFT:
				return (centerX - (width * scale / 2f)) * scaleX;
			case MATCH_BOTTOM_RIGHT:
				return (centerX + (width * scale / 2f)) * scaleX - warriorWidth;
			default:
				return 0;
			}
		}
	}
}
