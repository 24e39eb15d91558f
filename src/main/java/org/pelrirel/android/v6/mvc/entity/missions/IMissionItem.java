/*
 * Common view of one mission list entry, shared by several entity classes; remaining time is the
 * only value it lets callers change.
 */
package org.pelrirel.android.v6.mvc.entity.missions;

import java.io.Serializable;

public interface IMissionItem extends Serializable {

	String getTab();

	int getTimeLeft();

	String getFrom();

	String getTo();

	int getDirection();

	int getId();

	int getSubType();

	int getType();

	boolean isHoldingDestroyed();

	void setTimeLeft(int timeLeft);

	boolean isOwnMission();
}
