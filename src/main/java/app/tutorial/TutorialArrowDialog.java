/*
 * Shows an animated tutorial arrow in a small, undimmed, non-focusable window placed at a given
 * position, with an optional circle next to the arrow. newInstance stores the position, the arrow
 * drawable, the balloon key and the circle flag as arguments. onCreateView chooses the animation,
 * places the window, arranges the circle against the arrow, and routes taps to the balloon target,
 * the tap callback, or the activity.
 */
package app.tutorial;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.util.TutorialArrows;

public class TutorialArrowDialog extends DialogFragment {

	public interface TapCallback {
		void onTap();
	}

	public interface BalloonTarget {
		// Receives the balloon key when the arrow is tapped.
		void onBalloonClick(String balloonKey);
	}

	public TapCallback clickCallback;
	public BalloonTarget balloonTarget;

	/**
	 * The callbacks are kept in fields rather than in the Bundle, so they do not travel with the
	 * saved arguments.
	 */
	public static TutorialArrowDialog newInstance(float x, float y, int arrowResId, String balloonKey,
												  boolean isCircleVisible, BalloonTarget balloonTarget,
												  TapCallback clickCallback) {
		TutorialArrowDialog dialog = new TutorialArrowDialog();
		Bundle args = new Bundle();
		args.putFloat("arg_x", x);
		args.putFloat("arg_y", y);
		args.putInt("arg_arrow_res_id", arrowResId);
		args.putString("arg_baloon_key", balloonKey);
		args.putBoolean("arg_circle_visible", isCircleVisible);
		dialog.setArguments(args);
		dialog.balloonTarget = balloonTarget;
		dialog.clickCallback = clickCallback;

		return dialog;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ImperiaTutorialArrowDialog);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Bundle args = getArguments();
		int arrowResId = args.getInt("arg_arrow_res_id");
		final boolean isCircleVisible = args.getBoolean("arg_circle_visible");

		View view = inflater.inflate(R.layout.dialog_tutorial_arrow, container, false);
		ImageView arrowIV = (ImageView)view.findViewById(R.id.tutorial_arrow);
		arrowIV.setImageResource(arrowResId);

		// Only the four tutorial_arrow_* drawables count here; the img_tutorial_arrow_* variants
		// get the plain animations.
		boolean isQuestionMarkArrow = false;
		if (arrowResId == R.drawable.tutorial_arrow_up ||
			arrowResId == R.drawable.tutorial_arrow_left ||
			arrowResId == R.drawable.tutorial_arrow_right ||
			arrowResId == R.drawable.tutorial_arrow_down) {
			isQuestionMarkArrow = true;
		}

		int animId;
		if (isQuestionMarkArrow) {
			animId = R.anim.tutorial_arrow_qmark_vertical;
		} else {
			animId = R.anim.tutorial_arrow_vertical;
		}

		// The vertical animation is the default; when TutorialArrows reports the drawable as
		// horizontal, the horizontal animation of the same kind replaces it.
		if (TutorialArrows.isHorizontalArrow(arrowResId)) {
			if (isQuestionMarkArrow) {
				animId = R.anim.tutorial_arrow_qmark_horizontal;
			} else {
				animId = R.anim.tutorial_arrow_horizontal;
			}
		}


		Animation anim = AnimationUtils.loadAnimation(getActivity(), animId);
		arrowIV.setAnimation(anim);

		args = getArguments();
		float x = args.getFloat("arg_x");
		float y = args.getFloat("arg_y");
		Dialog dialog = getDialog();
		Window w = dialog.getWindow();
		// Not focusable, so outside touches and key presses reach the activity. With TOP|LEFT
		// gravity, x and y are offsets from the top-left corner, truncated toward zero, so 120.7
		// becomes 120.
		w.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		WindowManager.LayoutParams wlp = w.getAttributes();
		wlp.gravity = Gravity.LEFT | Gravity.TOP;
		wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		wlp.x = (int)x;
		wlp.y = (int)y;
		wlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		w.setAttributes(wlp);

		RelativeLayout.LayoutParams arrowLP = (RelativeLayout.LayoutParams)(arrowIV.getLayoutParams());
		// 5 dp in pixels for the current density, for example 10 px at density 2.0, applied on the
		// axis the arrow points along.
		int margin = (int)TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP,
			5,
			PelriRelV6App.instance.getResources().getDisplayMetrics()
		);
		if (TutorialArrows.isHorizontalArrow(arrowResId)) {
			arrowLP.leftMargin = margin;
			arrowLP.rightMargin = margin;
		} else {
			arrowLP.topMargin = margin;
			arrowLP.bottomMargin = margin;
		}

		if (isCircleVisible) {
			View circleView = view.findViewById(R.id.tutorial_circle);
			circleView.setVisibility(View.VISIBLE);
			// With no tap callback, touches on the circle are replayed to the activity at the
			// window offset; with one, a circle click calls the callback instead.
			if (clickCallback == null) {
				circleView.setOnTouchListener(new CircleTouchListener(TutorialArrowDialog.this, circleView, x, y));
			}
			else {
				circleView.setOnClickListener(new CircleClickListener(TutorialArrowDialog.this));
			}

			RelativeLayout.LayoutParams circleLP = (RelativeLayout.LayoutParams)(circleView.getLayoutParams());
			// Up puts the arrow below the circle, down puts the circle below the arrow, left puts
			// the arrow right of the circle, and right puts the circle right of the arrow. Other
			// drawables stay at -1 and get no rule.
			int position = -1;
			if (arrowResId == R.drawable.tutorial_arrow_up || arrowResId == R.drawable.img_tutorial_arrow_up) {
				position = 2;
			} else if (arrowResId == R.drawable.tutorial_arrow_down || arrowResId == R.drawable.img_tutorial_arrow_down) {
				position = 0;
			} else if (arrowResId == R.drawable.tutorial_arrow_left || arrowResId == R.drawable.img_tutorial_arrow_left) {
				position = 1;
			} else if (arrowResId == R.drawable.tutorial_arrow_right || arrowResId == R.drawable.img_tutorial_arrow_right) {
				position = 3;
			}

			switch (position) {
				case 0: {
					circleLP.addRule(RelativeLayout.BELOW, R.id.tutorial_arrow);
					break;
				}
				case 1: {
					arrowLP.addRule(RelativeLayout.RIGHT_OF, R.id.tutorial_circle);
					break;
				}
				case 2: {
					arrowLP.addRule(RelativeLayout.BELOW, R.id.tutorial_circle);
					break;
				}
				case 3: {
					circleLP.addRule(RelativeLayout.RIGHT_OF, R.id.tutorial_arrow);
					break;
				}
			}
			circleView.setLayoutParams(circleLP);
		}

		arrowIV.setLayoutParams(arrowLP);

		view.setLayoutParams(
			new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			)
		);
		view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		final String balonKey = args.getString("arg_baloon_key");
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The balloon key takes precedence; the tap callback runs only when there is no
				// target or no key.
				if (balloonTarget != null && balonKey != null) {
					balloonTarget.onBalloonClick(balonKey);
				}
				else if (clickCallback != null) {
					clickCallback.onTap();
				}
			}
		});
		return view;
	}

	@Override
	public final void dismiss() {
		// Skips dismissal once no fragment manager is attached, and allows a dismiss after the
		// state has been saved.
		if (getFragmentManager() != null) {
			super.dismissAllowingStateLoss();
		}
	}
}
