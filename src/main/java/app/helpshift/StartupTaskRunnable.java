/*
 * Runs one of four UI jobs on the object given at construction, chosen by action. Action 1 checks
 * the password length on the registration view, 4 animates a scroll view to its bottom, and 5
 * refreshes a holdings fragment. Every other value, including 0, 2 and 3, steps the animation
 * layer of a creation fragment.
 */
package app.helpshift;

import android.animation.ObjectAnimator;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomScrollView;

import app.login.email.MergedRegistrationView;
import app.village2.HoldingsFragment;
import app.dialogs.GreatManCreateFragment;

/**
 * Runs one of several small UI and startup tasks, selected by {@code action}, on the object it was created with.
 */
public final class StartupTaskRunnable implements Runnable {
    public final int action;

    public final Object target;

    public StartupTaskRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 1: {
                boolean validLength;
                MergedRegistrationView registrationView = (MergedRegistrationView) this.target;
                String password = registrationView.passwordInput.getText().toString();
                // Valid means 6 to 20 characters inclusive: lengths 5 or 21 fail, while 6 and 20
                // pass.
                if (password.length() < 6 || password.length() > 20) {
                    validLength = false;
                } else {
                    validLength = true;
                }
                if (validLength) {
                    registrationView.passwordInfo.setTextColor(registrationView.getResources().getColor(R.color.TextColorGreen));
                    registrationView.passwordValid = true;
                    // The register button is enabled only once all three fields are valid; a valid
                    // password with another field still invalid leaves the button as it is.
                    if (registrationView.usernameValid && registrationView.emailValid) {
                        registrationView.registerButton.setEnabled(true);
                        return;
                    }
                    return;
                }
                // An invalid length always disables registration, whatever the other fields say.
                registrationView.passwordInfo.setTextColor(registrationView.getResources().getColor(R.color.TextColorRed));
                registrationView.passwordValid = false;
                registrationView.registerButton.setEnabled(false);
                return;
            }
            case 4: {
                int scrollValues[] = new int[1];
                CustomScrollView customScrollView = (CustomScrollView) this.target;
                // The visible content height excludes vertical padding; scrolling to the bottom
                // moves to child height minus that height, clamped so it
                // never goes below the top.
                int scrollableHeight = (customScrollView.getHeight() - customScrollView.getPaddingBottom()) - customScrollView.getPaddingTop();
                // For example, a view 800 high with 20 padding on each side gives 760, so a
                // 2000-high child scrolls to 1240 and a 500-high child to 0.
                scrollValues[0] = Math.max(0, customScrollView.getChildAt(0).getHeight() - scrollableHeight);
                // The scroll runs over four seconds.
                ObjectAnimator.ofInt(customScrollView, "scrollY", scrollValues).setDuration(4000L).start();
                return;
            }
            case 5:
                ((HoldingsFragment) this.target).updateContent();
                return;
            // Hands this same Runnable back to the animation layer with a zero delay, so the layer
            // can run it again for the next step.
            default:
                // The next queued glow, until none is left.
                ((GreatManCreateFragment) this.target).animationLayer.playNext(this, 0L);
                return;
        }
    }
}
