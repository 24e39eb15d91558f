/*
 * Shows the owning fragment's description edit button only while the typed text differs from the
 * stored description, fading it in or out over 300 ms.
 */
package app.profile2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class DescriptionWatcher implements TextWatcher {
    public final MilitaryProfileFragment owner;

    public DescriptionWatcher(MilitaryProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // With no stored description the button is left in whatever state it has.
        if (this.owner.model.getDescription() != null) {
            String enteredText = s.toString();
            final String descriptionString = this.owner.model.getDescription().getDescription();
            if (descriptionString.equals(enteredText)) {
                // When the text matches again the button fades out and only becomes GONE once the
                // fade ends, so it stays visible during the fade.
                this.owner.descriptionEditButton.animate().alpha(0.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        DescriptionWatcher.this.owner.descriptionEditButton.setVisibility(View.GONE);
                    }
                });
                return;
            }
            this.owner.descriptionEditButton.setVisibility(View.VISIBLE);
            // Clearing the listener keeps the GONE-on-end listener from a fade-out from running at
            // the end of this fade-in.
            this.owner.descriptionEditButton.animate().alpha(1.0f).setDuration(300).setListener(null);
        }
    }
}
