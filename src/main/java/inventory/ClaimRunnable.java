/*
 * Runs after the claim tap's delay. It stops the chest's current animation, sizes and places the
 * claim animation over the chest from its on-screen position, and shows it in a non-cancelable
 * AnimationDialog. That dialog's end listener finishes the claim; with no fragment manager, the
 * claim finishes at once instead.
 */
package inventory;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.animation.flashanimation.FLAAnimationEntity;
import app.animation3.AnimationFactory;
import app.animation3.FlaPlayer;
import app.dialog.AnimationDialog;

public final class ClaimRunnable implements Runnable {

    public final ChestInfoDialog dialog;
    public final int claimId;

    public ClaimRunnable(ChestInfoDialog dialog, int id) {
        this.dialog = dialog;
        this.claimId = id;
    }

    @Override
    public final void run() {
        // Stops whatever runs on the chest image, such as the looping glow, before the claim
        // animation covers it.
        dialog.chestImage.clearAnimation();
        AnimationFactory.AnimationOptions opts =
            new AnimationFactory.AnimationOptions(R.raw.hoard_chest_claim);
        // overlay the animation directly on top of the chest
        int chestLocation[] = new int[2];
        // Screen coordinates: a chest drawn at x 140, y 600 gives positionX 140 and positionY 600.
        dialog.chestImage.getLocationOnScreen(chestLocation);
        opts.width = dialog.chestImage.getWidth();
        opts.height = dialog.chestImage.getHeight();
        opts.positionX = chestLocation[0];
        opts.positionY = chestLocation[1];
        opts.frameRate = 30;

        // claim the chest once the animation has ended
        FlaPlayer.FlaPlayerListener listener = new ClaimDismissCallback(this);

        FLAAnimationEntity entity = dialog.claimAnimation;
        AnimationDialog claimDialog = new AnimationDialog();
        claimDialog.setCancelable(false);
        claimDialog.listener = listener;
        claimDialog.animationOptions = opts;
        claimDialog.animationEntity = entity;
        claimDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CloudsDialog);
        FragmentManager manager = dialog.getFragmentManager();
        if (manager != null) {
            claimDialog.show(manager, "ClaimRewardAnimationDialog");
        }
        else {
            // no fragment manager to show the animation, claim right away
            dialog.claimInProgress = false;
            // The flag is cleared first so that the callback's dismiss takes effect.
            dialog.callback.onButtonClicked(dialog, dialog.extras, claimId);
        }
    }

}
