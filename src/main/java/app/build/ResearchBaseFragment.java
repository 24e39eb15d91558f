/*
 * Base for research screens. It sets the start and cancel buttons to the research labels and
 * labels every item as a research, whatever the item.
 */
package app.build;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;

public abstract class ResearchBaseFragment extends BuildScreenBaseView {

    @Override
    public final int getStartButtonTextId() {
        return R.string.start_research;
    }

    @Override
    public final int getCancelButtonTextId() {
        return R.string.cancel_research;
    }

    @Override
    public final int getItemDisplayId(BuildScreenEntity.ItemsItem item) {
        return R.string.research;
    }

}
