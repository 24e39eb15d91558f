/*
 * Holds avatar and description state for a profile and exposes it through getters only. Having no
 * setters and no value-taking constructor, its fields can be filled only by deserialization or
 * reflection, and a new instance answers false or null everywhere.
 */
package org.pelrirel.android.v6.mvc.entity.profile;

import java.io.Serializable;

public class MyProfileDescriptionEntity implements Serializable {

	private static final long serialVersionUID = -3572236565468564353L;

	private boolean hasAvatar;
	private String description;
	private String imageUrl;
	private int userId;
	private boolean isAvatarBanned;
	private boolean isDescriptionBanned;
	private boolean canReportAvatar;
	private boolean canReportDescription;

	public String getDescription() {
		return description;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public boolean isAvatarBanned() {
		return isAvatarBanned;
	}

	public boolean canReportAvatar() {
		return canReportAvatar;
	}

	public boolean canReportDescription() {
		return canReportDescription;
	}

	public boolean hasAvatar() {
		return hasAvatar;
	}
}
