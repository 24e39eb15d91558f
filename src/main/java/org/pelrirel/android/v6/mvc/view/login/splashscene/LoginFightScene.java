/*
 * Runs the looping battle animation of the login splash screen. setUp loads each sprite's bitmap,
 * then waits for the first pre-draw, when the scene has a size. At that point it derives the
 * shared scale factors from a 2560x1600 design canvas, builds one WarriorSprite per
 * WarriorScenario, puts each at its start pose and starts its first step. Each sprite chains its
 * steps through its animator's end listener. When a sprite finishes its last step it records its
 * scenario in the shared CompletedTracker, and once every scenario is recorded all sprites restart
 * together. stopAnimations cancels and resets every sprite, and startAnimations restarts the idle
 * ones.
 */
package org.pelrirel.android.v6.mvc.view.login.splashscene;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.Pair;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.login2.LoginAnimationHost;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.AnimationsUtil.MoveToType;
import org.pelrirel.android.v6.util.BitmapHelper;

/**
 * LoginFightScene. Animates the warriors, horsemen and dust clouds of the login splash scene.
 */
public final class LoginFightScene implements LoginAnimationHost {

	/**
	 * Statics
	 */

	// scale factors
	public static float scaleX, scaleY;

	/**
	 * Models
	 */

	public enum WarriorScenario {
		// @formatter:off
		PIKEMAN(MoveToType.MATCH_BOTTOM_LEFT,
			1, 1, 304.6f, 706f, 769, 514,
			new WarriorAnimation(MoveToType.MATCH_BOTTOM_RIGHT, new LinearInterpolator(),
				744.6f, 706f, 1f, 1f, 1f, 9700L, 367L),
			new WarriorAnimation(MoveToType.MATCH_BOTTOM_CENTER, new LinearInterpolator(),
				743.8f, 706f, 1f, 1f, 1f, 1200L, 0L),
			new WarriorAnimation(MoveToType.MATCH_BOTTOM_LEFT, new LinearInterpolator(),
				304.6f, 706f, 1f, 1f, 1f, 7200L, 0L)),

		/**
		 * For every scenario the step durations add up to 18100 ms, and each first step waits 367
		 * ms. For example, SOLDIER is 6100 + 12000 and PIKEMAN is 9700 + 1200 + 7200. This equal
		 * cycle length lets the tracker restart all sprites in step, so a changed duration should
		 * be balanced elsewhere in the same scenario.
		 */
		SOLDIER(MoveToType.MATCH_BOTTOM_LEFT,
			1, 1, 629.1f, 738f, 604, 514,
			new WarriorAnimation(MoveToType.MATCH_BOTTOM_RIGHT, new LinearInterpolator(),
				909.1f, 738f, 1f, 1f, 1f, 6100L, 367L),
			new WarriorAnimation(MoveToType.MATCH_BOTTOM_LEFT, new LinearInterpolator(),
				629.1f, 738f, 1f, 1f, 1f, 12000L, 0L)),

		HORSEMAN_MAIN(MoveToType.MATCH_BOTTOM_CENTER,
			0.95f, 0.95f, 1660.5f, 543.6f, 633, 891,
			new WarriorAnimation(MoveToType.MATCH_BOTTOM_CENTER, new LinearInterpolator(),
				1308.8f, 465.4f, 1f, 1f, 1f, 7833L, 367L),
			new WarriorAnimation(MoveToType.MATCH_BOTTOM_CENTER, new LinearInterpolator(),
				1309.9f, 465.6f, 1f, 1f, 1f, 300L, 0L),
			new WarriorAnimation(MoveToType.MATCH_BOTTOM_CENTER, new LinearInterpolator(),
				1660.9f, 544f, 1f, 0.95f, 0.95f, 9967L, 0L)),

		HORSEMAN_BACK(MoveToType.MATCH_BOTTOM_LEFT,
			0.89f, 0.89f, 1317.8f, 435f, 479, 626,
			new WarriorAnimation(MoveToType.MATCH_BOTTOM_RIGHT, new LinearInterpolator(),
				923.8f, 501f, 1f, 1f, 1f, 7233L, 367L),
			new WarriorAnimation(MoveToType.MATCH_BOTTOM_LEFT, new LinearInterpolator(),
				1317.8f, 435f, 1f, 0.89f, 0.89f, 10867L, 0L)),

		HORSEMAN_FRONT(MoveToType.MATCH_BOTTOM_RIGHT,
			1, 1, 2141.4f, 665f, 794, 500,
			new WarriorAnimation(MoveToType.MATCH_BOTTOM_LEFT, new LinearInterpolator(),
				1900.4f, 633f, 1f, 0.93f, 0.93f, 8267L, 367L),
			new WarriorAnimation(MoveToType.MATCH_BOTTOM_LEFT, new LinearInterpolator(),
				1901.2f, 633.1f, 1f, 0.93f, 0.93f, 333L, 0L),
			new WarriorAnimation(MoveToType.MATCH_BOTTOM_RIGHT, new LinearInterpolator(),
				2141.4f, 665f, 1f, 1f, 1f, 9500L, 0L)),

		/**
		 * DUST starts transparent (see resetPosition), rises to full alpha in its first step and
		 * fades to 0 in its last step. This way it is invisible when the cycle restarts.
		 */
		DUST(MoveToType.MATCH_BOTTOM_CENTER,
			1, 1, 1824.8f, 579.1f, 2560, 876,
			new WarriorAnimation(MoveToType.MATCH_BOTTOM_CENTER, new LinearInterpolator(),
				1740.7f, 588.5f, 1f, 0.98f, 0.98f, 567L, 367L),
			new WarriorAnimation(MoveToType.MATCH_BOTTOM_CENTER, new LinearInterpolator(),
				1157.2f, 654.1f, 1f, 0.85f, 0.85f, 5900L, 0L),
			new WarriorAnimation(MoveToType.MATCH_BOTTOM_CENTER, new LinearInterpolator(),
				1069.9f, 664f, 0.469f, 0.83f, 0.83f, 767L, 0L),
			new WarriorAnimation(MoveToType.MATCH_BOTTOM_CENTER, new LinearInterpolator(),
				1156.7f, 654.3f, 0.469f, 0.85f, 0.85f, 767L, 0L),
			new WarriorAnimation(MoveToType.MATCH_BOTTOM_CENTER, new LinearInterpolator(),
				1160.5f, 653.9f, 0.469f, 0.85f, 0.85f, 333L, 0L),
			new WarriorAnimation(MoveToType.MATCH_BOTTOM_CENTER, new LinearInterpolator(),
				1721.6f, 590.7f, 1f, 0.98f, 0.98f, 8666L, 0L),
			new WarriorAnimation(MoveToType.MATCH_BOTTOM_CENTER, new LinearInterpolator(),
				1824.8f, 579.1f, 0f, 1f, 1f, 1100L, 0L)),

		CLOUD(MoveToType.MATCH_BOTTOM_CENTER,
			1, 1, 287.4f, 628f, 2560, 646,
			new WarriorAnimation(MoveToType.MATCH_BOTTOM_CENTER, new LinearInterpolator(),
				1039.6f, 628f, 0.9f, 1f, 1f, 8267L, 367L),
			new WarriorAnimation(MoveToType.MATCH_BOTTOM_CENTER, new LinearInterpolator(),
				1037f, 628f, 0.9f, 1f, 1f, 333L, 0L),
			new WarriorAnimation(MoveToType.MATCH_BOTTOM_CENTER, new LinearInterpolator(),
				287.4f, 628f, 0.9f, 1f, 1f, 9500L, 0L));
		// @formatter:on

		private int originalWidth;
		private int originalHeight;
		private final MoveToType initialPositionType;
		private float originalCenterX;
		private float originalCenterY;
		private float initialScaleX;
		private float initialScaleY;
		private WarriorAnimation[] animations;

		/**
		 * The arguments are: the start anchor type, the initial scale, the sprite's center in
		 * design coordinates, its unscaled width and height in design pixels, and then its steps
		 * in play order.
		 */
		WarriorScenario(MoveToType startAt, float initialScaleX, float initialScaleY, float originalCenterX,
				float originalCenterY, int originalWidth, int originalHeight, WarriorAnimation... animations) {
			this.originalWidth = originalWidth;
			this.originalHeight = originalHeight;
			this.initialPositionType = startAt;
			this.initialScaleX = initialScaleX;
			this.initialScaleY = initialScaleY;
			this.originalCenterX = originalCenterX;
			this.originalCenterY = originalCenterY;
			this.animations = animations;
		}

		/**
		 * Static accessors that take the constant as an argument and return its configuration
		 * field.
		 */
		public static WarriorAnimation[] getAnimations(WarriorScenario type) {
			return type.animations;
		}

		public static MoveToType getInitialPositionType(WarriorScenario type) {
			return type.initialPositionType;
		}

		public static float getInitialScaleX(WarriorScenario type) {
			return type.initialScaleX;
		}

		public static float getInitialScaleY(WarriorScenario type) {
			return type.initialScaleY;
		}

		public static float getOriginalCenterX(WarriorScenario type) {
			return type.originalCenterX;
		}

		public static float getOriginalCenterY(WarriorScenario type) {
			return type.originalCenterY;
		}

		public static int getOriginalHeight(WarriorScenario type) {
			return type.originalHeight;
		}

		public static int getOriginalWidth(WarriorScenario type) {
			return type.originalWidth;
		}

		/**
		 * One step of a scenario: where to anchor the view, the target point in design
		 * coordinates, the final alpha and scale, and the timing.
		 */
		public static final class WarriorAnimation {

			public final MoveToType moveType;
			public final Interpolator interpolator;
			public final long duration;
			public final float targetX;
			public final float targetY;
			public final long startDelay;
			public final float scaleX;
			public final float scaleY;
			public final float alpha;

			/**
			 * The argument order is targetX, targetY, alpha, scaleX, scaleY, duration, startDelay.
			 * For example, DUST's last step moves to (1824.8, 579.1) with alpha 0 and scale 1 over
			 * 1100 ms with no delay.
			 */
			public WarriorAnimation(MoveToType moveType, LinearInterpolator interpolator, float targetX,
					float targetY, float alpha, float scaleX, float scaleY, long duration, long startDelay) {
				this.moveType = moveType;
				this.interpolator = interpolator;
				this.targetX = targetX;
				this.targetY = targetY;
				this.alpha = alpha;
				this.scaleX = scaleX;
				this.scaleY = scaleY;
				this.duration = duration;
				this.startDelay = startDelay;
			}
		}
	}

	/**
	 * Models
	 */

	public final class CompletedTracker {

		/**
		 * Holds the scenarios that have finished their last step in the current cycle. It is
		 * cleared once it holds every scenario, or when animations stop.
		 */
		public final HashSet<WarriorScenario> completed = new HashSet<>();
	}

	public final class WarriorSprite {

		public final View view;
		public final List<WarriorScenario.WarriorAnimation> steps;
		public final WarriorScenario scenario;
		/**
		 * Index of the step to play next. playNextStep advances it before its animation ends, so
		 * in the end listener a value equal to steps.size() means the last step has just finished.
		 */
		public int stepIndex = 0;
		public boolean idle = true;

		public WarriorSprite(View v, WarriorScenario scenario) {
			this.scenario = scenario;
			view = v;
			steps = Arrays.asList(WarriorScenario.getAnimations(scenario));
		}

		public void playNextStep() {
			if (view == null) {
				return;
			}
			// Wraps back to the first step when a new cycle begins.
			if (stepIndex >= steps.size()) {
				stepIndex = 0;
			}
			final WarriorScenario.WarriorAnimation step = steps.get(stepIndex);
			stepIndex++;

			// determine final position
			float finalX;
			float finalY;
			Pair<Float, Float> anchorPos = Pair.create(0f, 0f);
			int w = WarriorScenario.getOriginalWidth(scenario);
			int h = WarriorScenario.getOriginalHeight(scenario);
			float anchorY;
			// Converts the step target into a screen-pixel anchor. The y value is the target plus
			// half the scaled original height, which gives the bottom edge. The x value is the
			// center, or is shifted by half the scaled width for the right or left edge. Example:
			// SOLDIER's first step (MATCH_BOTTOM_RIGHT, 909.1, 738, width 604, height 514, scale
			// 1) gives (1211.1, 995). On a 1280x800 scene that becomes (605.55, 497.5).
			switch (step.moveType) {
				case MATCH_BOTTOM_CENTER:
					anchorY = step.targetY + h * step.scaleY / 2;
					anchorPos = Pair.create(step.targetX * scaleX, anchorY * scaleY);
					break;
				case MATCH_BOTTOM_RIGHT:
					anchorPos = Pair.create((step.targetX + w * step.scaleX / 2) * scaleX, (step.targetY + h
							* step.scaleY / 2) * scaleY);
					break;
				case MATCH_BOTTOM_LEFT:
					anchorPos = Pair.create((step.targetX - w * step.scaleX / 2) * scaleX, (step.targetY + h
							* step.scaleY / 2) * scaleY);
					break;
			}
			finalX = anchorPos.first;
			finalY = anchorPos.second;

			// When the step ends, this either chains the next step or, after the last step,
			// reports completion. The sprite whose report fills the tracker restarts every sprite,
			// itself included.
			final AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {

				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					if (stepIndex == steps.size()) {
						// all steps of this sprite done - notify tracker that an animation cycle has ended
						CompletedTracker tracker = LoginFightScene.this.tracker;
						tracker.completed.add(scenario);
						// The count is compared with the number of enum constants, so the restart
						// waits for the slowest scenario.
						if (tracker.completed.size() == WarriorScenario.values().length) {
							tracker.completed.clear();
							for (WarriorSprite sprite : sprites) {
								sprite.playNextStep();
							}
						}
					} else {
						playNextStep();
					}
				}
			};

			final Rect position = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
			// A zero-size rect at the anchor, so its left, right, top, bottom and centers all
			// equal the anchor point.
			final Rect toPosition = new Rect((int) finalX, (int) finalY, (int) finalX, (int) finalY);

			float toY = position.top;
			float toX = position.left;
			// aligns the edge or center picked by the move type's position in MoveToType
			switch (step.moveType.ordinal()) {
				case 0:
					toX += toPosition.exactCenterX() - position.exactCenterX();
					toY += toPosition.exactCenterY() - position.exactCenterY();
					break;
				case 1: // MATCH_BOTTOM_CENTER
					toX += toPosition.exactCenterX() - position.exactCenterX();
					toY += toPosition.bottom - position.bottom;
					break;
				case 2:
					toX += toPosition.exactCenterX() - position.exactCenterX();
					toY += toPosition.top - position.top;
					break;
				case 3:
					toX += toPosition.right - position.right;
					toY += toPosition.exactCenterY() - position.exactCenterY();
					break;
				case 4:
					toX += toPosition.left - position.left;
					toY += toPosition.exactCenterY() - position.exactCenterY();
					break;
				case 5:
					toX += toPosition.left - position.left;
					toY += toPosition.top - position.top;
					break;
				case 6:
					toX += toPosition.right - position.right;
					toY += toPosition.top - position.top;
					break;
				case 7: // MATCH_BOTTOM_LEFT
					toX += toPosition.left - position.left;
					toY += toPosition.bottom - position.bottom;
					break;
				case 8: // MATCH_BOTTOM_RIGHT
					toX += toPosition.right - position.right;
					toY += toPosition.bottom - position.bottom;
					break;
			}
			anchorPos = Pair.create(toX, toY);
			toX = anchorPos.first;
			toY = anchorPos.second;

			// Each call replaces the view's listener. The listener stays attached to the view's
			// animator, which is why stopAnimations clears it before cancelling.
			ViewPropertyAnimator anim = view.animate().setInterpolator(step.interpolator)
					.setStartDelay(step.startDelay).setDuration(step.duration).setListener(listener);
			anim.scaleX(step.scaleX).scaleY(step.scaleY).x(toX).y(toY).alpha(step.alpha);
			// Marks the sprite as running so startAnimations does not start it a second time.
			idle = false;
		}

		// Needed in order to adjust initial location of views to be animated
		public void resetPosition() {
			// Puts the view at its scenario's start pose. The scale comes from the initial scale,
			// x is anchored by the initial position type, and y places the bottom edge at the
			// original center plus half the scaled height. Example for PIKEMAN: x = (304.6 - 769 /
			// 2) * scaleX = -79.9 * scaleX, and y = (706 + 257) * scaleY - view height.
			if (view == null) {
				return;
			}
			view.setScaleX(WarriorScenario.getInitialScaleX(scenario));
			view.setScaleY(WarriorScenario.getInitialScaleY(scenario));
			MoveToType startAt = WarriorScenario.getInitialPositionType(scenario);
			float newX = 0f;
			int width = view.getWidth();
			int height = view.getHeight();
			switch (startAt) {
				case MATCH_BOTTOM_CENTER:
					float originalCenterX = WarriorScenario.getOriginalCenterX(scenario);
					// Here scaleX is still the static factor, because the local scaleX below is
					// declared later in the switch block. This case uses the view's measured
					// width, while the other cases use the design width.
					newX = originalCenterX * scaleX - width / 2;
					break;
				case MATCH_BOTTOM_LEFT:
					originalCenterX = WarriorScenario.getOriginalCenterX(scenario);
					float w = WarriorScenario.getOriginalWidth(scenario);
					// From this line to the end of the switch, this local shadows the static scale
					// factor, which is why the next line qualifies it as LoginFightScene.scaleX.
					float scaleX = WarriorScenario.getInitialScaleX(scenario);
					newX = (originalCenterX - w * scaleX / 2) * LoginFightScene.scaleX;
					break;
				case MATCH_BOTTOM_RIGHT:
					originalCenterX = WarriorScenario.getOriginalCenterX(scenario);
					w = WarriorScenario.getOriginalWidth(scenario);
					scaleX = WarriorScenario.getInitialScaleX(scenario);
					newX = (originalCenterX + w * scaleX / 2) * LoginFightScene.scaleX - width;
					break;
			}
			view.setX(newX);

			float newY = 0f;
			float originalCenterY = WarriorScenario.getOriginalCenterY(scenario);
			float h = WarriorScenario.getOriginalHeight(scenario);
			float scaleY = WarriorScenario.getInitialScaleY(scenario);
			newY = (originalCenterY + h * scaleY / 2) * LoginFightScene.scaleY - height;
			view.setY(newY);

			view.setVisibility(View.VISIBLE);
			// DUST has to start transparent because its first step fades it in.
			if (WarriorScenario.DUST.equals(scenario)) {
				view.setAlpha(0f);
			}
			// Resets the index so the next start begins at the first step, including its 367 ms
			// delay.
			stepIndex = 0;
		}
	}

	/**
	 * Members
	 */
	public WarriorSprite[] sprites;
	/**
	 * Created only when animated is true at pre-draw time. The completion listener reads it, so it
	 * must exist before any step ends.
	 */
	public CompletedTracker tracker;
	/**
	 * When this is false, the sprites are still built and positioned, but no tracker is created
	 * and no step is played.
	 */
	public boolean animated = true;

	@Override
	public void setUp(View parentContainer) {
		// Without the splash container nothing is set up, and sprites stays null.
		final View sceneView = parentContainer.findViewById(R.id.new_login_view_splash);
		if (sceneView == null) {
			return;
		}
		Resources resources = sceneView.getResources();
		// Scenario views that are missing from the layout are skipped.
		ImageView imageView = (ImageView) findScenarioView(WarriorScenario.HORSEMAN_FRONT, sceneView);
		if (imageView != null) {
			imageView.setImageBitmap(BitmapHelper.decodeRawResource(resources, R.drawable.horseman3, 1));
		}
		imageView = (ImageView) findScenarioView(WarriorScenario.PIKEMAN, sceneView);
		if (imageView != null) {
			imageView.setImageBitmap(BitmapHelper.decodeRawResource(resources, R.drawable.warrior1, 1));
		}
		imageView = (ImageView) findScenarioView(WarriorScenario.SOLDIER, sceneView);
		if (imageView != null) {
			imageView.setImageBitmap(BitmapHelper.decodeRawResource(resources, R.drawable.warrior2, 1));
		}
		imageView = (ImageView) findScenarioView(WarriorScenario.HORSEMAN_MAIN, sceneView);
		if (imageView != null) {
			imageView.setImageBitmap(BitmapHelper.decodeRawResource(resources, R.drawable.horseman2, 1));
		}
		imageView = (ImageView) findScenarioView(WarriorScenario.HORSEMAN_BACK, sceneView);
		if (imageView != null) {
			imageView.setImageBitmap(BitmapHelper.decodeRawResource(resources, R.drawable.horseman1, 1));
		}
		imageView = (ImageView) findScenarioView(WarriorScenario.DUST, sceneView);
		if (imageView != null) {
			imageView.setImageBitmap(BitmapHelper.decodeRawResource(resources, R.drawable.dust_1, 2));
		}
		imageView = (ImageView) findScenarioView(WarriorScenario.CLOUD, sceneView);
		if (imageView != null) {
			imageView.setImageBitmap(BitmapHelper.decodeRawResource(resources, R.drawable.dust_2, 1));
		}

		final ViewTreeObserver treeObserver = sceneView.getViewTreeObserver();
		// View sizes are known only after layout. This listener therefore runs once before the
		// first draw and then removes itself.
		treeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				int cW = sceneView.getWidth();
				int cH = sceneView.getHeight();
				// The factors map design coordinates from the 2560x1600 canvas to pixels. For
				// example, a 1280x800 scene gives 0.5 and 0.5. Both fields are static, so every
				// instance shares them.
				scaleX = cW / 2560f;
				scaleY = cH / 1600f;

				// setup warrior sprites
				sprites = new WarriorSprite[WarriorScenario.values().length];
				if (animated) {
					tracker = new CompletedTracker();
				}
				for (int i = 0; i < sprites.length; i++) {
					View view = findScenarioView(WarriorScenario.values()[i], sceneView);
					WarriorSprite sprite = new WarriorSprite(view, WarriorScenario.values()[i]);
					sprite.resetPosition();
					if (animated) {
						sprite.playNextStep();
					}
					sprites[i] = sprite;
				}

				ViewTreeObserver observer = treeObserver;
				// The captured observer may no longer be alive, and removing a listener from a
				// dead observer throws an exception. In that case the view's current observer is
				// used instead.
				if (!observer.isAlive()) {
					observer = sceneView.getViewTreeObserver();
				}
				observer.removeOnPreDrawListener(this);

				// Returning true lets the current frame draw.
				return true;
			}
		});
	}

	/**
	 * Returns the view in the scene that belongs to the scenario, or null if the layout does not
	 * contain it.
	 */
	public static View findScenarioView(WarriorScenario scenario, View sceneView) {
		switch (scenario) {
			case CLOUD:
				return sceneView.findViewById(R.id.dust_two_login_view);
			case DUST:
				return sceneView.findViewById(R.id.dust_one_login);
			case HORSEMAN_BACK:
				return sceneView.findViewById(R.id.horseman_back_login_view);
			case PIKEMAN:
				return sceneView.findViewById(R.id.warrior_one_login);
			case HORSEMAN_FRONT:
				return sceneView.findViewById(R.id.horseman_front_login_view);
			case HORSEMAN_MAIN:
				return sceneView.findViewById(R.id.horseman_main_login_view);
			case SOLDIER:
				return sceneView.findViewById(R.id.warrior_main_login_view);
		}
		return null;
	}

	@Override
	public void startAnimations() {
		// Does nothing before the first pre-draw or when animations are off. Only idle sprites
		// start, so running sprites are not interrupted.
		if (sprites != null && animated) {
			for (WarriorSprite sprite : sprites) {
				if (sprite.idle) {
					sprite.playNextStep();
				}
			}
		}
	}

	@Override
	public void stopAnimations() {
		if (sprites != null) {
			for (WarriorSprite sprite : sprites) {
				if (sprite.view != null) {
					// The listener is cleared first so that cancelling does not trigger
					// onAnimationEnd, which would otherwise start the next step.
					sprite.view.animate().setListener(null).cancel();
				} else {
					continue;
				}
				sprite.resetPosition();
				sprite.idle = true;
			}
			if (tracker != null) {
				// Drops any partial cycle, so that after a restart every sprite has to finish
				// again before the next joint restart.
				tracker.completed.clear();
			}
		}
	}
}
