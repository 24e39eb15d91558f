/*
 * Keeps views under int keys, each with an enter and an exit animation and a shown flag, and plays
 * those animations on groups of them. showAll and hideAll pass every registered key to
 * runAnimations. That method sorts the holders by duration plus start offset, longest first, and
 * starts each one whose shown flag permits that direction and whose view is visible. The end
 * listener goes only to the first animation that actually starts. A started exit sets shown to
 * true and a started enter sets it to false, so repeated calls in the same direction start
 * nothing.
 */
package org.pelrirel.android.v6.mvc.view;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import utils.ArrayUtils;

public final class UIHidingHelper {

	public interface AnimationEndListener {
		void onAnimationEnd();

	}

	/**
	 * SparseArray keeps keys in ascending order, so getKeys and the copy made in runAnimations
	 * follow key order.
	 */
	public final SparseArray<AnimationHolder> holders = new SparseArray<>();

	/**
	 * enter and exit are animation resource ids loaded through AnimationUtils. A key already in
	 * use logs a warning and keeps the earlier registration.
	 */
	public void registerView(Context context, View view, int id, int enter, int exit) {
		// a key can be registered only once
		if (holders.get(id) != null) {
			Log.w(ArrayUtils.getTag(this), "Trying to handle a view with a key that is already in use!");
			return;
		}

		Animation enterAnim = AnimationUtils.loadAnimation(context, enter);
		Animation exitAnim = AnimationUtils.loadAnimation(context, exit);
		if (holders.get(id) != null) {
			Log.w(ArrayUtils.getTag(this), "Trying to handle a view with a key that is already in use!");
			return;
		}

		holders.put(id, new AnimationHolder(view, enterAnim, exitAnim, id));
	}

	/**
	 * Stops any animation still running on the view, then forgets the key; an unknown key changes
	 * nothing.
	 */
	public void unregisterView(int id) {
		AnimationHolder holder = holders.get(id);
		if (holder != null && holder.view != null) {
			holder.view.clearAnimation();
		}

		holders.remove(id);
	}

	public boolean showAll(AnimationEndListener listener) {
		Integer[] keys = getKeys();
		return runAnimations(AnimationType.ENTER, listener, keys);
	}

	public boolean hideAll(AnimationEndListener listener) {
		Integer[] keys = getKeys();
		return runAnimations(AnimationType.EXIT, listener, keys);
	}

	/**
	 * True only when no registered holder has shown set, which includes an empty helper, freshly
	 * registered views and views whose last started animation was an enter.
	 */
	public boolean allHidden() {
		Integer[] keys = getKeys();
		boolean allHidden = true;

		for (Integer id : keys) {
			AnimationHolder holder = holders.get(id);
			boolean currentHidden = !(holder != null && holder.shown);

			allHidden &= currentHidden;
		}

		return allHidden;
	}

	/**
	 * Runs an Enter/Exit animation according to the passed {@link AnimationType}
	 *
	 * @param type The type of animation to be played.
	 * @param listener The callback for when the animation has ended. <b>Note:</b> Only the last animation in the set will utilize the listener.
	 * @param keys The keys that mapped the views that will be animated.
	 *
	 * @return <code>true</code> if a new animation was run, <code>false</code> if not.
	 * */
	public boolean runAnimations(AnimationType type, AnimationEndListener listener, Integer... keys) {
		List<Integer> keysList = Arrays.asList(keys);

		// All holders are copied and sorted, then filtered by keys, so order follows timing, not
		// the order of the keys passed in.
		AnimationHolder[] temp = new AnimationHolder[holders.size()];
		for (int i = 0; i < temp.length; i++) {
			temp[i] = holders.valueAt(i);
		}

		Arrays.sort(temp, new AnimationOrderComparator(type));

		boolean started = false;
		for (AnimationHolder holder : temp) {
			if (keysList.contains(holder.key)) {
				// After the first success the rest run without a listener; holders before it that
				// failed to start do not use up the listener.
				if (started) {
					startAnimation(holder, type, null);
				} else {
					started = startAnimation(holder, type, listener);
				}
			}
		}


		return started;
	}

	public static boolean startAnimation(AnimationHolder holder, AnimationType type, AnimationEndListener listener) {
		boolean animationStarted = false;
		Animation animation = null;

		// XOR makes the flag act per direction: EXIT needs shown false (false ^ true = true) and
		// ENTER needs shown true (true ^ false = true); ENTER with shown false gives false ^ false
		// and returns at once.
		boolean checkShown = type == AnimationType.EXIT;
		boolean can = holder.shown ^ checkShown;
		if (!can) {
			return false;
		}

		switch (type) {
			case EXIT:
				animation = holder.exitAnimation;
				break;
			case ENTER:
				animation = holder.enterAnimation;
				break;
		}

		View view = holder.view;
		// An INVISIBLE or GONE view is not animated and its flag stays unchanged, so it does not
		// count as started.
		if (view != null && animation != null && view.getVisibility() != View.INVISIBLE && view.getVisibility() != View.GONE) {
			if (listener != null) {
				animation.setAnimationListener(new HidingAnimationEndListener(listener));
			}

			view.startAnimation(animation);

			animationStarted = true;
		}

		// The flag changes only when the animation really started, which keeps a skipped view
		// eligible for the next call in the same direction.
		if (animationStarted) {
			switch (type) {
				case EXIT:
					holder.shown = true;
					break;
				case ENTER:
					holder.shown = false;
					break;
			}
		}

		return animationStarted;
	}

	public Integer[] getKeys() {
		Integer[] keys = new Integer[holders.size()];
		for (int i = 0; i < keys.length; i++) {
			keys[i] = holders.keyAt(i);
		}

		return keys;
	}

	public enum AnimationType {
		ENTER, EXIT
	}

	public final class AnimationOrderComparator implements Comparator<AnimationHolder> {

		public final AnimationType type;
		public final boolean reverse;

		public AnimationOrderComparator(AnimationType type) {
			this.type = type;
			this.reverse = false;
		}

		@Override
		public int compare(AnimationHolder anim1, AnimationHolder anim) {
			Animation currentAnimation = null;

			switch (type) {
				case ENTER:
					currentAnimation = anim1.enterAnimation;
					break;
				case EXIT:
					currentAnimation = anim1.exitAnimation;
					break;
			}

			Animation nextAnimation = null;
			switch (type) {
				case ENTER:
					nextAnimation = anim.enterAnimation;
					break;
				case EXIT:
					nextAnimation = anim.exitAnimation;
					break;
			}

			// Each holder is ranked by duration plus start offset of the animation for this
			// direction; e.g. 300 plus 100 ranks as 400 and sorts ahead of 250 plus 0.
			long current = currentAnimation.getDuration() + currentAnimation.getStartOffset();
			long next = nextAnimation.getDuration() + nextAnimation.getStartOffset();

			int compared = Long.valueOf(current).compareTo(next);
			// reverse is always false here, so the comparison is negated and the longest timing
			// sorts first.
			compared = (!reverse ? compared * -1 : compared);

			return compared;
		}
	}

	/**
	 * Per-view state: shown starts false and is changed only by startAnimation.
	 */
	public final class AnimationHolder {

		public final Animation enterAnimation;
		public final Animation exitAnimation;
		public final View view;
		public boolean shown = false;
		public final int key;

		public AnimationHolder(View view, Animation enterAnimation, Animation exitAnimation, int id) {
			this.view = view;
			this.enterAnimation = enterAnimation;
			this.exitAnimation = exitAnimation;
			this.key = id;
		}
	}
}
