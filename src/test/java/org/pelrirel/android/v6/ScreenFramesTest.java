package org.pelrirel.android.v6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import org.pelrirel.android.seasons.R;

/**
 * The frames every screen stands in (list screens, dialogs, the screen host), reached as a player
 * reaches them from the start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScreenFramesTest {

    final StartRunner runner = new StartRunner();

    void login() throws Exception {
        runner.login("player1", "secret1");
    }

    @Test
    public void otherMenuShowsAllItsRows() throws Exception {
        login();
        runner.step("click:" + runner.current().getString(R.string.menu_item_other));

        // HomeMenuFragment's full menu: profile, politics, help, settings, realm info, (change realm,) logout;
        // each of its rows is laid out on the screen.
        ListView list = (ListView) runner.find("listView", true);
        assertEquals(list.getAdapter().getCount(), list.getChildCount());
        for (int label : new int[] {R.string.menu_item_profile, R.string.menu_item_politics, R.string.menu_item_help,
                R.string.menu_item_settings, R.string.menu_item_realm_info, R.string.menu_item_logout}) {
            assertNotNull(runner.current().getString(label), runner.find(runner.current().getString(label), false));
        }
    }
}
