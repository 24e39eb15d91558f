/*
 * Shows an invite message, the gold, iron, stone and wood amounts from a SimpleResourcesEntity
 * model, and an invite button that starts a social login. onCreate selects the auth provider from
 * the stored last social login code. initViews finds the four resource text views, so it must run
 * before updateContent fills them. A click disables the layout and calls the provider's login with
 * a callback. An error shows a dialog that re-enables the layout when dismissed, and a cancel
 * re-enables it directly. onActivityResult forwards results to the provider so its login can
 * finish.
 */
package socialprofile;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.auth.AuthFlow;
import app.auth2.FallbackController;
import app.fragments.BaseFragment;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.authentication.AuthProviderFactory;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.common.SimpleResourcesEntity;
import org.pelrirel.android.v6.util.PreferencesHelper;

public class InviteFriendView extends BaseFragment<SimpleResourcesEntity, FallbackController> {

	public TextView inviteMsgText;
	public TextView goldText, ironText, stoneText, woodText;
	public View inviteButton;
	public AuthFlow invitationManager;

	@Override
	public final String getTitleText() {
		return getLabel(R.string.title_invite_friend);
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void initViews(View view) {
		inviteMsgText = (TextView) view.findViewById(R.id.invite_friend_msg);
		// The string resource is formatted with the integer 2 as its format argument.
		String textMessage = getResources().getString(R.string.invite_friend_msg, 2);

		inviteMsgText.setText(textMessage);

		goldText = (TextView) view.findViewById(R.id.textGold);
		ironText = (TextView) view.findViewById(R.id.textIron);
		stoneText = (TextView) view.findViewById(R.id.textStone);
		woodText = (TextView) view.findViewById(R.id.textWood);

		inviteButton = view.findViewById(R.id.invite_friend_btn);
		inviteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final AuthFlow.AuthCancelableCallback listener = new AuthFlow.AuthCancelableCallback() {
					@Override
					public void onSuccess(UserData result) {
						long socialId = Long.valueOf(result.getId());
					}

					@Override
					public void onError(String errorMessage) {
						if (errorMessage == null) {
							// A null message falls back to the partner login failure label.
							errorMessage = getLabel(R.string.partner_account_login_failed_message);
						}
						MessageDialog errorDialog = DialogFactory.createError(errorMessage);
						// The layout stays disabled while the error dialog is open and is
						// re-enabled only after the user dismisses it.
						MessageDialog.DismissListener dismissListener = new MessageDialog.DismissListener() {
							@Override
							public void onDismissed(DialogInterface dialog) {
								enableLayout();
							}
						};
						errorDialog.addDismissListener(dismissListener);
						errorDialog.show(getDialogFragmentManager(), "error_dialog");
					}

					@Override
					public void onCancel() {
						enableLayout();
					}
				};
				// Disabling first blocks further taps from starting a second login while this one
				// is in progress.
				disableLayout();
				invitationManager.login(InviteFriendView.this, null, listener);
			}
		});
	}

	@Override
	public final int getLayoutId() {
		return R.layout.view_invite_friend;
	}

	@Override
	public final void updateContent() {
		// Each resource count is shown as a plain decimal string, one per text view.
		String gold = String.valueOf(model.getGold());
		goldText.setText(gold);

		String iron = String.valueOf(model.getIron());
		ironText.setText(iron);

		String wood = String.valueOf(model.getWood());
		woodText.setText(wood);

		String stone = String.valueOf(model.getStone());
		stoneText.setText(stone);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		invitationManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int lastLoginId = PreferencesHelper.getLastSocialLogin();
		invitationManager = AuthProviderFactory.getProviderByCode(lastLoginId);
		invitationManager.loadScreen(this);
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onStop() {
		super.onStop();
	}
}
