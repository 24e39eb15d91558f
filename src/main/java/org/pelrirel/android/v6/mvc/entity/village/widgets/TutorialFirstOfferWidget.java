/*
 * Widget of the TUTORIAL_FIRST_OFFER kind, set in its constructor, with a fixed serialization id.
 * Its forceLoad flag starts false and changes only through setForceLoad.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public class TutorialFirstOfferWidget extends VillageWidget {

    private static final long serialVersionUID = 7323738184376950675L;

    private boolean forceLoad = false;

    public TutorialFirstOfferWidget() {
        setWidgetType(VillageWidget.Type.TUTORIAL_FIRST_OFFER);
    }

    public final void setForceLoad(boolean forceLoad) {
        this.forceLoad = forceLoad;
    }
}
