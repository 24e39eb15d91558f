/*
 * Builds a screen with three tabs that all use the same tab view class and differ only in their
 * tabType value of 1, 2 or 3. createController supplies the loader that backs the screen, and
 * createTabAdapter builds the three tab contents in order. The adapter's createTabView then turns
 * each tab's type into the label for its tab button.
 */
package actsofruling;

import app.service.callbacks2.ActsOfRulingLoader;
import android.view.View;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.view.actsofruling.AbstractActOfRulingTabView;

public class ActsOfRulingModel extends TabHostFragment {

    @Override
    public final Controller createController() {
        // A new loader controller is built on every call and none is kept here.
        return new ActsOfRulingLoader();
    }
    @Override
    public final String getTitleText() {
        return getLabel(R.string.acts_of_ruling_title);
    }

    @Override
    public final TabHostFragment.TabAdapter createTabAdapter() {
        // The list order sets the tab order: individual, alliance, then premium.
        ArrayList localArrayList = new ArrayList(3);
        AbstractActOfRulingTabView localAbstractActOfRulingTabView1 = new AbstractActOfRulingTabView();
        // tabType is the only thing that tells the three tabs apart, and createTabView below reads
        // it to choose the label.
        localAbstractActOfRulingTabView1.tabType = 1;
        localArrayList.add(localAbstractActOfRulingTabView1);
        AbstractActOfRulingTabView localAbstractActOfRulingTabView2 = new AbstractActOfRulingTabView();
        localAbstractActOfRulingTabView2.tabType = 2;
        localArrayList.add(localAbstractActOfRulingTabView2);
        AbstractActOfRulingTabView localAbstractActOfRulingTabView3 = new AbstractActOfRulingTabView();
        localAbstractActOfRulingTabView3.tabType = 3;
        localArrayList.add(localAbstractActOfRulingTabView3);
        return new TabHostFragment.TabAdapter(localArrayList) {
            @Override
            public final View createTabView(TabContent<? extends Serializable, ? extends Controller> paramTabContent) {
                // If the content is not an AbstractActOfRulingTabView, str stays null and
                // createTabButton is called with null.
                String str = null;
                if ((paramTabContent instanceof AbstractActOfRulingTabView)) {
                    int i = ((AbstractActOfRulingTabView) paramTabContent).tabType;
                    switch (i) {
                        case 1:
                            str = ActsOfRulingModel.this.getString(R.string.acts_of_ruling_individual);
                            break;
                        case 2:
                            str = ActsOfRulingModel.this.getString(R.string.acts_of_ruling_alliance);
                            break;
                        case 3:
                            str = ActsOfRulingModel.this.getString(R.string.acts_of_ruling_premium);
                            break;
                        // Any type other than 1, 2 or 3 falls back to the individual label. For
                        // example, a tabType of 0 still gets the individual text.
                        default:
                            str = ActsOfRulingModel.this.getString(R.string.acts_of_ruling_individual);
                            break;
                    }
                }
                return ActsOfRulingModel.this.createTabButton(str);
            }
        };
    }
}
