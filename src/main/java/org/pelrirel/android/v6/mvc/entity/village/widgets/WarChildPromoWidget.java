/*
 * Widget that sets its kind to WAR_CHILD_PROMO when constructed and declares no other state.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public class WarChildPromoWidget extends VillageWidget {
	public WarChildPromoWidget() {
		setWidgetType(VillageWidget.Type.WAR_CHILD_PROMO);
	}
}
