/*
 * Hosts a tournament as a tabbed screen with a progress tab and a ranking tab. A third ranking tab
 * is added only when the params flag is set and the app runs in debug mode. When the model holds a
 * tournament, its name becomes the title, and its id and token are passed to the TournamentsLoader
 * controller. When the model is a progress entity, whether it has any rewards is stored in
 * canClaim, which the ranking tab copies while building its views.
 */
package app.tournament;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentHolder;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentProgressEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentsEntity;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;
import app.tournaments.TournamentsLoader;

public class TournamentFragment extends TabHostFragment {

	/**
	 * The ranking tab reads this in its initViews. Only the value set before that call reaches the
	 * tab.
	 */
	public boolean canClaim;

	@Override
	public String getTitleText() {
		// The shown tournament's name, which the screen keeps when its title is set again.
		return this.model instanceof TournamentHolder ? ((TournamentHolder) this.model).getTournament().getName() : "";
	}

	@Override
	public void updateContent() {
		super.updateContent();
		if (this.model instanceof TournamentHolder) {
			TournamentsEntity.Tournament tournament = ((TournamentHolder) this.model).getTournament();
			setTitle(tournament.getName());

			// Later loads then target this tournament, with its id as tournamentId and its token
			// as the filter.
			if ((this.controller instanceof TournamentsLoader)) {
				((TournamentsLoader) this.controller).tournamentId = tournament.getId();
				((TournamentsLoader) this.controller).filter = tournament.getToken();
			}

		}

		if (this.model instanceof TournamentProgressEntity) {
			canClaim = ((TournamentProgressEntity) this.model).getHaveAnyRewards();
		}
	}

	@Override
	public Controller createController() {
		return new TournamentsLoader();
	}

	@Override
	public TabAdapter createTabAdapter() {
		ArrayList<TabContent<? extends Serializable, ? extends Controller>> tabs =
				new ArrayList<TabContent<? extends Serializable, ? extends Controller>>();
		tabs.add(new TournamentProgressFragment());
		tabs.add(new TournamentRankingFragment2());

		if (params != null && params.getBoolean("is_allianve+tournament_type", false)
				&& PelriRelV6App.isDebugMode) {
			tabs.add(new TournamentRankingFragment());
		}
		return new TabAdapter(tabs) {
			@Override
			public View createTabView(TabContent<? extends Serializable, ? extends Controller> tabContent) {
				String tabTitle;
				// The third tab is neither the progress tab nor TournamentRankingFragment2, so it
				// falls through to the alliance title.
				if (tabContent instanceof TournamentProgressFragment) {
					tabTitle = getString(R.string.tournament_progress_title);
				} else if (tabContent instanceof TournamentRankingFragment2) {
					tabTitle = getString(R.string.tournament_ranking_title);
				} else {
					tabTitle = getString(R.string.tournament_alliance_title);
				}
				return createTabButton(tabTitle);
			}
		};
	}

}
