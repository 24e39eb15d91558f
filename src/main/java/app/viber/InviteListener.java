package app.viber;

/**
 * The invite screen as the adapter's owner: a tapped row's invite is sent through it
 * (InviteFriendFragment.sendInvite).
 */
public interface InviteListener {
}
