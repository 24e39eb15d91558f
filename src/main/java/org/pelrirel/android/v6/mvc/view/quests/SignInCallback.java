/*
 * Answers the host's sign-in request for claiming a quest reward. On success it claims with the
 * account, key and index only while waitingForUpdate is set, clearing the flag first so one
 * sign-in yields one claim. On failure an error dialog appears only if the fragment is still
 * added.
 */
package org.pelrirel.android.v6.mvc.view.quests;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.pelrirel.android.seasons.R;

public final class SignInCallback implements QuestsTabHostView.SignInListener {
	public final QuestsListFragment fragment;
	public final String key;
	public final int index;

	public SignInCallback(QuestsListFragment fragment, String key, int index) {
		this.fragment = fragment;
		this.key = key;
		this.index = index;
	}

	@Override
	public final void onSignedIn(GoogleSignInAccount account) {
		if (fragment.waitingForUpdate) {
			fragment.waitingForUpdate = false;
			QuestsListFragment.claimRewardAfterSignIn(fragment, account, key, index);
		}
	}

	@Override
	public final void onSignInFailed() {
		if (fragment.isAdded()) {
			fragment.showErrorDialogWithCallback(fragment.getString(R.string.error), null);
		}
	}
}
