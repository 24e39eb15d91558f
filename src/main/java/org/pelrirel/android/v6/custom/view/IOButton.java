/*
 * Styles a Button from XML attributes and its label, and draws frame animations on top of it.
 * Construction reads the size, styled and glow flags. Outside the layout editor it then passes the
 * style and background names taken from the raw attribute set to a lazily made ButtonRedactor. The
 * redactor picks a rotating default background, a close, positive or negative background matched
 * against localized labels, and an enabled or disabled text color. While styled is true, setText
 * and setEnabled rerun parts of that styling. A shine effect, a click lightning effect and a glow
 * drawable are painted after the button in onDraw, and both effects are disposed when they end or
 * on detach.
 */
package org.pelrirel.android.v6.custom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.Button;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;

import app.animation3.AnimationFactory.AnimationOptions;
import app.animation3.AnimationSettings;
import app.animation3.FlaPlayer;
import app.animation3.FlashAnimationView;
import app.animation3.FrameTimer;
import attrs.StyleAttributes;

/**
 * Extends the platform Button directly. All styling and animation state lives in the public fields
 * below, which the nested redactor and click guard read and write.
 */
@SuppressLint("AppCompatCustomView")
public class IOButton extends Button {

	/**
	 * LARGE or SMALL, read from attribute index 0. It picks which variant of the default and
	 * labelled backgrounds is applied.
	 */
	public Size size;
	/**
	 * Read from attribute index 2, default true. While it is true, construction, setText and
	 * setEnabled go through the redactor.
	 */
	public boolean styled;
	/**
	 * Non-null only while an animation is alive. Each effect is disposed and set to null when it
	 * ends, on detach, or when the button is hidden or clicked; onDraw draws lightning in
	 * preference to shine.
	 */
	public FlashAnimationView shineEffect;
	public FlashAnimationView lightningEffect;

	public boolean glowActive = false;
	public AnimationDrawable glowAnimation;
	/**
	 * The last drawable passed to setBackgroundDrawable. Labelled backgrounds save and restore it,
	 * so a later unlabelled text can bring the caller's background back.
	 */
	public Drawable originalBackground;
	/**
	 * The caller's own text colors. The disabled color is applied without overwriting this field,
	 * so re-enabling the button restores them.
	 */
	public ColorStateList textColors;

	public boolean dirty = false;
	/**
	 * Cached on the first lightning draw and enlarged by dp20 on every side; it is not recomputed
	 * afterwards, even if the view is resized.
	 */
	public Rect clipBounds;
	public ButtonRedactor redactor;
	public boolean disableDiamondAnimation;
	/**
	 * The last id passed to setBackgroundResource. isDiamondStyle and getAnimationId compare
	 * against it.
	 */
	public int backgroundResId;
	public String styleName;
	public boolean skipAnimation;

	public IOButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(context, attrs);
	}

	public IOButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(context, attrs);
	}

	public IOButton(ContextWrapper contextWrapper) {
		super(contextWrapper);
		applyAttributes(contextWrapper, null);
	}

	/**
	 * Inflate attributes
	 */
	public final void applyAttributes(Context context, AttributeSet attrs) {
		// Reads attrSetC index 0 (size, default 1, which is LARGE), index 1 (glow, default off)
		// and index 2 (styled, default on).
		final TypedArray styledAttrs = context.getTheme()
				.obtainStyledAttributes(attrs, StyleAttributes.attrSetC, 0, 0);
		try {
			// fromValue throws for any value other than 0 or 1.
			size = Size.fromValue(styledAttrs.getInteger(0, 1));
			styled = styledAttrs.getBoolean(2, true);
			glowActive = styledAttrs.getBoolean(1, false);
		} finally {
			// Recycled in finally so the TypedArray is returned even if fromValue throws.
			styledAttrs.recycle();
		}

		// styleName is assigned only after styling. Any isDiamondStyle check made during
		// applyStyleFor therefore depends on backgroundResId alone.
		if (styled && !isInEditMode()) {
			Pair<String, String> style = getInitialStyling(attrs);
			getRedactor().applyStyleFor(this, style.first, style.second);
			styleName = style.first;
		}

		// Runs for unstyled buttons too. With false it only records the flag, because no glow
		// drawable exists yet.
		updateGlow(context, glowActive);
	}

	private Pair<String, String> getInitialStyling(AttributeSet attrs) {
		String styleName = "NoStyle";
		String backgroundStyleName = "NoBackground";
		if (attrs != null) {
			// stops once two of the looked-for attributes have been read
			boolean attributeFound = false;
			for (int i = 0; i < attrs.getAttributeCount(); i++) {
				String name = attrs.getAttributeName(i);
				String value = attrs.getAttributeValue(i);
				if (name.equals("style")) {
					// The style's resource id, or 0 when the value is not a resolved reference.
					int styleId = attrs.getAttributeResourceValue(i, 0);
					if (styleId == R.style.ImperiaButtonDiamond) {
						styleName = "ImperiaButtonDiamond";
					} else if (styleId == R.style.ImperiaButtonDiamondSmall) {
						styleName = "ImperiaButtonDiamondSmall";
					} else {
						// A resolved style id gives its entry name. Otherwise, for a value such as
						// "@style/Foo", lastIndexOf gives 6 and the substring is "Foo"; with no
						// slash it returns -1, so the whole value is kept.
						int lastIndexOf = value.lastIndexOf("/");
						styleName = styleId != 0 ? getResources().getResourceEntryName(styleId)
								: value.substring(lastIndexOf + 1);
					}
					if (attributeFound) {
						break;
					}
					attributeFound = true;
				}
				if (name.equals("background")) {
					// Only the text after the last slash is kept. applyStyleFor only checks
					// whether the result equals NoBackground.
					int lastIndexOf = value.lastIndexOf("/");
					backgroundStyleName = value.substring(lastIndexOf + 1);
					if (attributeFound) {
						break;
					}
					attributeFound = true;
				}
			}
		}

		return Pair.create(styleName, backgroundStyleName);
	}

	/**
	 * Creates the shine only when none exists, so repeat calls do nothing while one is alive. It
	 * is sized to the current view, and its top is raised by 7% of the height: a 100 px tall
	 * button gives positionY -7.
	 */
	public void startShineAnimation() {
		if (shineEffect == null) {
			final AnimationOptions options = new AnimationOptions(
					R.raw.button_shine);
			final int height = getHeight();
			options.width = getWidth();
			options.height = height;
			options.positionX = 0.0f;
			options.positionY = height * -0.07f;

			shineEffect = (FlashAnimationView) options.create(this);
			shineEffect.setLoopMode(45);
			shineEffect.listener = new FlaPlayer.FlaPlayerListener() {
				@Override
				public final void onEnd() {
					shineEffect.dispose();
					shineEffect = null;
				}

				@Override
				public final void onLoop() {
				}
			};

			// Playback starts from frame 0 one second later, and only if the button is still
			// visible; otherwise the effect is dropped. If the effect was disposed in the meantime
			// by its end, a click or detach, this runnable does nothing.
			postDelayed(new Runnable() {
				@Override
				public final void run() {
					if (shineEffect != null) {
						if (getVisibility() == View.VISIBLE) {
							shineEffect.gotoFrame(0);
						} else {
							shineEffect.dispose();
							shineEffect = null;
						}
					}
				}
			}, 1000L);
		}
	}

	/**
	 * The disable flag overrides both checks. Otherwise four selector ids or the two diamond style
	 * names qualify. The result drives delayed lightning placement on attach and on background
	 * change, and the choice of click animation.
	 */
	public boolean isDiamondStyle() {
		if (disableDiamondAnimation) {
			return false;
		}
		if (backgroundResId == R.drawable.button_diamonds_selector
				|| backgroundResId == R.drawable.button_diamonds_selector_small
				|| backgroundResId == R.drawable.button_best_offer_selector
				|| backgroundResId == R.drawable.button_green_selector) {
			return true;
		}
		if (styleName != null
				&& (styleName.equals("ImperiaButtonDiamond") || styleName
						.equals("ImperiaButtonDiamondSmall"))) {
			return true;
		}
		return false;
	}

	/**
	 * The glow drawable is loaded once and kept. Its callback is this view, so its frame changes
	 * reach verifyDrawable and invalidateDrawable. Turning the glow off stops the drawable but
	 * keeps it for reuse.
	 */
	public final void updateGlow(Context context, boolean activate) {
		glowActive = activate;
		if (activate) {
			if (glowAnimation == null) {
				glowAnimation = (AnimationDrawable) context.getResources()
						.getDrawable(R.drawable.animation_button_glow_large);
				glowAnimation.setCallback(this);
			}
			if (!glowAnimation.isRunning()) {
				glowAnimation.start();
			}
		} else {
			if (glowAnimation != null) {
				glowAnimation.stop();
			}
		}
	}

	/**
	 * Accepts the glow, which is not the background, so it may schedule frame updates through this
	 * view.
	 */
	@Override
	public final boolean verifyDrawable(Drawable who) {
		return who == glowAnimation || super.verifyDrawable(who);
	}

	@Override
	public final void invalidateDrawable(Drawable drawable) {
		// The glow is painted by onDraw across the whole button, so a frame change redraws the
		// entire view.
		if (drawable == glowAnimation) {
			invalidate();
		} else {
			super.invalidateDrawable(drawable);
		}
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Diamond buttons get PositionButtonLightning 200 ms after attach; setBackgroundResource
		// schedules the same.
		if (isDiamondStyle()) {
			postDelayed(new PositionButtonLightning(this), 200);
		}
	}

	@Override
	public final void onDetachedFromWindow() {
		// Frees both effects and drops the redactor. If styling is needed again, getRedactor
		// builds a new one.
		if (lightningEffect != null) {
			lightningEffect.dispose();
			lightningEffect = null;
		}
		if (shineEffect != null) {
			shineEffect.dispose();
			shineEffect = null;
		}
		this.redactor = null;
		super.onDetachedFromWindow();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// skipAnimation hides every overlay, the glow included, but does not stop any of them.
		if (!skipAnimation) {
			if (lightningEffect != null) {
				// save and restoreToCount keep the widened clip within this draw. The inset is
				// negative, so the clip grows: with dp20 at 40 px, a 100x50 clip becomes 180x130,
				// letting the lightning spill past the edges.
				final int saveCount = canvas.save();
				if (clipBounds == null) {
					clipBounds = canvas.getClipBounds();
					final int inset = -getResources().getDimensionPixelSize(
							R.dimen.dp20);
					clipBounds.inset(inset, inset);
				}
				canvas.clipRect(clipBounds);
				lightningEffect.draw(canvas);
				canvas.restoreToCount(saveCount);
			} else if (shineEffect != null) {
				shineEffect.draw(canvas);
			}

			if (glowActive) {
				// Draws the glow's current frame stretched over the whole view, on top of the text
				// and effects.
				Drawable drawable = glowAnimation.getCurrent();
				drawable.setBounds(0, 0, getWidth(), getHeight());
				drawable.draw(canvas);
			}
		}
	}

	@Deprecated
	@Override
	public void setBackgroundDrawable(Drawable background) {
		super.setBackgroundDrawable(background);
		originalBackground = background;
	}

	@Override
	public void setBackgroundResource(int resId) {
		// The id is recorded after the platform call. Each change that qualifies as diamond queues
		// another lightning positioning.
		super.setBackgroundResource(resId);
		backgroundResId = resId;
		if (isDiamondStyle()) {
			postDelayed(new PositionButtonLightning(this), 200);
		}
	}

	public void setDisableDiamondAnimation(boolean disableDiamondAnimation) {
		this.disableDiamondAnimation = disableDiamondAnimation;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// styled is false until applyAttributes reads it, so calls made during the superclass
		// constructor skip the redactor.
		if (styled) {
			getRedactor().applyTextAndFrameColor(this, enabled);
		}
	}

	public void setSkipAnimation(boolean skipAnimation) {
		this.skipAnimation = skipAnimation;
	}

	@Override
	public void setTextColor(int color) {
		super.setTextColor(color);
		// Wraps a single color so that textColors always holds a ColorStateList.
		this.textColors = ColorStateList.valueOf(color);
	}

	@Override
	public void setTextColor(ColorStateList colors) {
		super.setTextColor(colors);
		this.textColors = colors;
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// Every listener, null included, is wrapped so that clicks pass through ClickGuard's
		// animation; each call replaces the previous guard.
		super.setOnClickListener(new ClickGuard(this, l));
	}

	public enum Size {
		SMALL(0), LARGE(1);

		private int value;

		private Size(int value) {
			this.value = value;
		}

		/**
		 * Linear search over the two constants; any other value, such as 2, throws.
		 */
		public static Size fromValue(int value) {
			for (Size size : Size.values()) {
				if (size.value == value) {
					return size;
				}
			}
			throw new IllegalArgumentException("Not a valid size value!");
		}
	}

	public enum DefaultButtonBackground {
		VERSION_1(R.drawable.button_default_selector,
				R.drawable.button_default_selector_small), VERSION_2(
						R.drawable.button_default_selector_v2,
						R.drawable.button_default_selector_small_v2), VERSION_3(
								R.drawable.button_default_selector_v3,
								R.drawable.button_default_selector_small_v3);

		/**
		 * Arrays.asList over the values array, shuffled once when the class loads. The order of
		 * the three versions therefore differs between processes but is fixed within one.
		 */
		public static final List<DefaultButtonBackground> values;
		/**
		 * A queue copied from the shuffled list. Backgrounds are taken from it in that order and
		 * it is refilled when empty.
		 */
		public static final ArrayDeque<DefaultButtonBackground> pool;
		private int bgrResId;
		private int bgrResIdSmall;

		static {
			values = Arrays.asList(values());
			Collections.shuffle(values);
			pool = new ArrayDeque<DefaultButtonBackground>(values);
		}

		DefaultButtonBackground(int bgrResId, int bgrResIdSmall) {
			this.bgrResId = bgrResId;
			this.bgrResIdSmall = bgrResIdSmall;
		}

		/**
		 * LARGE returns the normal drawable and SMALL the small one.
		 */
		public final int resIdFor(Size size) {
			switch (size) {
			case LARGE:
				return bgrResId;
			case SMALL:
				return bgrResIdSmall;
			default:
				throw new IllegalArgumentException("Size not supported: "
						+ size.toString());
			}
		}

	}

	/**
	 * Static styling helpers, plus a per-button instance whose only job is to listen for locale
	 * changes so the label sets are reloaded.
	 */
	public static final class ButtonRedactor implements
			PelriRelV6App.LocaleListener {

		/**
		 * Resolved when the class loads, through the app singleton, which must already be set.
		 */
		public static final String defaultStyleName = PelriRelV6App.instance
				.getResources().getResourceEntryName(
						R.style.ImperiaButtonDefault);
		public static final String smallStyleName = PelriRelV6App.instance
				.getResources().getResourceEntryName(
						R.style.ImperiaButtonDefaultSmall);

		public static final int[] positiveLabelIds = { R.string.yes,
				R.string.ok, R.string.done, R.string.tutorial_take_reward,
				R.string.quests_collect_reward,
				R.string.dialog_rate_us_btn_positive };
		public static final int[] negativeLabelIds = { R.string.no,
				R.string.cancel };
		/**
		 * Button text is matched against these by exact string equality, for example the localized
		 * string for yes.
		 */
		public static final HashSet<String> positiveLabels;
		public static final HashSet<String> negativeLabels;

		public static String closeLabel;

		static {
			Resources resources = PelriRelV6App.instance.getResources();

			positiveLabels = new HashSet<String>();
			negativeLabels = new HashSet<String>();
			loadLabels(resources);
		}

		/**
		 * Clears and refills both sets, so a locale change replaces the old strings rather than
		 * adding to them.
		 */
		public static void loadLabels(Resources resources) {
			closeLabel = resources.getString(R.string.close);

			positiveLabels.clear();
			for (int id : positiveLabelIds) {
				positiveLabels.add(resources.getString(id));
			}

			negativeLabels.clear();
			for (int id : negativeLabelIds) {
				negativeLabels.add(resources.getString(id));
			}
		}

		public ButtonRedactor(IOButton button) {

			// The button is only checked for null; it is not stored.
			if (button == null) {
				throw new IllegalArgumentException(
						"Can not perform styling on null!");
			}

			Set<PelriRelV6App.LocaleListener> listeners = PelriRelV6App.instance.localeListeners;
			// Registers with the app's locale listener set only when that set exists.
			if (listeners != null) {
				listeners.add(this);
			}
		}

		/**
		 * Add {@link DefaultButtonBackground} size to the current button, if
		 * the button doesn't have a style.
		 * 
		 * @param button
		 *            is the button who's background will be modified.
		 * @param sizeStyleName
		 *            the current style of the button, and extracted the size
		 *            from the name for the resource.
		 */
		private static void applyDefaultBackground(IOButton button,
				String sizeStyleName) {
			// Default-style and NoStyle buttons get the large variant and the small default style
			// gets the small one; other styles keep their background. Each call takes the next
			// version from the shared pool, so three buttons in a row get three different versions
			// and a fourth starts the cycle again.
			if (defaultStyleName.equals(sizeStyleName)
					|| noStyle.equals(sizeStyleName)) {
				if (DefaultButtonBackground.pool.size() == 0) {
					DefaultButtonBackground.pool
							.addAll(DefaultButtonBackground.values);
				}
				DefaultButtonBackground backgroundVersion = DefaultButtonBackground.pool
						.poll();
				button.setBackgroundResource(backgroundVersion
						.resIdFor(Size.LARGE));
			} else if (smallStyleName.equals(sizeStyleName)) {
				if (DefaultButtonBackground.pool.size() == 0) {
					DefaultButtonBackground.pool
							.addAll(DefaultButtonBackground.values);
				}
				DefaultButtonBackground backgroundVersion = DefaultButtonBackground.pool
						.poll();
				button.setBackgroundResource(backgroundVersion
						.resIdFor(Size.SMALL));
			}
		}

		/**
		 * Add the appropriate positive, negative or close button background.
		 */
		public static void applyBackgroundFor(IOButton button,
				String buttonText) {
			// Checks close first, then positive, then negative, so text found in more than one set
			// gets the first match.
			if (closeLabel.equals(buttonText)) {
				if (button.size == Size.LARGE) {
					// The selector set next would otherwise become originalBackground via
					// setBackgroundDrawable. Saving it and restoring it afterwards keeps the
					// caller's background for later unlabelled text.
					Drawable background = button.originalBackground;
					button.setBackgroundResource(R.drawable.button_close_selector);
					button.originalBackground = background;
				} else {
					Drawable background = button.originalBackground;
					button.setBackgroundResource(R.drawable.button_close_selector_small);
					button.originalBackground = background;
				}
			} else if (positiveLabels.contains(buttonText)) {
				if (button.size == Size.LARGE) {
					Drawable background = button.originalBackground;
					button.setBackgroundResource(R.drawable.button_positive_selector);
					button.originalBackground = background;
				} else {
					Drawable background = button.originalBackground;
					button.setBackgroundResource(R.drawable.button_positive_selector_small);
					button.originalBackground = background;
				}
			} else if (negativeLabels.contains(buttonText)) {
				if (button.size == Size.LARGE) {
					Drawable background = button.originalBackground;
					button.setBackgroundResource(R.drawable.button_negative_selector);
					button.originalBackground = background;
				} else {
					Drawable background = button.originalBackground;
					button.setBackgroundResource(R.drawable.button_negative_selector_small);
					button.originalBackground = background;
				}
			} else {
				// Restores the caller's background; a null originalBackground removes the
				// background.
				button.setBackgroundDrawable(button.originalBackground);
			}
		}

		/**
		 * Set the text color for an enabled / disabled button, keeping the
		 * button's own colors for later.
		 */
		private static void applyTextAndFrameColor(IOButton button,
				boolean enabled) {
			Resources resources = button.getContext().getResources();
			if (enabled) {
				button.setTextColor(button.textColors);
			} else {
				// A disabled button shows TextColorButtonInactive. textColors is restored after
				// setTextColor overwrote it, so enabling the button brings the caller's colors
				// back.
				ColorStateList temp = resources
						.getColorStateList(R.color.TextColorButtonInactive);
				ColorStateList staticTemp = button.textColors;
				button.setTextColor(temp);
				button.textColors = staticTemp;
			}
		}

		private static final String noStyle = "NoStyle";

		/**
		 * Apply the default, labelled and enabled-state styling of the button.
		 */
		private static void applyStyleFor(IOButton button, String styleName,
				String backgroundStyleName) {

			// The default background is applied only when the layout gave none. The label step
			// runs afterwards, so a label match replaces the default just set.
			if ("NoBackground".equals(backgroundStyleName)) {
				applyDefaultBackground(button, styleName);
			}

			applyBackgroundFor(button, button.getText().toString());
			applyTextAndFrameColor(button, button.isEnabled());
		}

		@Override
		public final void onLocaleChanged(Locale newLang) {
			// Reloads the shared static sets. Buttons that are already styled keep their
			// backgrounds until their text is set again.
			Resources resources = PelriRelV6App.instance.getResources();
			loadLabels(resources);
		}
	}

	@Override
	public final void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
		// styled is still false during the superclass constructor's text setup, so the initial
		// styling is done in applyAttributes instead.
		if (styled) {
			// Every text change re-evaluates the label background; null text counts as empty.
			getRedactor().applyBackgroundFor(this, text == null ? "" : text.toString());
		}
	}

	/**
	 * Get the {@link ButtonRedactor} instance to use safe on button text and
	 * background style change.
	 * 
	 * @return the redactor is restricted for styling the {@link IOButton} only.
	 */
	private ButtonRedactor getRedactor() {
		// Created lazily and cleared on detach.
		if (redactor == null) {
			redactor = new ButtonRedactor(this);
		}
		return redactor;
	}

	/**
	 * With animations allowed, a click starts the lightning first and calls the wrapped listener
	 * from a posted runnable afterwards. A click that arrives while an effect is alive is dropped
	 * and the listener is not called. With animations off, the listener runs at once.
	 */
	public static final class ClickGuard implements View.OnClickListener {

		private final IOButton button;
		private final View.OnClickListener listener;

		ClickGuard(IOButton button, View.OnClickListener listener) {
			this.button = button;
			this.listener = listener;
		}

		@Override
		public final void onClick(final View v) {

			if (AnimationSettings.canAnimate()) {

				if (button.lightningEffect == null) {

					// Disposing the shine lets onDraw show the lightning and turns the shine's
					// delayed restart into a no-op.
					if (button.shineEffect != null) {
						button.shineEffect.dispose();
						button.shineEffect = null;
					}

					// Runs on a later main-loop pass. A second posted click that finds an effect
					// already built returns early.
					button.post(new Runnable() {
						@Override
						public final void run() {
							if (button.lightningEffect != null) {
								return;
							}

							final int animationId = button.getAnimationId();
							final AnimationOptions options = new AnimationOptions(
									animationId);
							final int offset;
							// Glow animations are inset by dp2, or pushed outward by dp3 when the
							// store constant comparison holds; other animations use no offset.
							if (animationId == R.raw.button_lightning_glow_blue
									|| animationId == R.raw.button_lightning_glow_green) {
								int defaultCode = ReleaseConfigurations.DEFAULT_CODE;
								if (ReleaseConfigurations.Store.SEASONS
										.equals(ReleaseConfigurations.Store.VIBER)) {
									offset = -1 * button.getResources()
											.getDimensionPixelSize(R.dimen.dp3);
								} else {
									offset = button.getResources()
											.getDimensionPixelSize(R.dimen.dp2);
								}
							} else {
								offset = 0;
							}
							// With offset 4 on a 200x80 button, the effect is 192x76 placed at (4,
							// 2).
							options.width = button.getWidth() - offset * 2;
							options.height = button.getHeight() - offset;
							options.positionX = offset;
							options.positionY = offset / 2;

							button.lightningEffect = (FlashAnimationView) options
									.create(button);

							button.lightningEffect.startFrame = 60;
							button.lightningEffect.rootNode.seekTo(60);

							button.lightningEffect.setLoopMode(40);
							button.lightningEffect.listener = new FlaPlayer.FlaPlayerListener() {

								@Override
								public final void onLoop() {
								}

								@Override
								public final void onEnd() {
									if (button.lightningEffect != null) {
										button.lightningEffect.dispose();
										button.lightningEffect = null;
									}
								}
							};
							button.lightningEffect.rootNode.rewind();
							// Only one frame timer is created per effect; later runs reuse it and
							// just clear paused.
							if (button.lightningEffect.frameRunnable == null) {
								button.lightningEffect.frameRunnable = new FrameTimer(
										button.lightningEffect);
								button.lightningEffect.frameRunnable.setRunning(true);
								FrameTimer frameTimer = button.lightningEffect.frameRunnable;
								frameTimer.post(frameTimer);
							}
							button.lightningEffect.frameRunnable.paused = false;

							// Captured so that the 2 s timeout disposes only this effect, not one
							// built by a later click.
							final FlashAnimationView effect = button.lightningEffect;
							button.postDelayed(new Runnable() {
								@Override
								public final void run() {
									if (button.lightningEffect == effect) {
										button.lightningEffect.dispose();
										button.lightningEffect = null;
									}
								}
							}, 2000L);
							// The listener runs only after the effect exists, inside this
							// runnable.
							if (listener != null) {
								listener.onClick(v);
							}
						}
					});
				}
			} else {
				if (listener != null) {
					listener.onClick(v);
				}
			}
		}
	}

	/**
	 * The best-offer selector gets green lightning, other diamond buttons get blue, and
	 * non-diamond buttons get the plain lights. A diamond button with diamond animation disabled
	 * also gets the plain lights.
	 */
	private int getAnimationId() {
		if (isDiamondStyle()) {
			if (backgroundResId == R.drawable.button_best_offer_selector) {
				return R.raw.button_lightning_glow_green;
			} else {
				return R.raw.button_lightning_glow_blue;
			}
		}
		return R.raw.button_glow_lights;
	}
}
