package org.pelrirel.android.v6;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import org.pelrirel.android.seasons.R;

/**
 * Rankings, from the village's bottom menu, against the stand-in game server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class RankingJobsTest {

    final StartRunner runner = new StartRunner();

    @Test
    public void playersRankingShowsTheLeagueWithEveryPlayersRowAndAPlayersRowOpensTheirProfile() throws Exception {
        openRankings();
        runner.step("click:" + runner.current().getString(R.string.players));

        // data/344.json: the bronze league and its four players, the player among them
        assertNotNull(runner.find("Bronze league", false));
        for (String player : new String[] {"Aurelia", "Borislav", "player1", "Cassius"}) {
            assertNotNull(player, runner.find(player, false));
        }

        // data/393.json: the player's short profile with the actions on them
        runner.step("click:Aurelia");
        assertNotNull(runner.find(runner.current().getString(R.string.dialog_title_short_profile), false));
        assertNotNull(runner.find("Iron Crown", false));
    }

    @Test
    public void alliancesRankingShowsEveryAlliance() throws Exception {
        openRankings();
        runner.step("click:" + runner.current().getString(R.string.alliances));

        // data/342.json
        for (String alliance : new String[] {"Iron Crown", "Black Sea", "Northern Watch"}) {
            assertNotNull(alliance, runner.find(alliance, false));
        }
    }

    void openRankings() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:" + runner.current().getString(R.string.menu_item_rankings));
    }
}
