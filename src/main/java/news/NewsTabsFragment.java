package news;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.ViewBaseController;
import app.news.NewsLoader;

/**
 * News screen tab host: tab 0 the current news, tab 1 the archive; NewsLoader loads the selected
 * tab ("arg_selected_tab" picks it, 0 when absent).
 */
public class NewsTabsFragment extends TabHostFragment {

	@Override
	public final TabAdapter createTabAdapter() {
		List<TabContent<? extends Serializable, ? extends Controller>> content =
				new ArrayList<TabContent<? extends Serializable, ? extends Controller>>(2);
		content.add(new NewsCurrentFragment());
		content.add(new NewsArchiveFragment());
		return new TabAdapter(content) {

			@Override
			public final View createTabView(TabContent<? extends Serializable, ?
					extends Controller> tabInfo) {
				String name = tabInfo instanceof NewsCurrentFragment ?
						getLabel(R.string.current) :
						getLabel(R.string.news_tab_archive);
				return createTabButton(name);
			}
		};
	}

	@Override
	public final void initialize(Bundle savedInstanceState) {
		// The base initialization sets selectedTab; the controller then loads that tab.
		super.initialize(savedInstanceState);
		((ViewBaseController) controller).loadTab(selectedTab);
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.news_title);
	}

	/** The tabs load through NewsLoader, the tab controller made for this screen. */
	@Override
	public final Controller createController() {
		return new NewsLoader();
	}
}
