/*
 * Lists received invitations and shows the accept button only when the loaded entity grants
 * rights.
 */
package app.alliance.diplomacy3;

import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyReceivedSentEntity;

public class ReceivedInvitationsFragment extends ReceivedSentFragmentBase
{
	@Override
	public final boolean canAcceptInvitations()
	{
		return ((AllianceDiplomacyReceivedSentEntity) this.model).getHasRights();
	}

}
