package org.pelrirel.android.v6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import org.pelrirel.android.seasons.R;

/**
 * The global map's jobs as a player takes them from the village, against the stand-in game server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class MapJobsTest {

    final StartRunner runner = new StartRunner();

    @Test
    public void globalMapMenuItemOpensTheMapWithTheStandInsBlocks() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:" + runner.current().getString(R.string.menu_item_global));
        runner.step("wait");

        // The map loads its images (4054), then the blocks around the village's city (12, 34)
        // from data/421.json, whose two unread messages the messages menu item's badge shows.
        JsonObject blocks = null;
        for (JsonObject call : StartRunner.server.calls) {
            if ("421".equals(call.get("method").getAsString())) {
                blocks = call;
            }
        }
        assertNotNull("no call 421", blocks);
        TextView badge = (TextView) runner.find("2", false);
        assertNotNull(badge);
        assertEquals(R.id.bottom_bar_menu_item_badge, badge.getId());
    }
}
