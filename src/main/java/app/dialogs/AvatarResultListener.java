/*
 * Applies the avatar dialog's result to the owning create fragment. A returned avatar is stored
 * and drawn, and a change of gender clears both chosen names. A result with no avatar resets the
 * portrait, gender and names to their empty state.
 */
package app.dialogs;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.greatpeople.creategreatepeople.GreatManEntity;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;

public final class AvatarResultListener implements MessageDialog.ButtonListener {

    public final GreatManCreateFragment owner;

    public AvatarResultListener(GreatManCreateFragment greatManCreateFragment) {
        owner = greatManCreateFragment;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle result, int button) {
        GreatManCreateFragment fragment = owner;

        // Without the avatar key, the else branch treats the result as a cleared choice.
        if (result.containsKey("result_avatar")) {
            fragment.avatarComponent = (GreatManEntity.PersonalityComponent) result.getSerializable("result_avatar");

            // The portrait is loaded by path, so an avatar named "x" loads "great_people/xhdpi/x".
            BitmapDrawable bitmap = BitmapHelper.getBitmapDrawable(
                    fragment.getActivity(),
                    LocaleManager.format("%s%s", "great_people/xhdpi/", fragment.avatarComponent.getName())
            );

            fragment.greatManImage.setImageDrawable(bitmap);
            int newGender = result.getInt("result_gender");

            // showNameSelector chooses its name lists by gender, so names picked for the old
            // gender are dropped and must be picked again.
            if (newGender != fragment.gender) { // clean lastName, firstName
                fragment.gender = newGender;
                fragment.firstNameComponent = null;
                fragment.lastNameComponent = null;
                fragment.firstNameInput.setText("");
                fragment.lastNameInput.setText("");
            }
        } else {
            fragment.greatManImage.setImageResource(R.drawable.img_empty_portrait);

            // Gender falls back to 0, the value showNameSelector maps to the male name lists.
            fragment.gender = 0;
            fragment.avatarComponent = null;

            fragment.firstNameComponent = null;
            fragment.lastNameComponent = null;
            fragment.firstNameInput.setText("");
            fragment.lastNameInput.setText("");
        }
    }
}
