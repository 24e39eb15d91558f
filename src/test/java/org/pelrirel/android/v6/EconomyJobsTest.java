package org.pelrirel.android.v6;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import org.pelrirel.android.seasons.R;

/**
 * The economy jobs as a player reaches them from the village, against the stand-in game server:
 * taxes and happiness, governments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class EconomyJobsTest {

    final StartRunner runner = new StartRunner();

    void openVillage() throws Exception {
        runner.start();
        runner.step("click:my_account_btn");
        runner.step("type:new_login_username=player1");
        runner.step("type:new_login_password=secret1");
        runner.step("click:new_login_login_btn");
    }

    String label(int id) {
        return runner.current().getString(id);
    }

    @Test
    public void taxesSetTheRateAndShowTheHappinessTab() throws Exception {
        openVillage();
        runner.step("click:" + label(R.string.menu_item_taxes));
        // data/50251.json: three holdings, levels 3, 2 and 1: 361 + 190 + 0 gold an hour
        assertNotNull(runner.find("551", false));
        assertNotNull(runner.find(String.format(label(R.string.economy_colony), 1), false));

        runner.step("click:economy_set_tax_btn");
        // data/50303.json, the reply: levels 4 and 3 give 482 + 285 gold an hour
        assertNotNull(runner.find("767", false));

        runner.step("click:" + label(R.string.economy_happiness));
        // data/50250.json: the daily and today modifiers, every row
        assertNotNull(runner.find("Festival", false));
        assertNotNull(runner.find("Province lost", false));
        assertNull(runner.find("dialog_message", true));
    }

    @Test
    public void governmentsListAndActivateOne() throws Exception {
        openVillage();
        runner.step("click:" + label(R.string.menu_item_government));
        // data/251.json: the first tab's government with its slogan and effects
        assertNotNull(runner.find("Long live the king", false));
        assertNotNull(runner.find("-5% research speed", false));

        runner.step("click:" + label(R.string.premium_activate));
        // data/252.json: it is now the current government, and the tab says so
        assertNotNull(runner.find("Monarchy", false));
        assertNotNull(runner.find(label(R.string.wonder_active_text), false));
    }
}
