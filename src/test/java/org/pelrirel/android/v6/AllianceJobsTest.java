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
 * The alliance jobs as a player reaches them from the village's bottom menu, against the stand-in
 * game server (player1 has no alliance: the menu opens create/join; joining one opens its home).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AllianceJobsTest {

    final StartRunner runner = new StartRunner();

    String label(int id) {
        return runner.current().getString(id);
    }

    /** Logs in as player1 and opens the village's alliance menu. */
    void openAllianceMenu() throws Exception {
        runner.start();
        runner.step("click:my_account_btn");
        runner.step("type:new_login_username=player1");
        runner.step("type:new_login_password=secret1");
        runner.step("click:new_login_login_btn");
        runner.step("click:" + label(R.string.menu_item_alliance));
    }

    @Test
    public void allianceMenuOpensJoinAndCreate() throws Exception {
        openAllianceMenu();

        // data/2444.json: the open alliances
        assertNotNull(runner.find("Stone Crown", false));
        runner.step("click:" + label(R.string.create_title));
        runner.step("click:create_alliance_button");
        // data/2435-refused.json: an empty name is refused with the server's message
        assertNotNull(runner.find("Enter a name for the alliance.", false));
    }
}
