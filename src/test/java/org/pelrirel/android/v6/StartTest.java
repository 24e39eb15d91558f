package org.pelrirel.android.v6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.activity.MainGameActivity;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * The start path as a player takes it, against the stand-in game server: splash, login form, realm,
 * village (steps as the README start command gives them).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest {

    final StartRunner runner = new StartRunner();

    void login(String username, String password) throws Exception {
        runner.login(username, password);
    }

    @Test
    public void loginOpensTheVillageWithThePlayersDiamonds() throws Exception {
        login("player1", "secret1");

        assertEquals(MainGameActivity.class, runner.current().getClass());
        // data/301.json: the player's 75 diamonds, as the village's top bar shows them
        assertNotNull(runner.find(NumberUtils.groupingFormat.format(75), false));
    }

    @Test
    public void emptyPasswordShowsTheWrongCredentialsMessage() throws Exception {
        login("player1", "");

        // The login form's own check (LoginScreen: passwords of 6 to 20 characters) shows the
        // message with a colon, as its error dialog writes it.
        assertNotNull(runner.find(runner.current().getString(R.string.wrong_username_or_password) + ":", false));
    }

    @Test
    public void villageMenuOpensTheOtherScreensMenu() throws Exception {
        login("player1", "secret1");
        runner.step("click:" + runner.current().getString(R.string.menu_item_other));

        // GameStartRouteAlt's bottom bar: "other" opens the home menu, whose first entry is the profile.
        assertNotNull(runner.find(runner.current().getString(R.string.menu_item_profile), false));
    }
}
