package cydario;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;

import app.mvc.controller.Controller;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;

/**
 * Hosts the economic and military tech trees as two tabs, in that order.
 */
public abstract class CydaRioBaseFragment extends TabHostFragment {
    @Override
    public final String getTitleText() {
        return getString(R.string.tech_tree);
    }

    @Override
    public final TabHostFragment.TabAdapter createTabAdapter() {
        // The list order sets tab order: economic first, military second.
        ArrayList arrayList = new ArrayList<>(2);
        arrayList.add(new EconomicCydaRioFragment());
        arrayList.add(new MilitaryCydaRioFragment());
        return new TabHostFragment.TabAdapter(arrayList) {
            @Override
            public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tabContent) {
                // Labels come from the content type; any other type gets an empty label.
                return CydaRioBaseFragment.this.createTabButton(tabContent instanceof EconomicCydaRioFragment ? CydaRioBaseFragment.this.getString(R.string.tech_tree_economic) : tabContent instanceof MilitaryCydaRioFragment ? CydaRioBaseFragment.this.getString(R.string.tech_tree_military) : "");
            }
        };
    }
}
