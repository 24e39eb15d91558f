/*
 * Entry points for the home navigation menu. Most methods create an async service through
 * AsyncServiceFactory, attach a callback holding this controller's listener, and start a load.
 * Later the callback either turns the result into navigation or hands it to updateListener. The
 * chat, secondary-view and ranking methods navigate at once through listener, with no service
 * involved. Every call builds a new service and callback, so nothing carries over between calls.
 */
package app.home.navigation;

import android.os.Bundle;

import androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers;

import app.chat.ChatFragment;
import app.chat.ChatReadState;
import app.mvc.controller.BaseController;
import app.mvc.controller.NavigationRequest;
import app.village2.HomeMenuFragment;
import ranking2.RankingMenuFragment;

import java.io.Serializable;
import java.util.Map;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingHomeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ChatServise;
import org.pelrirel.android.v6.mvc.service.calendar.CalendarService;
import org.pelrirel.android.v6.mvc.service.chooseRealm.ChooseRealmAsyncService;
import org.pelrirel.android.v6.mvc.service.help.HelpAsyncService;
import org.pelrirel.android.v6.mvc.service.login.EndRealmAsyncService;
import org.pelrirel.android.v6.mvc.service.map.alliance.possessions.InfluenceCastlesAsyncService;
import org.pelrirel.android.v6.mvc.service.messages.MessagesHomeAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.SettingsAsyncService;

public final class HomeNavigationPresenter extends BaseController {

    /**
     * The bundle goes to InfluenceCastlesCallback and ends up as the arguments of the
     * AllianceCastlesFragment request.
     */
    public final void showInfluenceCastles(Bundle bundle) {
        AsyncServiceFactory.createAsyncService(
				InfluenceCastlesAsyncService.class, new InfluenceCastlesCallback(bundle, this.listener)
		).load();
    }

    /**
     * The map is handed to the service's load call, while the bundle rides along to
     * ChooseRealmFragment.
     */
    public final void showChooseRealm(Bundle bundle, Map<String, Map<String, String>> map) {
        AsyncServiceFactory.createAsyncService(
				ChooseRealmAsyncService.class, new ChooseRealmCallback(bundle, this.listener)
		).load(map);
    }

    /**
     * realmId is passed to the end-realm service's load call, and the callback navigates without
     * it.
     */
    public final void showEndRealm(int realmId) {
        AsyncServiceFactory.createAsyncService(
				EndRealmAsyncService.class, new EndRealmCallback(this.listener)
		).load(realmId);
    }

    public final void showCalendar() {
        AsyncServiceFactory.createAsyncService(
				CalendarService.class, new CalendarRealmCallback(this.listener)
		).loadRealmInfo();
    }

    public final void showSettings() {
        AsyncServiceFactory.createAsyncService(
				SettingsAsyncService.class, new SettingsCallback(this.listener)
		).load();
    }

    /**
     * Unlike the other loaders, the result bypasses onNavigate. It goes to updateListener with a
     * bundle holding the id under "allianceId", and no null check on callback is made.
     */
    public final void showAlliance(int allianceId) {
        AsyncServiceFactory.createAsyncService(
				RankingAsyncService.class, new AbstractAsyncServiceCallback(this.listener) {

                    @Override
                    public final <E extends Serializable> void onServiceResult(E result) {
                        // allianceId is captured from the enclosing call, so each request keeps
                        // its own id. For example, showAlliance(42) delivers a bundle with
                        // allianceId 42.
                        final Bundle bundle = new Bundle();
                        bundle.putInt("allianceId", allianceId);
						HomeNavigationPresenter.this.updateListener.onHoldingResult(bundle, result);
                    }
                }).openAlliance(allianceId);
    }

    public final void showSelectedTab() {
        // An active chat tab of 0 produces no bundle. Any other value, say 3, becomes an int
        // bundle under "arg_selected_tab".
        final int chatTab = ChatReadState.getActiveChatTab();
        final Bundle bundle = chatTab != 0 ?
				BundleAndBackgroundHelpers.intBundle(chatTab, "arg_selected_tab") : null;
        final NavigationRequest request =
				new NavigationRequest(ChatFragment.class, null, null);
		// onMessage receives the bundle and the target class name before onNavigate runs, so the
		// tab selection is sent ahead of the navigation.
		this.listener.onMessage(bundle, request.viewClassName);
		this.listener.onNavigate(request);
	}

    public final void showHelp() {
		AsyncServiceFactory.createAsyncService(
				HelpAsyncService.class,
				new HelpCallback(this.listener)
		).load();
	}
	public final void showMessages() {

		AsyncServiceFactory.createAsyncService(
				MessagesHomeAsyncService.class,
				new MessagesHomeCallback(this.listener)
		).load();

	}

    public final void showSecondaryView() {
        final Bundle bundle = BundleAndBackgroundHelpers.intBundle(2, "from_view");
        final NavigationRequest request = new NavigationRequest(HomeMenuFragment.class, null, bundle);
		request.singleTop = true;
		// onMessage gets a null bundle and the menu's canonical name, then the single-top request
		// is navigated.
		this.listener.onMessage(null, HomeMenuFragment.class.getCanonicalName());
		this.listener.onNavigate(request);
	}

    public final void showRankingHome() {
        final NavigationRequest request =
				new NavigationRequest(RankingMenuFragment.class, new RankingHomeEntity(), null);
		this.listener.onNavigate(request);
	}

    public final void showIgnoredUsers() {
        AsyncServiceFactory.createAsyncService(
                ChatServise.class,
                new AbstractAsyncServiceCallback(this.listener) {
                    @Override
                    public final <E extends Serializable> void onServiceResult(E result) {
                        // Ignored-user results go to updateListener with an empty, non-null Bundle
                        // rather than through navigation.
                        HomeNavigationPresenter.this.updateListener.onHoldingResult(new Bundle(), result);
                    }
                }
        ).getIgnoredUsers();
    }
}
