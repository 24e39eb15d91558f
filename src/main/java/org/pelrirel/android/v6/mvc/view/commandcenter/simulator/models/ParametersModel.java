/*
 * Describes one adjustable numeric parameter: an id, a display name, a base min/max range, an
 * optional override range and a chosen value. Sorting uses orderValue and equality uses id. The
 * value -1 means "unset" for selectedValue and for both override bounds, so the getters fall back
 * to the base fields until an override or a selection is stored.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models;

import java.io.Serializable;

public class ParametersModel implements Comparable, Serializable {

	private String id;
	private String name;
	private int minValue;
	private int maxValue;
	private int orderValue;
	private int selectedValue = -1;
	private int minValueByFortress = -1;
	private int maxValueByFortress = -1;
	private int value;
	private boolean isLeftOnly;
	private boolean isRightOnly;

	/**
	 * Sorts ascending by orderValue: order 2 compared with order 5 returns -3, so the first item
	 * sorts earlier.
	 */
	@Override
	public final int compareTo(Object another) {
		return orderValue - ((ParametersModel) another).orderValue;
	}

	public final String getId() {
		return id;
	}

	public final int getMaxValue() {
		// With maxValue 50 and no override this returns 50; after setMaxValueByFortress(30) it
		// returns 30. Storing -1 again brings back the base value, and getMinValue follows the
		// same rule.
		return maxValueByFortress == -1 ? maxValue : maxValueByFortress;
	}

	@Override
	public final boolean equals(Object o) {
		// Only ids are compared, so two instances with different values or ranges are equal when
		// their ids match; id must be non-null here.
		return id.equals(((ParametersModel) o).id);
	}

	public final int getMinValue() {
		return minValueByFortress == -1 ? minValue : minValueByFortress;
	}

	public final int getSelectedValue() {
		return selectedValue;
	}

	public final String getName() {
		return name;
	}

	public final int getValue() {
		return selectedValue != -1 ? selectedValue : value;
	}
	
	public final boolean isLeftOnly() {
		return isLeftOnly;
	}

	public final boolean isRightOnly() {
		return isRightOnly;
	}
	
	public final void setId(String id) {
		this.id = id;
	}

	public final void setLeftOnly() {
		isLeftOnly = true;
	}
	
	public final void setRightOnly() {
		isRightOnly = true;
	}

	public final void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	public final void setMaxValueByFortress(int maxValue) {
		maxValueByFortress = maxValue;
	}

	public final void setMinValue(int minValue) {
		this.minValue = minValue;
	}

	public final void setMinValueByFortress(int minValue) {
		minValueByFortress = minValue;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setOrderValue(int orderValue) {
		this.orderValue = orderValue;
	}

	public final void setSelectedValue(int selectedValue) {
		this.selectedValue = selectedValue;
	}

	public final void setValue(int value) {
		this.value = value;
	}
	
}
