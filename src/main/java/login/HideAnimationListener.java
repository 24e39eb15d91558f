/*
 * Finishes the language button's hide animation: only when it ends is the button set GONE, because
 * hideLangButton merely starts the animation.
 */
package login;

import android.view.View;
import android.view.animation.Animation;

import org.pelrirel.android.v6.util.BaseAnimationListener;

public final class HideAnimationListener extends BaseAnimationListener {
    public final LanguageSelector owner;

    public HideAnimationListener(LanguageSelector languageSelector) {
        this.owner = languageSelector;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.owner.langButton.setVisibility(View.GONE);
    }
}
