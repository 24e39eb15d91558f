/*
 * Widget that stores a numeric type and a type name and always reports a timer, because its
 * isHasTimer ignores the inherited flag.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public class ChristmasGiftWidget extends VillageWidget {
	private int type;
	private String typeName;

	@Override
	public final boolean isHasTimer() {
		return true;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
