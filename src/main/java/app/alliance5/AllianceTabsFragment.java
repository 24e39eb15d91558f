/*
 * Tab host for the alliance screen with two tabs, the join list first and the create form second,
 * each labeled by its type. It also clears model messages when progress hides and passes the
 * current model on in place of a null result.
 */
package app.alliance5;

import android.view.View;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import createjoin.CreateAllianceResultHandler;

public class AllianceTabsFragment extends TabHostFragment {
	/** The tabs load their data through CreateAllianceResultHandler. */
	@Override
	public final Controller createController() {
		return new CreateAllianceResultHandler();
	}


	@Override
	public final void hideProgress() {
		super.hideProgress();
		// Pending messages are dropped from the model once progress hides, and the null check
		// keeps this from touching a model that was never loaded.
		if (model != null && ((BaseEntity) model).hasMessages()) {
			((BaseEntity) model).setMessages(null);
		}
	}

	@Override
	public final String getTitleText() {
		return getString(R.string.create_alliance);
	}

	@Override
	public final void onResult(Serializable result, int code) {
		// A null result is replaced by the current model, so the base handler gets the last known
		// data instead of null.
		super.onResult(result == null ? model : result, code);
	}

	@Override
	public final TabAdapter createTabAdapter() {
		ArrayList<TabContent<? extends Serializable, ? extends Controller>> contentList = new ArrayList<TabContent<? extends Serializable, ? extends Controller>>();
		contentList.add(new JoinAllianceListFragment());
		contentList.add(new CreateAllianceFragment());
		TabAdapter adapter = new TabAdapter(contentList) {
			@Override
			public final View createTabView(
					TabContent<? extends Serializable, ? extends Controller> tab) {
				// Any tab that is not the join list gets the create title.
				String title = (tab instanceof JoinAllianceListFragment) ? getLabel(R.string.join_title)
						: getLabel(R.string.create_title);
				return createTabButton(title);
			}
		};
		return adapter;
	}
}
