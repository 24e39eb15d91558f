/*
 * Abstract tab host titled with the tech tree string. Its two tabs are a new economic and a new
 * military tech tree fragment, in that order, each labelled by its type.
 */
package techtree;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;

import app.mvc.controller.Controller;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;

public abstract class TechTreeBaseFragment extends TabHostFragment {
    @Override
    public final String getTitleText() {
        return getString(R.string.tech_tree);
    }

    @Override
    public final TabHostFragment.TabAdapter createTabAdapter() {
        // Raw list sized for exactly the two tabs added below.
        ArrayList arrayList = new ArrayList<>(2);
        arrayList.add(new EconomicTechTreeFragment());
        arrayList.add(new MilitaryTechTreeFragment());
        return new TabHostFragment.TabAdapter(arrayList) {
            @Override
            public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tabContent) {
                // Labels tabs by instanceof: economic and military get their own strings, and any
                // other tab content gets an empty label.
                return TechTreeBaseFragment.this.createTabButton(tabContent instanceof EconomicTechTreeFragment ? TechTreeBaseFragment.this.getString(R.string.tech_tree_economic) : tabContent instanceof MilitaryTechTreeFragment ? TechTreeBaseFragment.this.getString(R.string.tech_tree_military) : "");
            }
        };
    }
}
