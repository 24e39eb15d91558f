/*
 * Widget that sets its kind to CUSTOM_OFFER when constructed and adds only a fixed serialization
 * id.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public class CustomOfferWidget extends VillageWidget {
	private static final long serialVersionUID = -6166915302842698351L;

	public CustomOfferWidget() {
		setWidgetType(VillageWidget.Type.CUSTOM_OFFER);
	}
}
