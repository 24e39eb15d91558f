/*
 * Animation listener that hides its LanguageOverlay's language button with View.GONE once the
 * animation it is attached to finishes; LanguageOverlay attaches it to the button-hiding
 * animation.
 */
package login;

import android.view.View;
import android.view.animation.Animation;

import org.pelrirel.android.v6.util.BaseAnimationListener;

public final class AnimationEndHider
        extends BaseAnimationListener {
    public final LanguageOverlay owner;

    public AnimationEndHider(LanguageOverlay languageOverlay) {
        owner = languageOverlay;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        owner.langButton.setVisibility(View.GONE);
    }
}
