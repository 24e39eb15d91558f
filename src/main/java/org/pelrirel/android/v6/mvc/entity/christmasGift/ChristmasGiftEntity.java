/*
 * Holds three strings, an image URL, a title and a description, each written and read through its
 * own final accessor with no checks, so any of them may be null or empty.
 */
package org.pelrirel.android.v6.mvc.entity.christmasGift;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ChristmasGiftEntity extends BaseEntity {

    private static final long serialVersionUID = -5999884949145442856L;

    /**
     * All three fields start null, and each getter returns the stored reference as is, with no
     * default put in its place.
     */
    private String imageUrl;
    private String title;
    private String description;

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getTitle() {
        return title;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getDescription() {
        return this.description;
    }
}
