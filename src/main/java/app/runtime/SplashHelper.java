package app.runtime;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.collection.ArrayMap;

import app.login2.LoginAnimationHost;
import app.tasks2.CompletionListener;
import app.tasks2.FailureListener;
import app.tasks2.Task;
import app.tasks3.ConfigRunnable;

import com.google.android.gms.internal.measurement.g4;
import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.database.snapshot.f_2;

import completion.CompletionHandler;

import config.ConfigStore;

import app.util.ViewStateMap;

import inject.Supplier;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import logging.Logger;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.DeviceUtils;
import org.pelrirel.android.v6.util.ScreenUtils;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringChecks;

import token.TokenRefresher;

/**
 * Multi-purpose helper whose delegate type depends on the caller: AnimatorSet, CompletionHandler,
 * ConfigRunnable, ConfigStore, g4 or f_2.h. Each method casts delegate to the type it expects.
 */
public final class SplashHelper implements Supplier, LoginAnimationHost, FailureListener, CompletionListener {
    public Object delegate;

    public SplashHelper(Object object) {
        this.delegate = object;
    }

    /**
     * Returns null and logs instead of throwing when the key is missing or is not an object.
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
        // Requires setUp to have run first, since setUp is what stores the AnimatorSet in
        // delegate.
        AnimatorSet animatorSet = (AnimatorSet)delegate;
        animatorSet.start();
    }

    @Override
    public void onComplete(Task task) {
        CompletionHandler handler = (CompletionHandler)delegate;
        handler.handle();
    }

    @Override
    public void setUp(View view) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        Resources resources = context.getResources();
        ImageView leftFigure = (ImageView)view.findViewById(R.id.left_figure);
        leftFigure.setImageBitmap(BitmapHelper.decodeRawResource(resources, R.drawable.splash_cartoon_left, 1));
        ImageView centerFigure = (ImageView)view.findViewById(R.id.center_figure);
        centerFigure.setImageBitmap(BitmapHelper.decodeRawResource(resources, R.drawable.splash_cartoon_center, 1));
        ImageView rightFigure = (ImageView)view.findViewById(R.id.right_figure);
        rightFigure.setImageBitmap(BitmapHelper.decodeRawResource(resources, R.drawable.splash_cartoon_right, 1));
        // Layer type 2 is a hardware layer; it is set only below API 21 and only where DeviceUtils
        // reports no workaround is needed.
        boolean isLollipopOrNewer = Build.VERSION.SDK_INT >= 21;
        if (!isLollipopOrNewer && !DeviceUtils.needsSdkWorkaround()) {
            leftFigure.setLayerType(2, null);
            centerFigure.setLayerType(2, null);
            rightFigure.setLayerType(2, null);
        }
        // Stays 0 when no window manager is available, so every offset is 0 and the figures do not
        // move.
        int screenWidth = 0;
        WindowManager windowManager = (WindowManager)context.getSystemService("window");
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            screenWidth = point.x;
        }
        boolean isTablet = ScreenUtils.isTablet(context);
        // Replaces delegate; any object passed to the constructor is lost here.
        delegate = new AnimatorSet();
        if (isTablet) {
            // Offsets scale with screen width, e.g. 1000 px gives a left swing of 70 px and a
            // vertical swing of 17.5 px.
            float leftOffsetX = 0.07f *(float)screenWidth;
            ObjectAnimator leftMoveX = ObjectAnimator.ofFloat(leftFigure, View.TRANSLATION_X, 0.0f, leftOffsetX, 0.0f, leftOffsetX * -1.0f);
            leftMoveX.setDuration(56000L);
            // Repeat mode 2 reverses the animation and a count of -1 repeats it forever, so it
            // runs until stopAnimations.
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
            // The center zoom runs once over 10 seconds and has no repeat.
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
            // Phones use wider swings and shorter cycles than tablets, e.g. 1000 px gives a left
            // swing of 100 px every 28 seconds.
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

    @Override
    public void onFailure(Exception exception) {
        // Only network failures reschedule the refresh; any other exception is ignored.
        if (exception instanceof FirebaseNetworkException) {
            Logger logger = TokenRefresher.logger;
            logger.log("Failure to refresh token; scheduling refresh after failure");
            TokenRefresher refresher = (TokenRefresher) ((ConfigRunnable) delegate).target;
            // Doubles the retry delay up to 960 seconds; any other value falls back to 30 seconds.
            int delay = (int) refresher.refreshDelaySeconds;
            long nextDelay;
            // 30 doubles to 60, and so on up to 480 doubling to 960; 960 stays at 960, and any
            // other value resets to 30.
            if (delay != 30 && delay != 60 && delay != 120 && delay != 240 && delay != 480) {
                nextDelay = delay != 960 ? 30L : 960L;
            } else {
                long currentDelay = refresher.refreshDelaySeconds;
                nextDelay = currentDelay + currentDelay;
            }
            refresher.refreshDelaySeconds = nextDelay;
            long currentTimeMillis = System.currentTimeMillis();
            // The delay is stored in seconds and converted to ms, e.g. 120 s gives now + 120000
            // ms.
            refresher.nextRefreshTimeMillis = refresher.refreshDelaySeconds * 1000L + currentTimeMillis;
            logger.log("Scheduling refresh for " + refresher.nextRefreshTimeMillis);
            refresher.handler.postDelayed(refresher.refreshRunnable, refresher.refreshDelaySeconds * 1000L);
        }
    }

    /**
     * Fills the count into the template stored under key in the notification_content JSON; any
     * read or parse failure returns the fixed English fallback.
     */
    public String buildUnreadCountMessage(int count, String key) {
        ConfigStore configStore = (ConfigStore)delegate;
        String content = configStore.getString("notification_content");
        JSONObject json = null;
        if (!StringChecks.isEmpty(content)) {
            try {
                json = new JSONObject(content);
            } catch (Exception exception) {
                ViewStateMap.logError("genricDataMngr", "Error in reading unread count notification content", exception);
            }
        }
        if (json == null) {
            return "You have new messages";
        }
        try {
            String message = json.getString(key);
            String placeholder = json.getString("placeholder");
            // Every occurrence of the placeholder is replaced, e.g. message "You have {n} new"
            // with placeholder "{n}" and count 3 gives "You have 3 new".
            return message.replace(placeholder, String.valueOf(count));
        } catch (Exception exception) {
            ViewStateMap.logError("genricDataMngr", "Error in constructing unread count string", exception);
            return "You have new messages";
        }
    }

    @Override
    public Object get() {
        return delegate;
    }

    public Object queryAll() {
        g4 source = (g4) delegate;
        ContentResolver resolver = source.a;
        Cursor cursor = resolver.query(source.b, g4.i, null, null, null);
        Object result;
        // A null cursor is treated as no rows, giving an empty immutable map.
        if (cursor == null) {
            result = Collections.emptyMap();
        } else {
            try {
                int count = cursor.getCount();
                if (count != 0) {
                    Map<String, String> values;
                    // Up to 256 rows use a compact ArrayMap; larger results use a HashMap with
                    // load factor 1 so it is not resized while filling.
                    if (count <= 256) {
                        values = new ArrayMap<>(count);
                    } else {
                        values = new HashMap<>(count, 1.0f);
                    }
                    while (cursor.moveToNext()) {
                        // Column 0 is the key and column 1 the value; a duplicate key keeps the
                        // later row.
                        values.put(cursor.getString(0), cursor.getString(1));
                    }
                    result = values;
                } else {
                    result = Collections.emptyMap();
                }
            } finally {
                // The cursor is always closed, even when reading a row throws.
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Only kind 3 sets delegate; every other kind leaves it null.
     */
    public SplashHelper(int kind) {
        switch (kind) {
            case 3:
                delegate = f_2.h;
                return;
            default:
                return;
        }
    }
}
