/*
 * Declares what an announcements-style screen asks of its controller: paging, posting text,
 * opening a player, and inviting.
 */
package app.tribune;

public abstract interface AnnouncementsActions {
	public abstract void loadFirstPage();
	public abstract void sendText(String text);
	public abstract void openPlayer2(int playerId);
	public abstract void loadPage(int page);
	public abstract void invite(int userId);
}
