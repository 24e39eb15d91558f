/*
 * Widget that sets its kind to EMAIL_CONFIRMATION when constructed, with its timer flag starting
 * false.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public class EmailConfirmationWidget extends VillageWidget {
	public EmailConfirmationWidget() {
		setWidgetType(VillageWidget.Type.EMAIL_CONFIRMATION);
	}
}
