/*
 * A clickable span over a user's name in a marriage history line. A tap fetches the fragment's
 * controller through AbstractView.controllerOf, casts it to MarriageProfileController and opens
 * the profile for the stored user's id.
 */
package marriages2;

import org.pelrirel.android.v6.mvc.view.AbstractView;

import android.text.style.ClickableSpan;
import android.view.View;

import app.people.MarriageProfileController;

import org.pelrirel.android.v6.mvc.entity.greatpeople.marriages.MarriagesEntity;

public final class MarriageLinkSpan extends ClickableSpan {
	public final MarriagesHistoryFragment fragment;
	public final MarriagesEntity.MarriagesArchiveItem.User user;

	public MarriageLinkSpan(MarriagesHistoryFragment fragment, MarriagesEntity.MarriagesArchiveItem.User user) {
		this.fragment = fragment;
		this.user = user;
	}
	@Override
	public final void onClick(View widget) {
		((MarriageProfileController) AbstractView.controllerOf(fragment)).openProfile(user.getId());
	}
}
