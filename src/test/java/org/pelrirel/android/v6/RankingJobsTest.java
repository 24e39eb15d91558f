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
    public void playersRankingShowsTheLeagueWithEveryPlayersRow() throws Exception {
        runner.start();
        runner.step("click:my_account_btn");
        runner.step("type:new_login_username=player1");
        runner.step("type:new_login_password=secret1");
        runner.step("click:new_login_login_btn");
        runner.step("click:" + runner.current().getString(R.string.menu_item_rankings));
        runner.step("click:" + runner.current().getString(R.string.players));

        // data/344.json: the bronze league and its four players, the player among them
        assertNotNull(runner.find("Bronze league", false));
        for (String player : new String[] {"Aurelia", "Borislav", "player1", "Cassius"}) {
            assertNotNull(player, runner.find(player, false));
        }
    }
}
