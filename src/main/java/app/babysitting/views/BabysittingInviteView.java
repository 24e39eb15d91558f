/*
 * Drives an invitation form with a name field, a rights field, a send button and a footer rules
 * button. initViews tags them 1 to 4, and onClick switches on that tag. Tapping the name field
 * navigates to PlayerSearchFragment; a player id and name are later taken in through
 * onArgumentsUpdated. Sending needs a name and a nonzero playerId, then passes playerId and rights
 * to the invitation service, whose reply goes to a BabysitterListCallback.
 */
package app.babysitting.views;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.settings.babysitting.BabysittingInviteEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.babysitting.BabysittingInviteAsyncService;

import app.babysitting.BabysitterController;
import app.babysitting.BabysitterListCallback;
import app.fragments.BaseFragment;
import app.map.search.PlayerSearchFragment;
import app.mvc.controller.BaseController;
import app.mvc.controller.NavigationRequest;

public class BabysittingInviteView extends BaseFragment<BabysittingInviteEntity, BabysitterController> implements View.OnClickListener {

	public EditText nameInput;
	public EditText rightsInput;
	/**
	 * The rights value sent with the invitation; 1 shows as the full label and any other value as
	 * restricted.
	 */
	public int rights = 1;
	public Button rulesButton;
	public Button sendButton;
	public int playerId;

	public BabysittingInviteView() {
		// This is set before the views are built, because initViews finds the rules button in the
		// footer.
		baseFooterLayout = R.layout.component_solbelia_invite_footer;
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.view_solbelia_invite;
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.solbelia);
	}

	@Override
	public final void showErrorText(String messageToShow) {
		// Any error closes the screen instead of showing the text.
		closeView();
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void initViews(View mainView) {
		nameInput = (EditText) mainView.findViewById(R.id.babysitter_invite_name_et);
		nameInput.setTag(2);
		nameInput.setOnClickListener(this);
		rightsInput = (EditText) mainView.findViewById(R.id.babysitter_invite_rights_et);
		rightsInput.setTag(1);
		rightsInput.setOnClickListener(this);
		rulesButton = (Button) baseViewFooter.findViewById(R.id.babysitter_invite_rules_button);
		rulesButton.setTag(4);
		rulesButton.setOnClickListener(this);
		sendButton = (Button) mainView.findViewById(R.id.babysitter_invite_send_invitation);
		sendButton.setTag(3);
		sendButton.setOnClickListener(this);
		// The send button takes the rules button's current size.
		int height = rulesButton.getHeight();
		int width = rulesButton.getWidth();
		sendButton.setHeight(height);
		sendButton.setWidth(width);
	}

	@Override
	public final void onClick(View v) {
		playSoundFx();
		// Each registered view has an Integer tag from initViews; a tag outside 1 to 4 matches no
		// case.
		Integer tag = (Integer) v.getTag();
		switch (tag) {
			case 1: {
				// The rights dialog offers restricted as its negative button and full as its
				// positive one; RightsChoiceListener handles the choice.
				String title = getLabel(R.string.solbelia_choose_rights);
				Bundle args = new Bundle();
				args.putString("title_txt", title);
				args.putInt("negative_btn_txt_id", R.string.restricted);
				args.putBoolean("negative_bnt", true);
				args.putBoolean("remove_bottom_divider", true);
				args.putInt("positive_bnt_txt_id", R.string.full);
				args.putBoolean("positive_bnt", true);
				MessageDialog dialog = DialogFactory.instantiate(MessageDialog.class, args, new RightsChoiceListener(this));
				dialog.addDismissListener(new RightsDismissListener(this));
				dialog.show(getFragmentManager(), "PersonalBookmarksView");
				break;
			}
			case 2: {
				BaseController inviteController = controller;
				Bundle args = new Bundle();
				args.putInt("arg_from", 1);
				NavigationRequest request = new NavigationRequest<>(PlayerSearchFragment.class, null, args);
				inviteController.listener.onNavigate(request);
				break;
			}
			case 3: {
				String emptyName = "";
				// An empty name or a playerId still 0, as when no player has arrived through
				// onArgumentsUpdated, shows an error and sends nothing.
				if (nameInput.getText().toString().equals(emptyName) || playerId == 0) {
					String titleString = getLabel(R.string.solbelia_invite_error_dialog);
					MessageDialog dialog = DialogFactory.createError(titleString);
					dialog.addDismissListener(new InviteDismissListener(this));
					dialog.show(getFragmentManager(), "SolbeliaInviteView");
					break;
				}
				BaseController inviteController = controller;
				AsyncServiceFactory.createAsyncService(BabysittingInviteAsyncService.class,
						new BabysitterListCallback(inviteController.listener)).sendInvitation(playerId, rights);
				// After sending, the rights field shows the label for the rights value just sent.
				String setValue = rights == 1 ? getLabel(R.string.full) : getLabel(R.string.restricted);
				rightsInput.setText(setValue);
				break;
			}
			case 4:
				// The rules dialog takes the rules label as its title and the invite rules text as
				// its message.
				String title = getLabel(R.string.solbelia_invite_rules);
				String rulesLabel = getLabel(R.string.rules);
				Bundle args = new Bundle();
				args.putString("title_txt", rulesLabel);
				args.putString("msg_txt", title);
				MessageDialog dialog = DialogFactory.instantiate(MessageDialog.class, args, new NoOpDialogListener());
				dialog.addDismissListener(new RulesDismissListener(this));
				dialog.show(getFragmentManager(), "SolbeliaInviteView");
				break;
		}
	}

	@Override
	public final void updateContent() {
		String setTxt = getLabel(R.string.rules);
		rulesButton.setText(setTxt);
	}

	@Override
	public final void onArgumentsUpdated(Bundle outState) {
		super.onArgumentsUpdated(outState);
		// Both keys must be present; a bundle with only one leaves the name and id unchanged.
		if (outState != null && outState.containsKey("PLAYER_ID") && outState.containsKey("PLAYER_NAME")) {
			String name = outState.getString("PLAYER_NAME");
			nameInput.setText(name);
			playerId = outState.getInt("PLAYER_ID");
		}
	}
}
