/*
 * Widget that sets its kind to NOMADS_INVASION when constructed and declares no other state.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public class NomadsInvasionWidget extends VillageWidget {
	public NomadsInvasionWidget() {
		setWidgetType(VillageWidget.Type.NOMADS_INVASION);
	}
}
