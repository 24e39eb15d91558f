/*
 * Widget whose constructor sets the kind TOURNAMENT and stores a timer flag of true.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public class TournamentWidget extends VillageWidget {
	public TournamentWidget() {
		setWidgetType(Type.TOURNAMENT);
		setHasTimer(true);
	}
}
