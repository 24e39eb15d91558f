package org.pelrirel.android.v6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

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

    void login() throws Exception {
        runner.login("player1", "secret1");
    }

    void openMessagesHome() throws Exception {
        login();
        runner.step("click:" + label(R.string.menu_item_messages));
    }

    String label(int id) {
        return runner.current().getString(id);
    }

    @Test
    public void privateMessagesOpenAConversation() throws Exception {
        openMessagesHome();
        runner.step("click:" + label(R.string.messages_home_private));
        // data/502.json: the inbox lists each conversation's player
        assertNotNull(runner.find("Brisca", false));
        runner.step("click:Aldren");

        // data/506.json: the thread with Aldren, and the footer to answer it
        assertNotNull(runner.find("I have iron to spare.", false));
        assertNotNull(runner.find("msg_send_btn", false));
        // each conversation is its own (506-202): Brisca's
        runner.step("back");
        runner.step("click:Brisca");
        assertNotNull(runner.find("My riders are on their way.", false));
    }

    @Test
    public void privateMessagesDeleteAndIgnoreTheSelectedConversations() throws Exception {
        openMessagesHome();
        runner.step("click:" + label(R.string.messages_home_private));
        runner.step("click:msg_options_btn");
        runner.step("click:msg_delete_btn");

        // AbstractPrivateMessagesView.validateSelection: no request, the code's own error
        assertNotNull(runner.find(label(R.string.messages_private_options_no_message_selected), false));
        runner.step("click:close_ib");
        runner.step("click:msg_options_check_box@Corvin");
        runner.step("click:msg_delete_btn");
        runner.step("click:" + label(R.string.ui_yes));
        // the delete (505) names the conversation's player; the inbox read again (502) no longer holds it
        assertEquals(203, runner.lastCall("505").getAsJsonObject("params").getAsJsonArray("userIds")
                .get(0).getAsJsonObject().get("id").getAsInt());
        assertNull(runner.find("Corvin", false));
        assertNotNull(runner.find("Brisca", false));
        runner.step("click:msg_options_check_box@Aldren");
        runner.step("click:msg_ignore_btn");
        runner.step("click:" + label(R.string.ui_yes));

        // the ignore (504) names the player
        assertEquals(201, runner.lastCall("504").getAsJsonObject("params").getAsJsonArray("userIds").get(0).getAsInt());
    }

    @Test
    public void systemMessagesOpenACategoryWhoseDonationExpansionAndBabysitInvitationOpen() throws Exception {
        openMessagesHome();
        runner.step("click:" + label(R.string.messages_home_system));
        // every category marked as read (50039): the reply's categories show no unread dot
        runner.step("click:msg_edit_btn");
        runner.step("click:msg_select_all_btn");
        runner.step("click:msg_mark_as_read_btn");
        runner.step("click:" + label(R.string.ui_yes));
        runner.step("wait");
        assertEquals(2, runner.lastCall("50039").getAsJsonObject("params").get("value1").getAsInt());
        assertNull(runner.find("msg_unread_msg_dot", true));
        // each category its own messages (50040-2): the army's battles, none of the alliance's
        runner.step("click:Army");
        assertNotNull(runner.find("Brisca pillaged Colony 1: 40 of its people were lost.", false));
        assertNull(runner.find("Iron Wolves offer your alliance a pact.", false));
        // the won chest's message carries what the chest holds, which its dialog shows
        runner.step("click:system_message_chest");
        assertEquals("500", ((TextView) runner.find("dialog_chest_wood", true)).getText().toString());
        runner.step("back");
        runner.step("back");
        // each expansion message its own province (50366-7202)
        runner.step("click:Expansion");
        runner.step("click:The military post Eastern Hills is founded.");
        assertNotNull(runner.find("Governor's army speed", false));
        runner.step("back");
        runner.step("back");
        runner.step("click:Alliance");

        // data/50040.json: the category's messages
        assertNotNull(runner.find("Iron Wolves offer your alliance a pact.", false));

        // a donation (50361) shows the donated units, each opening its details
        runner.step("click:Brisca donated 50 diamonds to the alliance treasury.");
        runner.step("click:120");
        assertNotNull(runner.find("Cheap infantry.", false));
        runner.step("back");
        runner.step("back");
        // an expansion (50366) shows the province's terrain and governor bonuses
        runner.step("click:The expansion Northern Ford is founded.");
        assertNotNull(runner.find("Governor's economy", false));
        // from the village (PelriRelV6App.currentType 0) its go-to-location footer stays hidden
        assertNull(runner.find("go_to_location_btn", false));
        runner.step("back");
        // a babysit invitation (50362) is accepted after the player's yes (50042), whose reply replaces the buttons
        runner.step("click:Corvin asks you to babysit his empire.");
        runner.step("click:accept_invitation");
        runner.step("click:" + label(R.string.ui_yes));
        assertTrue(runner.lastCall("50042").getAsJsonObject("params").get("value2").getAsBoolean());
        assertNotNull(runner.find("You answered Corvin's babysitting request.", false));
        assertNull(runner.find("accept_invitation", false));
    }

    @Test
    public void systemMessageOpensItsAllianceRelationsOfferWhichIsAccepted() throws Exception {
        openMessagesHome();
        runner.step("click:" + label(R.string.messages_home_system));
        runner.step("click:Alliance");
        runner.step("click:Iron Wolves offer your alliance a pact.");
        // the message's template opens its offer (50360): the offering alliance and its members
        assertEquals(7001, runner.lastCall("50360").getAsJsonObject("params").get("messageId").getAsInt());
        assertNotNull(runner.find("alliance_relations_members", false));
        runner.step("click:alliance_relations_accept");
        runner.step("click:" + label(R.string.ui_yes));

        // the answer (50296) is sent for that message, and its reply shows in the footer
        assertTrue(runner.lastCall("50296").getAsJsonObject("params").get("state").getAsBoolean());
        assertNotNull(runner.find("Your alliance answered the offer of Iron Wolves.", false));
    }

    @Test
    public void systemMessageOpensTheBreakPeaceOfferWithItsOwnButton() throws Exception {
        openMessagesHome();
        runner.step("click:" + label(R.string.messages_home_system));
        runner.step("click:Alliance");
        runner.step("click:Dagna's spies failed to spy on your dynasty.");

        // the espionage message (50365) offers to break the dynasty peace, not the babysit answers
        assertNull(runner.find("accept_invitation", false));
        runner.step("click:break_dynasty_peace");
        runner.step("click:" + label(R.string.ui_yes));

        // the break (50035) is sent for that message; its reply takes the button's place
        assertEquals(7006, runner.lastCall("50035").getAsJsonObject("params").get("selectedIndex").getAsInt());
        assertNotNull(runner.find("The peace with Dagna's dynasty is broken.", false));
        assertNull(runner.find("break_dynasty_peace", false));
    }

    @Test
    public void notebookWritesEditsAndDeletesNotes() throws Exception {
        openMessagesHome();
        runner.step("click:" + label(R.string.messages_home_notebook));
        assertNotNull(runner.find("Trade partners", false));
        runner.step("click:write_note_button");
        runner.step("click:save_note");
        // NotebookEditFragment.saveNote: a note needs a title
        assertNotNull(runner.find(label(R.string.notebook_note_no_title_error), false));
        runner.step("click:close_ib");
        runner.step("type:et_title=Supplies");
        runner.step("click:save_note");

        // the create reply (50114) sends the player back to the notes list (50117), which holds the new note
        assertNotNull(runner.find("write_note_button", false));
        assertNotNull(runner.find("Supplies", false));

        // an edit (50116) of an opened note (50119) renames it in the list
        runner.step("click:Trade partners");
        assertNotNull(runner.find("Brisca sells iron for wood at 1:2; Corvin buys stone every Sunday.", false));
        runner.step("click:view_view");
        runner.step("type:et_title=Trade routes");
        runner.step("click:save_note");
        assertEquals(32, runner.lastCall("50116").getAsJsonObject("params").get("noteId").getAsInt());
        assertNotNull(runner.find("Trade routes", false));
        assertNull(runner.find("Trade partners", false));

        // a delete (50115) of an opened note takes it out of the list
        runner.step("click:Alliance duties");
        runner.step("click:delete_note");
        assertNull(runner.find("Alliance duties", false));
        assertNotNull(runner.find("Attack plan", false));
    }

    @Test
    public void tribunePostsAMessage() throws Exception {
        openMessagesHome();
        runner.step("click:" + label(R.string.messages_home_tribune));
        assertNotNull(runner.find("My army is on its way.", false));
        runner.step("type:tribune_announcements_write_message=Ready");
        runner.step("click:tribune_announcements_send_button");

        // the post reply (50172) reloads the tribune, which ends with the post; the field is emptied
        assertNotNull(runner.find("Gather at the eastern border tonight.", false));
        assertNotNull(runner.find("Ready", false));
        assertNotNull(runner.find("tribune_announcements_write_message", false));
    }

    @Test
    public void pollsVoteShowsTheResults() throws Exception {
        openMessagesHome();
        runner.step("click:" + label(R.string.polls));
        runner.step("click:Market");
        runner.step("click:polls_vote_btn");

        // data/58008.json: the poll's results, one for each answer it offered
        assertEquals(3, runner.lastCall("58008").getAsJsonObject("params").getAsJsonArray("answer").get(0).getAsInt());
        assertNotNull(runner.find("60", false));
        assertNotNull(runner.find("35", false));
        // opened again, the answered poll (50162-answered) offers its reward, which Collect takes (50163)
        runner.step("back");
        runner.step("click:" + label(R.string.polls));
        runner.step("wait");
        runner.step("click:polls_vote_btn");
        runner.step("wait");
        assertNotNull(runner.lastCall("50163"));
        assertNull(runner.find("polls_vote_btn", true));
    }

    @Test
    public void newsShowTheArchive() throws Exception {
        openMessagesHome();
        runner.step("click:" + label(R.string.news_title));

        // data/50167.json: the archive tab the messages home opens
        assertNotNull(runner.find("Balance changes", false));
    }

    @Test
    public void chatOpensFromTheVillageTickerAndSends() throws Exception {
        login();
        // the ticker shows the world chat's last line, read from the chat server (data/chat-world-1.json)
        assertNotNull(runner.find("Aldren: Good luck in the tournament tonight.", false));
        runner.step("click:chat_msg");
        // data/301.json: the realm's world, alliance and officers chats; the world chat's lines
        assertNotNull(runner.find(label(R.string.officers_chat), false));
        assertNotNull(runner.find("Brisca: The barbarians gather north of the river.", false));
        runner.step("type:msg_text_field=Hello realm");
        runner.step("click:msg_send_btn");

        // the send (9101) puts the line into the world chat, which delivers it to the open tab
        assertEquals(1, runner.lastCall("9101").getAsJsonObject("params").get("chatId").getAsInt());
        assertNotNull(runner.find("player1: Hello realm", false));
        assertNotNull(runner.find("msg_text_field", false));

        // back on the village, its ticker (subscribed again as the village resumes) shows the line sent
        runner.step("back");
        if (runner.find("chat_msg", false) == null) {
            runner.step("back");
        }
        assertNotNull(runner.find("player1: Hello realm", false));
    }

    @Test
    public void chatIgnoreHidesThePlayersLinesAndReportIsSent() throws Exception {
        login();
        runner.step("click:chat_msg");
        runner.step("tab:" + label(R.string.alliance_chat));
        // a tap on a player's name opens the chat profile popup (393)
        runner.step("tap:Brisca: Iron Wolves offered us a pact.@10,8");
        assertNotNull(runner.find("Brisca", false));
        // her profile is her own (375-202), not the player's
        runner.step("click:" + label(R.string.great_pl_profile_view_title));
        assertEquals(202, runner.lastCall("375").getAsJsonObject("params").get("userId").getAsInt());
        assertNotNull(runner.find("Keeper of the border.", false));
        runner.step("back");
        runner.step("tap:Brisca: Iron Wolves offered us a pact.@10,8");
        runner.step("click:" + label(R.string.chat_report_user));
        assertEquals(202, runner.lastCall("9102").getAsJsonObject("params").get("userId").getAsInt());
        runner.step("tap:Brisca: Iron Wolves offered us a pact.@10,8");
        runner.step("click:" + label(R.string.messages_private_ignore_btn));

        // the ignore (9104) takes the player's lines out of the chat
        assertEquals(202, runner.lastCall("9104").getAsJsonObject("params").get("userId").getAsInt());
        assertNull(runner.find("Brisca: Iron Wolves offered us a pact.", false));
        assertNotNull(runner.find("Corvin: My army reaches the eastern border at dawn.", false));

        // the chat opened again reads the ignored list (9105), which now names her: her world line stays out
        runner.step("back");
        runner.step("back");
        runner.step("click:chat_msg");
        assertNull(runner.find("Brisca: The barbarians gather north of the river.", false));
        assertNotNull(runner.find("Corvin: Welcome to the new players!", false));

        // the settings' block list (3085) names her among the players ignored in the chat; Remove lets her back (9106)
        runner.step("back");
        if (runner.find("chat_msg", false) == null) {
            // after another test's chat the tab history can hold the world tab twice
            runner.step("back");
        }
        runner.step("click:" + label(R.string.menu_item_other));
        runner.step("click:" + label(R.string.menu_item_settings));
        runner.step("click:" + label(R.string.settings_blocked_list));
        runner.step("click:block_list_button@Brisca");
        assertEquals(202, runner.lastCall("9106").getAsJsonObject("params").get("userId").getAsInt());
        assertNull(runner.find("Brisca", false));
        assertNotNull(runner.find("Ingrid", false));
    }

    @Test
    public void announcementsListTheAlliancesAnnouncements() throws Exception {
        openMessagesHome();
        runner.step("click:" + label(R.string.messages_home_announcement));

        // data/50169.json: only leaders post, so no field to write (canPost false)
        assertNotNull(runner.find("Taxes are raised to 5% this week.", false));
        assertNull(runner.find("tribune_announcements_send_button", false));
    }

    @Test
    public void imperialChannelListsTheVideoMessages() throws Exception {
        login();
        runner.step("click:village_youtube_messages_layout");

        // data/7830.json: the imperial channel's videos
        assertNotNull(runner.find("Trading tips for new players", false));
    }

    @Test
    public void privateConversationReportAsksForConfirmationThenSendsTheOtherPlayersMessages() throws Exception {
        openMessagesHome();
        runner.step("click:" + label(R.string.messages_home_private));
        runner.step("click:Aldren");
        runner.step("click:msg_options_btn");
        runner.step("click:msg_select_all_btn");
        runner.step("click:msg_report_btn");

        // the report (5018) waits for the player's yes, then names the other player's messages, not the own one
        assertNotNull(runner.find(label(R.string.messages_private_report_confirm), false));
        runner.step("click:" + label(R.string.ui_yes));
        assertEquals("[9001,8985]", runner.lastCall("5018").getAsJsonObject("params").get("messageIds").toString());
    }

    @Test
    public void privateNewMessageToAPlayerWithoutThreadIsSentAndShown() throws Exception {
        openMessagesHome();
        runner.step("click:" + label(R.string.messages_home_private));
        runner.step("click:msg_search_btn");
        runner.step("type:search=Dag");
        runner.step("wait");
        // data/50183.json lists the players found; Dagna has no thread yet (data/506-204.json)
        runner.step("click:Dagna");
        assertNotNull(runner.find(label(R.string.messages_private_new_messages_title), false));
        // NewMessageView: no text, no send
        assertFalse(runner.find("new_message_btn_send", false).isEnabled());
        runner.step("type:new_message_text_area=Hello Dagna");
        runner.step("click:new_message_btn_send");

        // the send (507) reopens the thread (506), which now holds the message
        assertNotNull(runner.find("Hello Dagna", false));
        assertNotNull(runner.find("msg_send_btn", false));
    }
}
