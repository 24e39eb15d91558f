/*
 * Abstract base for the shop offers: it keeps the list of items from the last purchase and reports
 * whether that list is spent. BMHealerEntity, BMResourceEntity and BMUnitsEntity extend it.
 */
package org.pelrirel.android.v6.mvcfork.entity.shop;

import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public abstract class LastPurchaseEntity extends BaseEntity
{
	private static final long serialVersionUID = 1546819849834245197L;

	private ArrayList<ImperialItem> lastPurchase;

	public final ArrayList<ImperialItem> getLastPurchase()
	{
		return lastPurchase;
	}

	public final void setLastPurchase(ArrayList<ImperialItem> lastPurchase)
	{
		this.lastPurchase = lastPurchase;
	}

	/** True once nothing of the last purchase is left to use. */
	public final boolean isLastPurchaseUsed()
	{
		// Null and empty count alike: an unset list gives true, an empty list gives true, and a
		// list holding one ImperialItem gives false.
		return lastPurchase == null || lastPurchase.isEmpty();
	}
}
