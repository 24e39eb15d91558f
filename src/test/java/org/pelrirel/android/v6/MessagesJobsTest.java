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
 * Communication jobs as a player reaches them from the village, against the stand-in game server:
 * the messages home and what opens from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class MessagesJobsTest {

    final StartRunner runner = new StartRunner();

    void openMessagesHome() throws Exception {
        runner.start();
        runner.step("click:my_account_btn");
        runner.step("type:new_login_username=player1");
        runner.step("type:new_login_password=secret1");
        runner.step("click:new_login_login_btn");
        runner.step("click:" + label(R.string.menu_item_messages));
    }

    String label(int id) {
        return runner.current().getString(id);
    }

    @Test
    public void privateMessagesListTheConversations() throws Exception {
        openMessagesHome();
        runner.step("click:" + label(R.string.messages_home_private));

        // data/502.json: the inbox's conversations, newest page first
        assertNotNull(runner.find("Corvin", false));
    }
}
