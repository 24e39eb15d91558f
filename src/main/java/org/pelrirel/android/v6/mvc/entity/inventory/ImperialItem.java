/*
 * Describes one inventory item: its ids, name, image, counts, cost, marketability flags, equip
 * state and an optional countdown. Identity rests on the item id alone, so two instances with the
 * same id match in collections. The item crosses Android components as a Parcelable by writing
 * itself whole through Java serialization. setTimeLeft turns a remaining-seconds count into an end
 * time on the device's boot clock.
 */
package org.pelrirel.android.v6.mvc.entity.inventory;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.IBonusEspionage;

public class ImperialItem implements Serializable, Parcelable, IBonusEspionage {
	private static final long serialVersionUID = 5774669241970533664L;
	private String description;
	private int type;
	private String name;
	private int itemId;
	/**
	 * Kept apart from itemCount; each has its own accessors, and itemCount is read through
	 * getItemCount2.
	 */
	private int itemQuantity;
	private boolean alreadyEquipped;
	private boolean canUseFromInventory;
	private String group;
	private int itemCount;
	private String image;
	private boolean isMarketable;
	private boolean isTravellingMerchantItem;
	private boolean isTravellingMerchantMarketable;
	private int diamondsCost;
	/**
	 * Seconds remaining as passed to setTimeLeft. It is never updated as time passes, so use
	 * timerEndTime for a live countdown.
	 */
	private long timeLeft;
	/**
	 * Used for tracking the remaining time. Set in {@link #setTimeLeft(long)}
	 * from SystemClock.elapsedRealtime(), which returns the time since boot.
	 */
	private long timerEndTime;
	private String quantityVisual;
	private boolean isExpirable;
	/**
	 * Stays -1 until set.
	 */
	private int availableCount = -1;

	public final long getTimeLeft() {
		return timeLeft;
	}

	public final long getTimerEndTime() {
		return timerEndTime;
	}

	/**
	 * Returns itemCount, not itemQuantity.
	 */
	public final int getItemCount2() {
		return itemCount;
	}

	public final void setGroup(String group) {
		this.group = group;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	public final boolean isAlreadyEquipped() {
		return alreadyEquipped;
	}

	/**
	 * One-way: nothing in this class sets alreadyEquipped back to false.
	 */
	public final void markAsEquipped() {
		alreadyEquipped = true;
	}

	public final void setAvailableCount(int availableCount) {
		this.availableCount = availableCount;
	}

	public final void setMarketable(boolean isMarketable) {
		this.isMarketable = isMarketable;
	}

	public final void setTravellingMerchantItem(boolean isTravellingMerchantItem) {
		this.isTravellingMerchantItem = isTravellingMerchantItem;
	}

	public final void setCanUseFromInventory(boolean canUseFromInventory) {
		this.canUseFromInventory = canUseFromInventory;
	}

	public final boolean isExpirable() {
		return isExpirable;
	}

	public final void setTravellingMerchantMarketable(boolean isTravellingMerchantMarketable) {
		this.isTravellingMerchantMarketable = isTravellingMerchantMarketable;
	}

	public final boolean isCanUseFromInventory() {
		return canUseFromInventory;
	}

	/**
	 * Only itemId counts: items with the same id are equal even when their quantity or state
	 * differs. hashCode is based on itemId as well.
	 */
	@Override
	public final boolean equals(Object o) {
		if(o == null)
			return false;
		if(!(o instanceof ImperialItem))
			return false;
		ImperialItem item = (ImperialItem)o;
		return itemId == item.itemId;
	}

	@Override
	public final int hashCode() {
		return itemId;
	}

	public final String getGroup() {
		return group;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final String getDescription() {
		return description;
	}

	public final String getName() {
		return name;
	}

	public final int getType() {
		return type;
	}

	public final boolean isMarketable() {
		return isMarketable;
	}

	public final void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public final boolean isTravellingMerchantItem() {
		return isTravellingMerchantItem;
	}

	public final void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public final int getItemId() {
		return itemId;
	}

	public final void setItemQuantity(int itemQuantity) {
		this.itemQuantity = itemQuantity;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final int getItemQuantity() {
		return itemQuantity;
	}

	public final boolean isTravellingMerchantMarketable() {
		return isTravellingMerchantMarketable;
	}

	public final void setQuantityVisual(String quantityVisual) {
		this.quantityVisual = quantityVisual;
	}

	public final void setDiamondsCost(int diamondsCost) {
		this.diamondsCost = diamondsCost;
	}

	/**
	 * Converts seconds to milliseconds and adds them to elapsedRealtime. For example, timeLeft 90
	 * at elapsedRealtime 5000 gives timerEndTime 95000, and the time left later is timerEndTime
	 * minus elapsedRealtime. Calling it again restarts the timer from the current moment.
	 */
	public final void setTimeLeft(long timeLeft) {
		this.timeLeft = timeLeft;
		// The multiplication is done in long because timeLeft is long, so large second counts do
		// not wrap as they would in int arithmetic.
		timerEndTime = SystemClock.elapsedRealtime() + (this.timeLeft * 1000);
	}

	public final int getAvailableCount() {
		return availableCount;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final void setExpirable(boolean isExpirable) {
		this.isExpirable = isExpirable;
	}

	public final String getImage() {
		return image;
	}

	public final int getDiamondsCost() {
		return diamondsCost;
	}

	public final String getQuantityVisual() {
		return quantityVisual;
	}

	/**
	 * Reads back exactly what writeToParcel wrote with writeSerializable, so the two must stay
	 * paired; the cast assumes the stored object is an ImperialItem.
	 */
	public static final Parcelable.Creator<ImperialItem> CREATOR = new Parcelable.Creator<ImperialItem>() {
		@Override
		public final ImperialItem createFromParcel(Parcel source) {
			return (ImperialItem)source.readSerializable();
		}

		@Override
		public final ImperialItem[] newArray(int size) {
			return new ImperialItem[size];
		}
	};

	@Override
	public final int describeContents() {
		// Zero because the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// Writes every non-transient field, timerEndTime included, so the copy keeps the same
		// boot-clock end time.
		dest.writeSerializable(this);
	}
}
