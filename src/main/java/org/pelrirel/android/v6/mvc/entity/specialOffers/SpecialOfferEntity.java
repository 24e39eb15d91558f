/*
 * Models one special offer as plain state: ids, titles and text, a diamond count, a bonus
 * percentage, an expiration time, a list of ImperialItem rewards and a RealPrice from
 * PremiumMainAsyncService. Each setter stores its argument as given and each getter returns the
 * stored value, so the class enforces no relation between fields and no call order. Fields marked
 * @Nullable are documented as possibly null for static analysis, and the annotation itself
 * performs no runtime check.
 */
package org.pelrirel.android.v6.mvc.entity.specialOffers;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class SpecialOfferEntity extends BaseEntity {
    private static final long serialVersionUID = 324623298612336201L;
    /**
     * Stored as given with no range check, so a negative value or one above 100 is kept unchanged.
     */
    private int bonusPercent;
    @Nullable
    private String description;
    private int diamonds;
    /**
     * A plain int holding whatever the setter received; the class does not compare it with any
     * clock.
     */
    private int expirationTime;
    @Nullable
    private String image;
    private String intention;
    private String intentionId;
    /**
     * The list object itself is kept, not copied, so adding or removing entries through the
     * reference returned by getItems changes this offer's list.
     */
    private ArrayList<ImperialItem> items;
    @Nullable
    private String originalPackageId;
    private String packageId;
    private String promoTitle;
    /**
     * A type nested in PremiumMainAsyncService, held by reference and null until setRealPrice
     * runs.
     */
    private PremiumMainAsyncService.RealPrice realPrice;
    private String title;

    public final void setIntention(String intention) {
        this.intention = intention;
    }

    public final void setIntentionId(String intentionId) {
        this.intentionId = intentionId;
    }

    public final void setItems(ArrayList<ImperialItem> items) {
        this.items = items;
    }

    public final void setOriginalPackageId(@Nullable String originalPackageId) {
        this.originalPackageId = originalPackageId;
    }

    public final void setPackageId(String packageId) {
        this.packageId = packageId;
    }


    public final void setPromoTitle(String promoTitle) {
        this.promoTitle = promoTitle;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final int getBonusPercent() {
        return this.bonusPercent;
    }

    public final int getDiamonds() {
        return this.diamonds;
    }

    public final int getExpirationTime() {
        return this.expirationTime;
    }

    public final String getIntention() {
        return this.intention;
    }

    public final String getIntentionId() {
        return this.intentionId;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    public final ArrayList<ImperialItem> getItems() {
        return this.items;
    }

    @Nullable
    public final String getOriginalPackageId() {
        return this.originalPackageId;
    }

    public final String getPackageId() {
        return this.packageId;
    }

    public final String getPromoTitle() {
        return this.promoTitle;
    }

    public final PremiumMainAsyncService.RealPrice getRealPrice() {
        return this.realPrice;
    }

    public final void setBonusPercent(int bonusPercent) {
        this.bonusPercent = bonusPercent;
    }

    public final void setRealPrice(PremiumMainAsyncService.RealPrice realPrice) {
        this.realPrice = realPrice;
    }

    public final void setDescription(@Nullable String description) {
        this.description = description;
    }

    public final void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public final void setExpirationTime(int expirationTime) {
        this.expirationTime = expirationTime;
    }

    public final void setImage(@Nullable String image) {
        this.image = image;
    }
}
