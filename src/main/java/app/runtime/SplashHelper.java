/*
 * Runs the idle motion of three splash figures on the login screen. setUp decodes the three
 * images, picks an animation plan for a tablet or a phone, and stores a new AnimatorSet in
 * delegate. startAnimations and stopAnimations cast delegate to AnimatorSet and start or cancel
 * it, so setUp must complete first. Offsets scale with the display width and every move repeats
 * forever in reverse. getJsonObjectOrNull is a separate static helper.
 */
package app.runtime;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.login2.LoginAnimationHost;

import app.util.ViewStateMap;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.DeviceUtils;
import org.pelrirel.android.v6.util.ScreenUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login scene's animation host (the cartoon splash figures); delegate holds its AnimatorSet.
 * The library members R8 had merged into this class (token refresh, config store, phenotype and
 * database helpers) are not part of the program and are left out.
 */
public final class SplashHelper implements LoginAnimationHost {
    /**
     * Holds the constructor argument until setUp replaces it with the AnimatorSet. Start and stop
     * throw NullPointerException if it is null, and ClassCastException if it holds any other type.
     */
    public Object delegate;

    public SplashHelper(Object object) {
        this.delegate = object;
    }

    /**
     * Logs the failure and returns null instead of throwing when the key is missing or its value
     * is not a JSON object; jsonObject itself must be non-null.
     */
    public static JSONObject getJsonObjectOrNull(String key, JSONObject jsonObject) {
        try {
            return jsonObject.getJSONObject(key);
        } catch (JSONException e) {
            ViewStateMap.logError("genricDataMngr", "Error in reading the json value for key " + key, e);
            return null;
        }
    }

    @Override
    public void startAnimations() {
        AnimatorSet animatorSet = (AnimatorSet)delegate;
        animatorSet.start();
    }

    @Override
    public void setUp(View view) {
        // A null view leaves delegate unchanged, so a later startAnimations works only if an
        // AnimatorSet was stored before.
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        Resources resources = context.getResources();
        ImageView leftFigure = (ImageView)view.findViewById(R.id.left_figure);
        // Expects the layout to contain left_figure, center_figure and right_figure; if one is
        // missing, findViewById returns null and setImageBitmap throws.
        leftFigure.setImageBitmap(BitmapHelper.decodeRawResource(resources, R.drawable.splash_cartoon_left, 1));
        ImageView centerFigure = (ImageView)view.findViewById(R.id.center_figure);
        centerFigure.setImageBitmap(BitmapHelper.decodeRawResource(resources, R.drawable.splash_cartoon_center, 1));
        ImageView rightFigure = (ImageView)view.findViewById(R.id.right_figure);
        rightFigure.setImageBitmap(BitmapHelper.decodeRawResource(resources, R.drawable.splash_cartoon_right, 1));
        boolean isLollipopOrNewer = Build.VERSION.SDK_INT >= 21;
        // Only before API 21, and only on devices that DeviceUtils.needsSdkWorkaround does not
        // flag, does each figure get layer type 2, View.LAYER_TYPE_HARDWARE.
        if (!isLollipopOrNewer && !DeviceUtils.needsSdkWorkaround()) {
            leftFigure.setLayerType(2, null);
            centerFigure.setLayerType(2, null);
            rightFigure.setLayerType(2, null);
        }
        // Stays 0 when no WindowManager is available. Every offset is then 0, so only the tablet
        // scale animation changes anything.
        int screenWidth = 0;
        WindowManager windowManager = (WindowManager)context.getSystemService("window");
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            screenWidth = point.x;
        }
        boolean isTablet = ScreenUtils.isTablet(context);
        // Each setUp makes a new AnimatorSet and does not cancel the previous one, so call
        // stopAnimations before setting up again.
        delegate = new AnimatorSet();
        if (isTablet) {
            // Tablet plan, with a 1600-pixel width: the left figure sways 112 px sideways and 28
            // px vertically, the center 48 px, and the right 80 px sideways and 24 px vertically.
            float leftOffsetX = 0.07f *(float)screenWidth;
            // Keyframes go 0, +x, 0, -x. Repeat mode 2 is REVERSE and count -1 is INFINITE, so the
            // figure swings back along the same path without end.
            ObjectAnimator leftMoveX = ObjectAnimator.ofFloat(leftFigure, View.TRANSLATION_X, 0.0f, leftOffsetX, 0.0f, leftOffsetX * -1.0f);
            leftMoveX.setDuration(56000L);
            leftMoveX.setRepeatMode(2);
            leftMoveX.setRepeatCount(-1);
            float leftOffsetY = 0.25f * leftOffsetX;
            ObjectAnimator leftMoveY = ObjectAnimator.ofFloat(leftFigure, View.TRANSLATION_Y, 0.0f, -1.0f * leftOffsetY, 0.0f, leftOffsetY);
            leftMoveY.setDuration(56000L);
            leftMoveY.setRepeatMode(2);
            leftMoveY.setRepeatCount(-1);
            float centerOffsetX = 0.03f *(float)screenWidth;
            ObjectAnimator centerMoveX = ObjectAnimator.ofFloat(centerFigure, View.TRANSLATION_X, 0.0f, centerOffsetX, 0.0f, -1.0f * centerOffsetX);
            centerMoveX.setDuration(40000L);
            centerMoveX.setRepeatMode(2);
            centerMoveX.setRepeatCount(-1);
            // The center scale runs once over 10 seconds from 1.0 to 1.2 and does not repeat, so
            // the figure stays enlarged afterwards.
            ObjectAnimator centerScaleX = ObjectAnimator.ofFloat(centerFigure, View.SCALE_X, 1.0f, 1.2f);
            centerScaleX.setDuration(10000L);
            ObjectAnimator centerScaleY = ObjectAnimator.ofFloat(centerFigure, View.SCALE_Y, 1.0f, 1.2f);
            centerScaleY.setDuration(10000L);
            float rightOffsetX = 0.05f *(float)screenWidth;
            ObjectAnimator rightMoveX = ObjectAnimator.ofFloat(rightFigure, View.TRANSLATION_X, 0.0f, rightOffsetX * -1.0f, 0.0f, rightOffsetX);
            rightMoveX.setDuration(48000L);
            rightMoveX.setRepeatMode(2);
            rightMoveX.setRepeatCount(-1);
            float rightOffsetY = 0.3f * rightOffsetX;
            ObjectAnimator rightMoveY = ObjectAnimator.ofFloat(rightFigure, View.TRANSLATION_Y, 0.0f, rightOffsetY * -1.0f, 0.0f, rightOffsetY);
            rightMoveY.setDuration(48000L);
            rightMoveY.setRepeatMode(2);
            rightMoveY.setRepeatCount(-1);
            ((AnimatorSet)delegate).playTogether(leftMoveX, leftMoveY, centerScaleX, centerScaleY, centerMoveX, rightMoveX, rightMoveY);
        } else {
            // Phone plan moves only along X and runs faster than on tablets. With a 1080-pixel
            // width the left, center and right offsets are 108, 32.4 and 75.6 px, over 28, 20 and
            // 24 seconds.
            float leftOffsetX = 0.1f *(float)screenWidth;
            ObjectAnimator leftMoveX = ObjectAnimator.ofFloat(leftFigure, View.TRANSLATION_X, 0.0f, leftOffsetX, 0.0f, leftOffsetX * -1.0f);
            leftMoveX.setDuration(28000L);
            leftMoveX.setRepeatMode(2);
            leftMoveX.setRepeatCount(-1);
            float centerOffsetX = 0.03f *(float)screenWidth;
            ObjectAnimator centerMoveX = ObjectAnimator.ofFloat(centerFigure, View.TRANSLATION_X, 0.0f, centerOffsetX, 0.0f, centerOffsetX * -1.0f);
            centerMoveX.setDuration(20000L);
            centerMoveX.setRepeatMode(2);
            centerMoveX.setRepeatCount(-1);
            float rightOffsetX = 0.07f *(float)screenWidth;
            ObjectAnimator rightMoveX = ObjectAnimator.ofFloat(rightFigure, View.TRANSLATION_X, 0.0f, rightOffsetX * -1.0f, 0.0f, rightOffsetX);
            rightMoveX.setDuration(24000L);
            rightMoveX.setRepeatMode(2);
            rightMoveX.setRepeatCount(-1);
            ((AnimatorSet)delegate).playTogether(leftMoveX, centerMoveX, rightMoveX);
        }
    }

    @Override
    public void stopAnimations() {
        AnimatorSet animatorSet = (AnimatorSet)delegate;
        animatorSet.cancel();
    }

    /**
     * The login scene (DefaultLoginView passes 2) starts with no delegate; setUp stores its
     * AnimatorSet there.
     */
    public SplashHelper(int kind) {
    }
}
