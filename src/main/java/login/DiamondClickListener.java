package login;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import org.pelrirel.android.v6.mvc.view.AbstractView;

/**
 * Listener class for handling diamond icon and menu item clicks.
 * @see AbstractView.SafeClickListener
 */
public final class DiamondClickListener extends AbstractView.SafeClickListener {

    /**
     * The owner view of the listener.
     */
    private final BaseVillageFragment owner;

    /**
     * Constructor of {@link DiamondClickListener} instances.
     *
     * @param owner
     * 		The owner view of the listener.
     */
    public DiamondClickListener(BaseVillageFragment owner) {
        // Qualified super call needed because SafeClickListener is an inner class of AbstractView
        // and requires an enclosing instance.
        owner.super();
        this.owner = owner;
    }

    @Override
    public final void onClickAction(View v) {
        Object tag = v.getTag();
        // Views with no Integer tag are ignored, and the layout stays enabled for them.
        if (tag instanceof Integer) {
        	int index = (Integer) tag;
        	// The layout is disabled before handling any tagged click; whoever handles the action
        	// must re-enable it.
        	owner.disableLayout();
	        if (index == -1) {
	        	// Fade the diamond icon in before handling the click
	        	Animation animation = new AlphaAnimation(0.2f, 1.0f);
	        	// A 300 ms fade from 20% to full opacity; LoginAnimationListener carries on once
	        	// it ends.
	        	animation.setDuration(300L);
	        	animation.setAnimationListener(new LoginAnimationListener(owner));
	        	owner.diamondIcon.startAnimation(animation);
	        } else {
	        	owner.onMenuItemSelected(index);
	        }
        }
    }
}
