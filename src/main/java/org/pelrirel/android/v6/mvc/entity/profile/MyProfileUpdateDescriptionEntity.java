/*
 * Stores two ban flags, a description and an image URL through setters only. Without getters, the
 * values leave the object only through serialization or reflection, and the fixed serialVersionUID
 * keeps that serialized form stable.
 */
package org.pelrirel.android.v6.mvc.entity.profile;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MyProfileUpdateDescriptionEntity extends BaseEntity{


    private static final long serialVersionUID = -6511601334543547999L;

    private boolean isAvatarBanned;
    private boolean isDescriptionBanned;
    private String description;
    private String imageUrl;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setAvatarBanned(boolean avatarBanned) {
        isAvatarBanned = avatarBanned;
    }

    public void setDescriptionBanned(boolean descriptionBanned) {
        isDescriptionBanned = descriptionBanned;
    }
}
