/*
 * Decides whether animations may run: the device must be on Lollipop or newer, and the
 * is_animation_allowed preference, true by default, must be set.
 */
package app.animation3;

import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import org.pelrirel.android.v6.PelriRelV6App;

public final class AnimationSettings {

    public static boolean animationAllowed;

    public static boolean isAnimationAllowed() {
        // Only a false cached value triggers a preference read, so once the flag is true the
        // preference is never read again.
        if (!animationAllowed) {
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(PelriRelV6App.instance.getApplicationContext());
            animationAllowed = prefs.getBoolean("is_animation_allowed", true);
        }
        return animationAllowed;
    }

    public static boolean canAnimate() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isAnimationAllowed();
    }
}
