/*
 * Unit contract: read count and type, and set or read a selection flag.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy;

import java.io.Serializable;

public interface IUnits extends Serializable {
	void setSelected(boolean isSelected);
	boolean isSelected();
	int getCount();
	String getType();
}
