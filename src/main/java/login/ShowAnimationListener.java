/*
 * Finishes the language dialog's show animation: when it ends, it clears the animation from the
 * owner's dialog container and, if the owner has a listener, calls its onDialogHidden; start and
 * repeat events do nothing.
 */
package login;

import android.view.animation.Animation;

public final class ShowAnimationListener implements Animation.AnimationListener {
    public final LanguageSelector owner;

    public ShowAnimationListener(LanguageSelector languageSelector) {
        this.owner = languageSelector;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        LanguageSelector languageSelector = this.owner;
        languageSelector.dialogContainer.clearAnimation();
        if (languageSelector.listener != null) {
            languageSelector.listener.onDialogHidden();
        }
    }
}
