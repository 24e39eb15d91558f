/*
 * Holds the main settings snapshot: account-change flags, incognito and vacation state, end-of-era
 * status and message, babysitter data, server time, user points and an invite link. Each field is
 * an independent value with plain accessors, and nothing derives one field from another or checks
 * ranges, so ints stay 0, booleans false and strings null until set.
 */
package org.pelrirel.android.v6.mvc.entity.settings;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SettingsEntity extends BaseEntity {

	private static final long serialVersionUID = 1149604702158777484L;
	/**
	 * The visit count is not tied to hasBabysit; a count above 0 with the flag false is stored as
	 * is.
	 */
	private int babysitterVisitCount;
	private boolean canActivateIncognito;
	private String endOfEraMessage;
	private boolean eraIsOver;
	/**
	 * Like isInVacationMode, this field's accessors drop the is prefix on the setter
	 * (setFromPartner, setInVacationMode), while the has-flags keep the full name and read through
	 * isHas getters.
	 */
	private boolean isFromPartner;
	private boolean hasBabysit;
	private boolean hasChangeEmail;
	private boolean hasChangePassword;
	private boolean hasConfirmEmail;
	private boolean hasPayedChangeName;
	private boolean isInVacationMode;
	private boolean incognitoIsOn;
	/**
	 * incognitoTime and serverTime are plain ints with no unit fixed here, and any comparison
	 * between them is left to callers.
	 */
	private int incognitoTime;
	private String inviteFriendLink;
	private int serverTime;
	/**
	 * userPoints is an int, unlike the long points of SearchPlayerEntity.UsersItem, so it holds at
	 * most 2147483647.
	 */
	private int userPoints;

	public final void setEndOfEraMessage(String endOfEraMessage) {
		this.endOfEraMessage = endOfEraMessage;
	}

	public final void setEraIsOver(boolean eraIsOver) {
		this.eraIsOver = eraIsOver;
	}

	public final void setFromPartner(boolean isFromPartner) {
		this.isFromPartner = isFromPartner;
	}

	public final boolean isFromPartner() {
		return isFromPartner;
	}

	public final void setHasBabysit(boolean hasBabysit) {
		this.hasBabysit = hasBabysit;
	}

	public final void setHasChangeEmail(boolean hasChangeEmail) {
		this.hasChangeEmail = hasChangeEmail;
	}

	public final void setHasChangePassword(boolean hasChangePassword) {
		this.hasChangePassword = hasChangePassword;
	}

	public final void setHasConfirmEmail(boolean hasConfirmEmail) {
		this.hasConfirmEmail = hasConfirmEmail;
	}

	public final void setHasPayedChangeName(boolean hasPayedChangeName) {
		this.hasPayedChangeName = hasPayedChangeName;
	}

	public final void setInVacationMode(boolean isInVacationMode) {
		this.isInVacationMode = isInVacationMode;
	}

	public final void setIncognitoIsOn(boolean incognitoIsOn) {
		this.incognitoIsOn = incognitoIsOn;
	}

	public final void setIncognitoTime(int incognitoTime) {
		this.incognitoTime = incognitoTime;
	}

	public final void setInviteFriendLink(String inviteFriendLink) {
		this.inviteFriendLink = inviteFriendLink;
	}

	public final void setServerTime(int serverTime) {
		this.serverTime = serverTime;
	}

	public final void setUserPoints(int userPoints) {
		this.userPoints = userPoints;
	}

	public final int getBabysitterVisitCount() {
		return babysitterVisitCount;
	}

	public final boolean isCanActivateIncognito() {
		return canActivateIncognito;
	}

	public final String getEndOfEraMessage() {
		return endOfEraMessage;
	}

	public final boolean isEraIsOver() {
		return eraIsOver;
	}

	public final boolean isIncognitoIsOn() {
		return incognitoIsOn;
	}

	public final int getIncognitoTime() {
		return incognitoTime;
	}

	public final int getServerTime() {
		return serverTime;
	}

	public final boolean isHasBabysit() {
		return hasBabysit;
	}

	public final boolean isHasChangeEmail() {
		return hasChangeEmail;
	}

	public final boolean isHasChangePassword() {
		return hasChangePassword;
	}

	public final boolean isHasConfirmEmail() {
		return hasConfirmEmail;
	}

	public final boolean isHasPayedChangeName() {
		return hasPayedChangeName;
	}

	public final boolean isInVacationMode() {
		return isInVacationMode;
	}

	public final void setBabysitterVisitCount(int babysitterVisitCount) {
		this.babysitterVisitCount = babysitterVisitCount;
	}

	public final void setCanActivateIncognito(boolean canActivateIncognito) {
		this.canActivateIncognito = canActivateIncognito;
	}
}
