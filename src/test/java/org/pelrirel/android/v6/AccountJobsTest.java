package org.pelrirel.android.v6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import org.pelrirel.android.v6.activity.MainGameActivity;

/**
 * The account jobs as a player takes them from the start, against the stand-in game server:
 * realms (player2's list holds an ended and a vacation realm), realm info, vacation mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountJobsTest {

    final StartRunner runner = new StartRunner();

    void login(String username, String password) throws Exception {
        runner.start();
        runner.step("click:my_account_btn");
        runner.step("type:new_login_username=" + username);
        runner.step("type:new_login_password=" + password);
        runner.step("click:new_login_login_btn");
    }

    @Test
    public void realmListShowsEveryRealmAndRegistersOnANewOne() throws Exception {
        login("player2", "secret2");

        // data/104-player2.json: three own realms, two new ones, two babysat accounts, one in maintenance
        for (String row : new String[] {"Realm 1", "Realm 4", "Realm 5", "Realm 7", "Realm 8", "player3", "player4", "Realm 2"}) {
            assertNotNull(row, runner.find(row, false));
        }
        runner.step("click:new_realm_register@Realm 8");
        assertEquals(MainGameActivity.class, runner.current().getClass());
    }

    @Test
    public void endedRealmOpensTheEndRealmRanking() throws Exception {
        login("player2", "secret2");
        runner.step("click:player_realm_login@Realm 4");

        // data/50188.json: the ended realm's alliance ranking and message
        assertNotNull(runner.find("Iron Crown", false));
        assertNotNull(runner.find("Northern Oath", false));
        assertNotNull(runner.find("Realm 4 has ended. The Iron Crown alliance holds the most castles.", false));
    }

    @Test
    public void vacationRealmOpensVacationModeAndLeavingItOpensTheVillage() throws Exception {
        login("player2", "secret2");
        runner.step("click:player_realm_login@Realm 5");
        assertNotNull(runner.find("stop_vacation_button", true));

        runner.step("click:stop_vacation_button");
        assertEquals(MainGameActivity.class, runner.current().getClass());
        assertNull(runner.find("stop_vacation_button", true));
    }
}
