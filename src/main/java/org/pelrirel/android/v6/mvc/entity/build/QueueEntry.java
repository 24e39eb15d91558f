/*
 * Read view shared by the build screen and town hall queue items, so one code path can show time
 * left, refunds, diamond costs and options.
 */
package org.pelrirel.android.v6.mvc.entity.build;

public interface QueueEntry {

	int getTimeLeft();

	QueueOptions getAvailableOptions();

	int getRefundGold();

	int getDiamondCostOrg();

	int getDiamondCost();

	String getPurposeType();

	int getRefundWood();

	int getRefundStone();

	int getRefundIron();

	boolean getInConstruction();

	int getTypeId();

	int getId();

	int getLevel();

	String getName();

	interface QueueOptions {

		boolean getCanFastEnd();

		boolean getCanSwitch();

		boolean getCanCancel();
	}
}
