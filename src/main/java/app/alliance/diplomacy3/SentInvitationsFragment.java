/*
 * Lists sent invitations, which updateContent loads with isReceived set to false; these rows never
 * show an accept button.
 */
package app.alliance.diplomacy3;

public class SentInvitationsFragment extends ReceivedSentFragmentBase
{
	
	@Override
	public final boolean canAcceptInvitations()
	{
		return false;
	}

}
