/*
 * Configures the shared build screen for alliance research: build category 8, research wording on
 * the start and cancel buttons, and the alliance research title.
 */
package app.alliance7;

import app.build.BuildScreenBaseView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;

public class AllianceResearchScreen extends BuildScreenBaseView {
    @Override
    public final int getBuildCategory() {
        return 8;
    }

    @Override
    public final int getCancelButtonTextId() {
        return R.string.cancel_research;
    }

    @Override
    public final int getItemDisplayId(BuildScreenEntity.ItemsItem itemsItem) {
        // Every item gets the same research label, whatever its data.
        return R.string.research;
    }

    @Override
    public final int getStartButtonTextId() {
        return R.string.start_research;
    }

    @Override
    public final String getTitleText() {
        return resolveString(R.string.my_alliance_researches);
    }
}
