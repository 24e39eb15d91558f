/*
 * Base for invitation-style message views. It binds an account summary and a footer with accept
 * and decline buttons and an info line, and it reads selectedIndex from the "message" parameter.
 * initViews registers the view as the controller's update listener and as its own refreshListener,
 * which the dismiss paths then call. showPlayerDialog opens a RankingAlliancesDialog whose
 * dismissal detaches and hides the content. showInfoMessage swaps the button row for an info text.
 */
package alliance.message;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.Serializable;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;

import app.dialog.LoadingDialogBase;
import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;
import app.callback.ProfileController;
import app.task.AppUtils;
import app.service.results.RankingBaseController;
import ranking2.Refreshable;
import ranking2.RankingAlliancesDialog;

public abstract class BabysitInvitationView<E extends Serializable> extends
		AbstractView<E, ProfileController> implements View.OnClickListener,
		MapHoldingsController.HoldingResultListener, Refreshable {

	public TextView infoView;
	public Button acceptButton;
	public Button declineButton;
	public TwoColumnsLayout buttonHolder;
	public TextView messageView;
	public TextView allianceView;
	public TextView pointsView;
	public TextView militaryPointsView;
	public TextView honorView;
	public TextView activeTimeView;
	public URLImageView accountImage;
	public TextView accountNameView;
	public int selectedIndex;
	public Refreshable refreshListener;

	@Override
	public final int getLayoutId() {
		return R.layout.view_babysit_invitation;
	}

	{
		// Default footer; BreakDynastyPeaceView replaces it in its own initializer, which runs
		// after this one.
		baseFooterLayout = R.layout.footer_babysit_invitation;
	}

	/** Gives the dialog listeners of this package access to the view's controller. */
	public static Controller controllerOf(BabysitInvitationView view) {
		return view.controller;
	}

	@Override
	public void initViews(View view) {
		// refreshListener starts as this view, so the onDetached calls made on dialog dismissal
		// reach this view unless the field is reassigned.
		refreshListener = this;
		controller.updateListener = this;
		messageView = (TextView) view.findViewById(R.id.invitation_message);
		accountImage = (URLImageView) view.findViewById(R.id.babysit_account_img);
		accountNameView = (TextView) view.findViewById(R.id.babysit_account_name);
		allianceView = (TextView) view.findViewById(R.id.babysit_account_alliance);
		pointsView = (TextView) view.findViewById(R.id.babysit_account_points);
		militaryPointsView = (TextView) view.findViewById(R.id.babysit_account_miliatery_points);
		honorView = (TextView) view.findViewById(R.id.babysit_account_honor);
		activeTimeView = (TextView) view.findViewById(R.id.time_till_active);
		// These four are looked up in the footer built from baseFooterLayout; a footer without
		// these ids gives null.
		buttonHolder = (TwoColumnsLayout) baseViewFooter.findViewById(R.id.babysit_invitation_btn_holder);
		infoView = (TextView) baseViewFooter.findViewById(R.id.babysit_invitation_info);
		acceptButton = (Button) baseViewFooter.findViewById(R.id.accept_invitation);
		declineButton = (Button) baseViewFooter.findViewById(R.id.decline_invitation);
		// Only acceptButton is checked, so a footer that has it must also have the decline button.
		if (acceptButton != null) {
			acceptButton.setOnClickListener(this);
			declineButton.setOnClickListener(this);
		}
		showFooter();

		if (params != null) {
			// Without params selectedIndex stays 0, and getInt also gives 0 when the key is
			// missing. BreakDynastyPeaceView sends this value with its request.
			selectedIndex = params.getInt("message");
		}
	}

	public final void showPlayerDialog(final RankingAlliancesDialogEntity player, final Bundle data) {
		RankingBaseController helper = AppUtils.newHelperFor(
				RankingAlliancesDialog.class);
		// The hosting activity must implement Controller.ControllerCallbacks, or this cast throws
		// ClassCastException.
		helper.listener = (Controller.ControllerCallbacks) getActivity();

		LoadingDialogBase alliancesDialog = DialogFactory.instantiateWithData(RankingAlliancesDialog.class, player,
				helper, data, null);

		// Same steps as BabysitDismissListener: notify refreshListener, then hide the content.
		alliancesDialog.addDismissListener(new MessageDialog.DismissListener() {

			@Override
			public final void onDismissed(DialogInterface dialog) {
				refreshListener.onDetached();
				hideContent();
			}
		});
		alliancesDialog.show(getFragmentManager(), "playerDialog");
	}

	public void showInfoMessage(String infoMessage) {
		// A null or empty message changes nothing; otherwise the text replaces the whole button
		// row, which nothing in this class shows again.
		if (infoMessage != null && infoMessage.length() != 0) {
			infoView.setText(infoMessage);
			infoView.setVisibility(View.VISIBLE);
			buttonHolder.setVisibility(View.GONE);

		}
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

}
