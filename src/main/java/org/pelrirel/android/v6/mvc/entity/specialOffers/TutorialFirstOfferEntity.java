/*
 * Models an offer much like SpecialOfferEntity, with the same text, id, diamond, expiration,
 * item-list and RealPrice fields. In place of a bonus percentage, original package id and promo
 * title, it holds four resource amounts: gold, iron, stone and wood. All access goes through plain
 * setters and getters with no validation or derived values. The two classes share no type beyond
 * BaseEntity, so a field added to one is not picked up by code written against the other.
 */
package org.pelrirel.android.v6.mvc.entity.specialOffers;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class TutorialFirstOfferEntity extends BaseEntity {
    private static final long serialVersionUID = 175405012530704304L;
    /**
     * gold, iron, stone and wood are independent ints with no check for negative values, and each
     * stays 0 until its setter runs.
     */
    private int gold;
    @Nullable
    private String description;
    private int diamonds;
    private int expirationTime;
    @Nullable
    private String image;
    private String intention;
    private String intentionId;
    private int iron;
    /**
     * The getter and setter pass the same ArrayList reference, so callers share one list with this
     * object.
     */
    private ArrayList<ImperialItem> items;
    private String packageId;
    /**
     * Null until setRealPrice is called.
     */
    private PremiumMainAsyncService.RealPrice realPrice;
    private int stone;
    private String title;
    private int wood;

    public final void setGold(int gold) {
        this.gold = gold;
    }

    public final void setImage(@Nullable String image) {
        this.image = image;
    }

    public final void setIntention(String intention) {
        this.intention = intention;
    }

    public final void setIntentionId(String intentionId) {
        this.intentionId = intentionId;
    }

    public final void setIron(int iron) {
        this.iron = iron;
    }

    public final void setItems(ArrayList<ImperialItem> items) {
        this.items = items;
    }

    public final void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public final void setStone(int stone) {
        this.stone = stone;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setWood(int wood) {
        this.wood = wood;
    }

    public final int getGold() {
        return this.gold;
    }

    public final int getDiamonds() {
        return this.diamonds;
    }

    public final int getExpirationTime() {
        return this.expirationTime;
    }

    @Nullable
    public final String getImage() {
        return this.image;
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

    public final int getIron() {
        return this.iron;
    }

    public final ArrayList<ImperialItem> getItems() {
        return this.items;
    }

    public final String getPackageId() {
        return this.packageId;
    }

    public final PremiumMainAsyncService.RealPrice getRealPrice() {
        return this.realPrice;
    }

    public final int getStone() {
        return this.stone;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setRealPrice(PremiumMainAsyncService.RealPrice realPrice) {
        this.realPrice = realPrice;
    }

    public final int getWood() {
        return this.wood;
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
}
