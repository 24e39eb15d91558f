package org.pelrirel.android.v6.mvc.entity.alliance.tax;

import java.io.Serializable;

/**
 * Serializable, so implementations can be stored or passed as a whole. The percentages are plain
 * ints and nothing here checks their range.
 */
public interface IAllianceTax extends Serializable {

	/**
	 * @return wood tax percentage
	 */
	int getWoodPercent();

	/**
	 * 
	 * @return iron tax percentage
	 */
	int getIronPercent();

	/**
	 * 
	 * @return stone tax percentage
	 */
	int getStonePercent();

	/**
	 * 
	 * @return gold tax percentage
	 */
	int getGoldPercent();

	/**
	 * Returns the date and time of the operation. This property exists only in
	 * tax log items.
	 * 
	 * Will return null in the current tax item.
	 */
	String getDateTime();

}
