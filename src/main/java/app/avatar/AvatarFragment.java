/*
 * Adds avatar editing to a military profile screen. initViews attaches one shared click listener
 * to the avatar image and to the remove and change buttons. updateContent then shows or hides
 * those controls, depending on whether the shown profile's user id matches the signed-in user's
 * authVersion. The write-message and palace buttons are added only when b0_2.b is false and the
 * model is not in a nomads invasion. A held result carrying a non-empty avatar URL makes the
 * fragment reload the user's own profile.
 */
package app.avatar;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.internal.measurement.b0_2;

import app.profile2.MilitaryProfileFragment;
import app.service.callback2.ExtrasResultCallback;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class AvatarFragment extends MilitaryProfileFragment {
	public ImageButton changeAvatarButton;
	public ImageButton removeAvatarButton;
	public AvatarClickListener avatarClickListener;

	@Override
	public final void addWriteMessageButton(ArrayList arrayList) {
		// Both conditions must pass, or the button is left out of the list entirely.
		if (!b0_2.b && !model.isNomadsInvasion()) {
			super.addWriteMessageButton(arrayList);
		}
	}

	@Override
	public final void addPalaceButton(ArrayList arrayList) {
		if (!b0_2.b && !model.isNomadsInvasion()) {
			super.addPalaceButton(arrayList);
		}
	}

	@Override
	public final void initViews(View view) {
		super.initViews(view);
		avatarClickListener = new AvatarClickListener(this);
		// initViews must run before updateContent, which dereferences the buttons assigned here.
		avatarImage.setOnClickListener(avatarClickListener);
		removeAvatarButton = view.findViewById(R.id.remove_avatar_btn);
		removeAvatarButton.setOnClickListener(avatarClickListener);
		changeAvatarButton = view.findViewById(R.id.change_avatar_btn);
		changeAvatarButton.setOnClickListener(avatarClickListener);
	}

	@Override
	public final void updateContent() {
		super.updateContent();
		if (UserSingleton.getInstance().authVersion != model.getUserId()) {
			removeAvatarButton.setVisibility(View.GONE);
			changeAvatarButton.setVisibility(View.GONE);
			// Avatar editing is offered only when both ids match
			avatarImage.setOnClickListener(null);
		} else {
			// For example, an image URL containing "default_avatar" hides Remove, because there is
			// no custom picture to delete.
			if (!model.getDescription().getImageUrl().contains("default_avatar")) {
				removeAvatarButton.setVisibility(View.VISIBLE);
			} else {
				removeAvatarButton.setVisibility(View.GONE);
			}

			changeAvatarButton.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public final void onHoldingResult(Bundle bundle, Object obj) {
		super.onHoldingResult(bundle, obj);
		if (bundle != null) {
			// A missing key yields "", so the reload below is skipped.
			String url = bundle.getString("update_avatar_url", "");
			if (url != null && !url.equals("")) {
				// The reply goes to an ExtrasResultCallback wrapping this fragment's params and
				// the controller's listener.
				ProfileAsyncService asyncService = AsyncServiceFactory.createAsyncService(
						ProfileAsyncService.class,
						new ExtrasResultCallback(params, controller.listener));
				asyncService.loadMyProfile();
			}
		}
	}
}
