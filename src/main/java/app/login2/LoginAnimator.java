/*
 * Loads six view animations and seven bitmaps into ImageViews found under a root view, makes each
 * animation restart on its view when it ends, and starts or clears them on demand. setUp must run
 * before startAnimations, because setUp fills every field that startAnimations reads.
 * stopAnimations checks only horsemanMainView for null, as a sign that setUp has run. The two
 * warrior views share one Animation instance.
 */
package app.login2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.BitmapHelper;

public final class LoginAnimator implements LoginAnimationHost {

	public ImageView horsemanFrontView;
	public ImageView warriorOneView;
	public ImageView warriorMainView;
	public ImageView horsemanBackView;
	public ImageView horsemanMainView;
	public ImageView dustOneView;
	public ImageView dustTwoView;
	public Animation horsemanFrontAnim;
	public Animation warriorAnim;
	public Animation horsemanBackAnim;
	public Animation horsemanMainAnim;
	public Animation dustOneAnim;
	public Animation dustTwoAnim;

	/**
	 * Restarts the finished animation on the given view from onAnimationEnd, so it repeats until
	 * the view's animation is cleared. An Animation holds a single listener, so for the shared
	 * warriorAnim the later call, with warriorOneView, is the listener that stays.
	 */
	public static void loopAnimation(final View view, Animation anim) {
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.startAnimation(animation);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	@Override
	public void startAnimations() {
		// Starts all seven views; both warrior views get the same warriorAnim object, so they play
		// one shared animation.
		dustTwoView.startAnimation(dustTwoAnim);
		dustOneView.startAnimation(dustOneAnim);

		horsemanFrontView.startAnimation(horsemanFrontAnim);

		warriorOneView.startAnimation(warriorAnim);
		warriorMainView.startAnimation(warriorAnim);

		horsemanBackView.startAnimation(horsemanBackAnim);
		horsemanMainView.startAnimation(horsemanMainAnim);
	}

	@Override
	public void setUp(View root) {
		// Animations and views are all loaded through the root's context, so root must already be
		// attached to a context with these resources.
		Context context = root.getContext();
		horsemanFrontAnim = AnimationUtils.loadAnimation(context, R.anim.login_fron_horseman_animation);
		warriorAnim = AnimationUtils.loadAnimation(context, R.anim.login_warriors_animation);
		horsemanBackAnim = AnimationUtils.loadAnimation(context, R.anim.login_back_horseman_animation);
		horsemanMainAnim = AnimationUtils.loadAnimation(context, R.anim.login_main_horseman_animation);
		dustOneAnim = AnimationUtils.loadAnimation(context, R.anim.login_dust_one_animation);
		dustTwoAnim = AnimationUtils.loadAnimation(context, R.anim.login_dust_two_animation);

		final Resources res = context.getResources();
		horsemanFrontView = (ImageView) root.findViewById(R.id.horseman_front_login_view);
		// Each figure is decoded with 1 as the last argument; the two dust bitmaps pass 2.
		Bitmap horsemanFront = BitmapHelper.decodeRawResource(res, R.drawable.horseman3, 1);
		horsemanFrontView.setImageBitmap(horsemanFront);

		warriorOneView = (ImageView) root.findViewById(R.id.warrior_one_login);
		Bitmap warriorOne = BitmapHelper.decodeRawResource(res, R.drawable.warrior1, 1);
		warriorOneView.setImageBitmap(warriorOne);

		warriorMainView = (ImageView) root.findViewById(R.id.warrior_main_login_view);
		Bitmap warriorMain = BitmapHelper.decodeRawResource(res, R.drawable.warrior2, 1);
		warriorMainView.setImageBitmap(warriorMain);

		horsemanMainView = (ImageView) root.findViewById(R.id.horseman_main_login_view);
		Bitmap horsemanMain = BitmapHelper.decodeRawResource(res, R.drawable.horseman2, 1);
		horsemanMainView.setImageBitmap(horsemanMain);

		horsemanBackView = (ImageView) root.findViewById(R.id.horseman_back_login_view);
		Bitmap horsemanBack = BitmapHelper.decodeRawResource(res, R.drawable.horseman1, 1);
		horsemanBackView.setImageBitmap(horsemanBack);

		dustOneView = (ImageView) root.findViewById(R.id.dust_one_login);
		Bitmap dustOne = BitmapHelper.decodeRawResource(res, R.drawable.dust_1, 2);
		dustOneView.setImageBitmap(dustOne);

		dustTwoView = (ImageView) root.findViewById(R.id.dust_two_login_view);
		Bitmap dustTwo = BitmapHelper.decodeRawResource(res, R.drawable.dust_2, 2);
		dustTwoView.setImageBitmap(dustTwo);

		// Listeners are attached only after every view and animation field is set, so
		// loopAnimation never gets a null argument here.
		loopAnimation(dustTwoView, dustTwoAnim);
		loopAnimation(dustOneView, dustOneAnim);
		loopAnimation(horsemanFrontView, horsemanFrontAnim);
		loopAnimation(warriorMainView, warriorAnim);
		loopAnimation(warriorOneView, warriorAnim);
		loopAnimation(horsemanBackView, horsemanBackAnim);
		loopAnimation(horsemanMainView, horsemanMainAnim);
	}

	@Override
	public void stopAnimations() {
		// Before setUp every view field is null, so this check skips all clearing; after setUp all
		// seven views are set together.
		if (horsemanMainView != null) {
			horsemanMainView.clearAnimation();
			horsemanBackView.clearAnimation();
			warriorOneView.clearAnimation();
			warriorMainView.clearAnimation();
			horsemanFrontView.clearAnimation();
			dustOneView.clearAnimation();
			dustTwoView.clearAnimation();
		}
	}
}
