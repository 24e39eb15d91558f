/*
 * Builds a two-tab screen that hosts AskQuestionFragment2 and PlayerQuestionsFragment. Both tabs
 * share one HelpTicketsCommand controller, and the screen has a localized title. The tab host
 * calls createTabAdapter to get the tab list, and the adapter turns each tab into a labelled
 * button.
 */
package help;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.help.HelpTicketsCommand;
import app.mvc.controller.Controller;

public class AskFriendTabsView extends TabHostFragment {

	@Override
	public final TabAdapter createTabAdapter() {
		// Tabs keep the order they are added in: index 0 is AskQuestionFragment2 and index 1 is
		// PlayerQuestionsFragment. The capacity of 2 matches the two tabs added.
		List<TabContent<? extends Serializable, ? extends Controller>> contents =
				new ArrayList<TabContent<? extends Serializable, ? extends Controller>>(2);
		contents.add(new AskQuestionFragment2());
		contents.add(new PlayerQuestionsFragment());
		TabAdapter adapter = new TabAdapter(contents) {
			@Override
			public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tab) {
				// For a tab of any other type, text stays null and createTabButton receives null.
				String text = null;
				if (tab instanceof AskQuestionFragment2) {
					text = getLabel(R.string.help_my_questions);
				}
				if (tab instanceof PlayerQuestionsFragment) {
					text = getLabel(R.string.help_questions);
				}
				return createTabButton(text);
			}
		};
		return adapter;
	}

	@Override
	public final Controller createController() {
		return new HelpTicketsCommand();
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.help_ask_friend);
	}
}
