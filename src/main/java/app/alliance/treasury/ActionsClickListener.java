/*
 * Routes clicks from the diamond treasury actions screen to the matching step on the
 * DiamondTreasuryActionsView it was built for. The draw and donate buttons first check the model's
 * timed-diamond hours. Above zero they open a confirmation dialog; otherwise they act at once. The
 * footer buttons with ids 1 and 2, assigned in initFooter, start asynchronous loads of the member
 * totals and of the diamond log through AllianceDiamondsTreasuryActionsService, with callbacks
 * built on the controller's listener.
 */
package app.alliance.treasury;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryActionsTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.treasury.diamonds.AllianceDiamondsTreasuryActionsService;
import org.pelrirel.android.v6.mvc.view.AbstractView;

import app.alliance.diamonds.AllianceMembersController;
import app.alliance.diamonds.DiamondLogCallback;
import app.alliance.diamonds.DiamondTotalCallback;
import app.mvc.controller.BaseController;

public final class ActionsClickListener extends AbstractView<AllianceDiamondTreasuryActionsTabEntity, AllianceMembersController>.SafeClickListener {

	public final DiamondTreasuryActionsView fragment;

	public ActionsClickListener(DiamondTreasuryActionsView fragment) {
		// Qualified superclass constructor call: binds this inner SafeClickListener to the
		// fragment as its enclosing AbstractView instance.
		fragment.super();
		this.fragment = fragment;
	}

	@Override
	public final void onClickAction(View view) {
		DiamondTreasuryActionsView thiz = this.fragment;
		if (view.getId() == R.id.treasury_draw_diamonds_btn) {
			// With, say, 3 timed hours the confirmation dialog is shown, and the draw only happens
			// if that dialog's button 111 is chosen.
			if (((AllianceDiamondTreasuryActionsTabEntity) DiamondTreasuryActionsView.getModelForDraw(thiz)).getTimedAllianceDiamondsHours() > 0) {
				DiamondTreasuryActionsView.confirmDraw(thiz);
			}
			else {
				DiamondTreasuryActionsView.drawDiamonds(thiz);
			}
		}
		else if (view.getId() == R.id.treasury_donate_diamonds_btn) {
			if (((AllianceDiamondTreasuryActionsTabEntity) DiamondTreasuryActionsView.getModelForDonate(thiz)).getTimedAllianceDiamondsHours() > 0) {
				DiamondTreasuryActionsView.confirmDonate(thiz);
			}
			else {
				DiamondTreasuryActionsView.donateDiamonds(thiz);
			}
		}
		else if (view.getId() == 1) {
			BaseController ctrl = (AllianceMembersController) DiamondTreasuryActionsView.getControllerForTotal(thiz);
			((AllianceDiamondsTreasuryActionsService) AsyncServiceFactory.createAsyncService(AllianceDiamondsTreasuryActionsService.class, new DiamondTotalCallback(ctrl.listener))).loadTotal();
		}
		else if (view.getId() == 2) {
			// Requests page 1, the same page DiamondLogView starts from.
			BaseController ctrl = (AllianceMembersController) DiamondTreasuryActionsView.getControllerForLog(thiz);
			((AllianceDiamondsTreasuryActionsService) AsyncServiceFactory.createAsyncService(AllianceDiamondsTreasuryActionsService.class, new DiamondLogCallback(ctrl.listener))).loadDiamondsLog(1);
		}
	}
}
