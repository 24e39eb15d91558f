package lannetra;

import app.service.callbacks2.LanneTraLoader;
import android.view.View;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.view.lannetra.AbstractActOfRulingTabView;

public class LanneTraModel extends TabHostFragment {

    @Override
    public final Controller createController() {
        return new LanneTraLoader();
    }
    @Override
    public final String getTitleText() {
        return getLabel(R.string.acts_of_ruling_title);
    }

    @Override
    public final TabHostFragment.TabAdapter createTabAdapter() {
        // One tab view per act type, added in order 1, 2, 3, which is the order the tabs appear.
        ArrayList localArrayList = new ArrayList(3);
        AbstractActOfRulingTabView localAbstractActOfRulingTabView1 = new AbstractActOfRulingTabView();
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
                String str = null;
                if ((paramTabContent instanceof AbstractActOfRulingTabView)) {
                    int i = ((AbstractActOfRulingTabView) paramTabContent).tabType;
                    switch (i) {
                        case 1:
                            str = LanneTraModel.this.getString(R.string.acts_of_ruling_individual);
                            break;
                        case 2:
                            str = LanneTraModel.this.getString(R.string.acts_of_ruling_alliance);
                            break;
                        case 3:
                            str = LanneTraModel.this.getString(R.string.acts_of_ruling_premium);
                            break;
                        default:
                            str = LanneTraModel.this.getString(R.string.acts_of_ruling_individual);
                            break;
                    }
                }
                return LanneTraModel.this.createTabButton(str);
            }
        };
    }
}
