/*
 * When the animation ends, asks the owning fragment's controller, obtained through
 * BaseVillageFragment.controllerOf, to load the buy-diamonds data. Start and repeat events do
 * nothing.
 */
package login;

import android.view.animation.Animation;

import app.mvc.controller.Controller;

public final class LoginAnimationListener implements Animation.AnimationListener {

	public final BaseVillageFragment owner;

	public LoginAnimationListener(BaseVillageFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onAnimationStart(Animation animation) { }

	@Override
	public final void onAnimationRepeat(Animation animation) { }
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		Controller controller = BaseVillageFragment.controllerOf(owner);
		controller.loadBuyDiamonds();
	}
}
