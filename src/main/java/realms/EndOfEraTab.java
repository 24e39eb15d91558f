/*
 * Tab that only shows its fixed calendar layout; updateContent does nothing and back presses are
 * left to other handlers.
 */
package realms;

import app.fragments.BaseFragment;
import app.mvc.controller.Controller;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.calendar.CalendarEntity;

public class EndOfEraTab extends BaseFragment<CalendarEntity, Controller> {
    @Override public void updateContent() {}

    @Override
    public int getLayoutResId() {
        return R.layout.realm_end_of_era_tab;
    }

    @Override public boolean handlesBack() {
        return false;
    }
}
