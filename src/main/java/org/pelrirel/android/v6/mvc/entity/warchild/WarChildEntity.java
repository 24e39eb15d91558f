package org.pelrirel.android.v6.mvc.entity.warchild;

import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * The main entity for WarChild
 * 
 */
public class WarChildEntity extends BaseEntity {
	/**
	 * Bump this value whenever the serialized fields change, or instances saved under the old
	 * layout will fail to deserialize.
	 */
	private static final long serialVersionUID = 4448491155419824620L;

	/** The diamonds amount of the player */
	private int diamonds;

	/** The intention text of the requested WarChild */
	private String intention;

	/** The id of the intention */
	private String intentionId;

	/** The items required to summon the requested WarChild */
	private ArrayList<ImperialItem> items;

	/** The diamond package Id */
	private String packageId;

	/** The real price of the diamond package */
	private PremiumMainAsyncService.RealPrice realPrice;

	/**
	 * @return the diamonds amount of the player
	 */
	public final int getDiamonds() {
		return diamonds;
	}

	/**
	 * @return the intention text of the requested WarChild
	 */
	public final String getIntention() {
		return intention;
	}

	/**
	 * @return the id of the intention
	 */
	public final String getIntentionId() {
		return intentionId;
	}

	/**
	 * @return the items required to summon the requested WarChild
	 */
	public final ArrayList<ImperialItem> getItems() {
		// Returns the stored list itself, so changes a caller makes to it show up in this entity.
		return items;
	}

	/**
	 * @return the diamond package ID
	 */
	public final String getPackageId() {
		return packageId;
	}

	/**
	 * @return the real price of the diamond package
	 */
	public final PremiumMainAsyncService.RealPrice getRealPrice() {
		return realPrice;
	}

	/**
	 * Sets the diamonds amount of the player
	 * 
	 * @param diamonds
	 *            The diamonds amount of the player to set
	 */
	public final void setDiamonds(int diamonds) {
		this.diamonds = diamonds;
	}

	/**
	 * Sets the intention text of the requested WarChild
	 * 
	 * @param intention
	 *            The intention text of the requested WarChild to set
	 */
	public final void setIntention(String intention) {
		this.intention = intention;
	}

	/**
	 * Sets the id of the intention
	 * 
	 * @param intentionId
	 *            The id of the intention to set
	 */
	public final void setIntentionId(String intentionId) {
		this.intentionId = intentionId;
	}

	/**
	 * Sets the items required to summon the requested WarChild
	 * 
	 * @param items
	 *            The items required to summon the requested WarChild to set
	 */
	public final void setItems(ArrayList<ImperialItem> items) {
		// Keeps the caller's list rather than a copy, and accepts null, which getItems then
		// returns.
		this.items = items;
	}

	/**
	 * Sets the diamond package Id
	 * 
	 * @param packageId
	 *            The diamond package id to set
	 */
	public final void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	/**
	 * Sets the real price of the diamond package
	 * 
	 * @param realPrice
	 *            The real price of the diamond package to set
	 */
	public final void setRealPrice(PremiumMainAsyncService.RealPrice realPrice) {
		// The price type belongs to the premium service, so this entity depends on that class for
		// serialization too.
		this.realPrice = realPrice;
	}

}
