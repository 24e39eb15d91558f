/*
 * Listener that a FlaPlayer animation calls at its end and on each loop. It connects the animated
 * image view with the purchase fragment that owns the button.
 */
package app.nobletokens;

import app.animation3.FlaPlayer;

import org.pelrirel.android.v6.animation.AnimationLayerImageView;

// Stops the crate animation when it ends and re-enables the purchase button on loop.
public final class ChestCallbackAdapter implements FlaPlayer.FlaPlayerListener
{
    public final NobleTokensPurchaseFragment owner;
    public final AnimationLayerImageView imageView;


    public ChestCallbackAdapter(NobleTokensPurchaseFragment owner, AnimationLayerImageView imageView)
    {
        this.owner = owner;
        this.imageView = imageView;
    }


    @Override
    public final void onEnd() {
        this.imageView.clearAnimation();
    }
    @Override
    public final void onLoop()
    {
        // This listener only ever enables the button, on every loop; it never disables it.
        this.owner.gatchaponButton.setEnabled(true);
    }
}
