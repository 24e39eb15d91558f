/*
 * Shows the signed-in user's avatar, name and id from a UserData model, with buttons that open a
 * community page and log out. onCreate selects the auth provider from UserSingleton's login type.
 * Both buttons route through onClick, which disables the layout first; clearContent re-enables it.
 * For logout, onClick sets a callback on the provider. On success the callback clears the stored
 * login state and asks the controller to log out. On error it shows an error dialog.
 */
package socialprofile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import app.auth.AuthFlow;
import app.fragments.BaseFragment;
import app.mvc.controller.BaseController;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.authentication.AuthProviderFactory;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.util.PreferencesHelper;

public class SocialPartnerFragment extends BaseFragment<UserData, BaseController> implements View.OnClickListener {

	public URLImageView avatar;
	public TextView nameText;
	public TextView idText;
	public AuthFlow invitationManager;

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void initViews(View view) {
		avatar = (URLImageView) view.findViewById(R.id.social_partner_avatar);
		nameText = (TextView) view.findViewById(R.id.social_partner_name);
		idText = (TextView) view.findViewById(R.id.social_partner_id);
		Button buttonCommunity = (Button) view.findViewById(R.id.social_partner_btn_community);
		buttonCommunity.setOnClickListener(this);
		Button buttonLogout = (Button) view.findViewById(R.id.social_partner_btn_logout);
		buttonLogout.setOnClickListener(this);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		invitationManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public final void onClick(View v) {
		// This runs for every click, and in this class only clearContent re-enables the layout.
		disableLayout();
		playSoundFx();
		if (v.getId() == R.id.social_partner_btn_community) {
			int groupID = getResources().getInteger(R.integer.vk_community_id);
			Activity activity = getActivity();
			String vkUrl = "https://vk.com/public" + groupID;
			Uri uri = Uri.parse(vkUrl);
			// ACTION_VIEW lets the system pick an app for the link, and startActivity throws
			// ActivityNotFoundException when no app can handle it.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} else if (v.getId() == R.id.social_partner_btn_logout) {
			// Sets the provider's listener, and this callback handles the logout result.
			invitationManager.setListener(new AuthFlow.AuthCallback<AuthFlow.AuthFlowHolder>() {

				@Override
				public void onError(String errorMessage) {
					showErrorDialogWithListener(errorMessage, null);
				}

				@Override
				public void onSuccess(AuthFlow.AuthFlowHolder result) {
					// The stored login state is cleared before the controller logs out.
					PreferencesHelper.resetLoginState();
					controller.logout(false, SocialPartnerFragment.this);
				}
			});
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.view_social_profile;
	}

	@Override
	public final void updateContent() {
		String playerName = model.getName();
		String userIdString = model.getId();
		String imageUrl = model.getAvatarUrl();

		// ARGB_8888 keeps the full colour channels, so the avatar decodes in colour.
		Picasso.get().load(imageUrl).config(Bitmap.Config.ARGB_8888).into(avatar);

		nameText.setText(playerName);
		// The label text, then ": ", then the raw id string.
		String userId = getLabel(R.string.label_user_id) + ": " + userIdString;
		idText.setText(userId);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		UserSingleton userInstance = UserSingleton.getInstance();
		UserSingleton.LoginType userId = userInstance.loginType;
		// Unlike the invite screens, the provider here is chosen from the singleton's login type
		// rather than the stored login code.
		invitationManager = AuthProviderFactory.getProvider(userId);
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

	@Override
	public final void clearContent() {
		super.clearContent();
		// Re-enables the layout that onClick disabled.
		enableLayout();
	}
}
