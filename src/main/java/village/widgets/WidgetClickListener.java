/*
 * Opens the widget it was built with when its view is clicked. If the carousel's panel reference
 * is missing or has been cleared, the click does nothing.
 */
package village.widgets;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

import app.village2.VillageView;

public final class WidgetClickListener implements View.OnClickListener {
    public final VillageWidgetCarousel owner;
    public final VillageWidget widget;

    public WidgetClickListener(VillageWidgetCarousel owner, VillageWidget widget) {
        this.owner = owner;
        this.widget = widget;
    }

    @Override
    public final void onClick(View view) {
        // Both null cases are treated as a closed panel.
        VillageView panel = owner.panelRef != null ? owner.panelRef.get() : null;
        if (panel != null) {
            panel.openWidget(widget);
        }
    }
}
