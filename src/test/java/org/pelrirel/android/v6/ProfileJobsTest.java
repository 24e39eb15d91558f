package org.pelrirel.android.v6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.game.TutorialRegistry;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.activity.LoginActivity;
import org.pelrirel.android.v6.activity.MainGameActivity;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.PreferencesHelper;

/**
 * The Other menu's jobs as a player takes them, against the stand-in game server: profile,
 * settings (change password), logout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProfileJobsTest {

    final StartRunner runner = new StartRunner();

    /** Logs in as player1 and opens the village's Other menu. */
    void openOtherMenu() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:" + runner.current().getString(R.string.menu_item_other));
    }

    String label(int id) {
        return runner.current().getString(id);
    }

    @Test
    public void profileShowsThePlayersStanding() throws Exception {
        openOtherMenu();
        runner.step("click:" + label(R.string.menu_item_profile));
        runner.step("wait");

        // data/375.json: the avatar the stand-in serves by address, the player's points, rank word and beginner protection status
        assertTrue(((ImageView) runner.find("player_profile_avatar", true)).getDrawable() instanceof BitmapDrawable);
        assertNotNull(runner.find(NumberUtils.numberFormat.format(12450L), false));
        assertNotNull(runner.find("Captain", false));
        assertNotNull(runner.find(label(R.string.profile_military_beginners_protection), false));
        // the level's progress bar shows the experience gathered
        assertEquals(5400, ((ProgressBar) runner.find("progress_bar", true)).getProgress());

        // the badges and medals tab, then the levels tab (every level of the history)
        runner.step("tap:sys_tab_bar@180,20");
        assertNotNull(runner.find(label(R.string.profile_badges_silver), false));
        // a collapsed section opens on its title and shows its badges
        runner.step("click:section_title_2");
        runner.step("idle:1");
        assertTrue(((ViewGroup) runner.find("badges_medals_recycler_2", true)).getChildCount() > 0);
        runner.step("click:medals_tab");
        assertNotNull(runner.find(label(R.string.profile_medals_events), false));
        runner.step("tap:sys_tab_bar@300,20");
        assertNotNull(runner.find(NumberUtils.numberFormat.format(8000L), false));
        // a level's reward dialog lists both its rewards; once it is closed, the tabs take taps again
        runner.step("click:list_item_profile_levels_lbl_see_reward@" + NumberUtils.numberFormat.format(5400L));
        assertEquals(2, ((ListView) runner.find("dialog_profile_level_reward_lv", true)).getChildCount());
        runner.step("click:close_ib");
        runner.step("tap:sys_tab_bar@60,20");
        runner.step("wait");
        assertNotNull(runner.find("better_than", true));
        // a level without rewards (level 1): its row's tap opens no dialog, and the tabs take taps again
        runner.step("tap:sys_tab_bar@300,20");
        runner.step("click:profile_levels_tv_level@0");
        assertNull(runner.topDialog());
        runner.step("tap:sys_tab_bar@60,20");
        runner.step("wait");
        assertNotNull(runner.find("better_than", true));

        // a new description saved (374): the reply is the profile with it, no error dialog
        runner.step("type:player_profile_et_description=Keeper of the river fords.");
        runner.step("click:player_profile_description_edit");
        runner.step("wait");
        assertEquals("Keeper of the river fords.", runner.lastCall("374").getAsJsonObject("params").get("description").getAsString());
        assertNull(runner.topDialog());
        // its levels are the profile's own (375): level 6 still lists both its rewards
        runner.step("tap:sys_tab_bar@300,20");
        runner.step("click:list_item_profile_levels_lbl_see_reward@" + NumberUtils.numberFormat.format(5400L));
        assertEquals(2, ((ListView) runner.find("dialog_profile_level_reward_lv", true)).getChildCount());
    }

    @Test
    public void changePasswordChecksTheConfirmationThenSendsIt() throws Exception {
        openOtherMenu();
        runner.step("click:" + label(R.string.menu_item_settings));
        runner.step("click:" + label(R.string.settings_change_password));
        runner.step("type:current_password_et=wrongpw1");
        runner.step("type:new_password_et=newpass1");
        runner.step("type:confirm_password_et=newpass1");
        runner.step("click:change_password_bt");
        assertNotNull(runner.find(label(R.string.change_password_error_curr_pass_incorrect), false));
        runner.step("back");
        runner.step("type:current_password_et=secret1");
        runner.step("type:new_password_et=newpass1");
        runner.step("type:confirm_password_et=newpass2");
        runner.step("click:change_password_bt");
        assertNotNull(runner.find(label(R.string.change_password_error_new_and_confirm_pass_dont_match), false));

        runner.step("back");
        runner.step("type:confirm_password_et=newpass1");
        runner.step("click:change_password_bt");
        runner.step("wait");
        // data/50276.json confirms the change: the next login uses the new password
        assertEquals("newpass1", PreferencesHelper.getStringPref("password", null));

        // the volume's mute stays set when the screen opens again
        runner.step("back");
        runner.step("click:" + label(R.string.volume_control));
        runner.step("click:cbMute");
        runner.step("back");
        runner.step("click:" + label(R.string.volume_control));
        assertTrue(((CheckBox) runner.find("cbMute", true)).isChecked());
        runner.step("back");

        // a push setting changed (50219) shows so on the settings' next opening (50220)
        runner.step("scroll:" + label(R.string.settings_other));
        runner.step("click:" + label(R.string.settings_other));
        runner.step("wait");
        assertTrue(((CheckBox) runner.find("cbArmyArrival", true)).isChecked());
        runner.step("click:cbArmyArrival");
        runner.step("wait");
        assertEquals(4, runner.lastCall("50219").getAsJsonObject("params").get("source").getAsInt());
        runner.step("back");
        runner.step("scroll:" + label(R.string.settings_other));
        runner.step("click:" + label(R.string.settings_other));
        runner.step("wait");
        assertFalse(((CheckBox) runner.find("cbArmyArrival", true)).isChecked());
        runner.step("back");

        // the council meets earlier (50158, 50159: its next meeting one hour sooner)
        runner.step("scroll:" + label(R.string.settings_council_of_principals));
        runner.step("click:" + label(R.string.settings_council_of_principals));
        runner.step("wait");
        assertNotNull(runner.find("15.12.2026 08:00", false));
        runner.step("click:btn_move_forward");
        runner.step("wait");
        assertEquals(1, runner.lastCall("50159").getAsJsonObject("params").get("hoursToMove").getAsInt());
        assertNotNull(runner.find("15.12.2026 07:00", false));
        // the time left to the next move counts down a minute at a time
        runner.step("idle:61");
        assertEquals(label(R.string.council_next_move) + ": 22 : 59", ((TextView) runner.find("tv_time_left", true)).getText().toString());
        runner.step("back");

        // a taken username (50017) is refused with the code's message; the change screen shows the price (31104)
        runner.step("click:" + label(R.string.settings_change_username));
        runner.step("wait");
        assertNotNull(runner.find("30", false));
        runner.step("type:username_edit_text=player2");
        runner.step("idle:2");
        runner.step("wait");
        runner.step("click:change_button");
        assertNotNull(runner.find(label(R.string.login_user_validate_taken), false));
        runner.step("back");
        // a free name is asked for (31105): the request is sent and the change is no longer offered
        runner.step("type:username_edit_text=Ravenhold");
        runner.step("idle:2");
        runner.step("wait");
        runner.step("click:change_button");
        runner.step("click:" + label(R.string.yes));
        runner.step("wait");
        assertEquals("Ravenhold", runner.lastCall("31105").getAsJsonObject("params").get("userName").getAsString());
        assertNotNull(runner.find(label(R.string.change_name_request_sent), false));
        assertNull(runner.find("change_button", true));
        runner.step("back");

        // a new address is sent to be confirmed (50161), and the reply's message shows
        runner.step("click:" + label(R.string.verify_email));
        runner.step("wait");
        runner.step("type:confirm_new_email_et=player1@example.net");
        runner.step("click:confirm_new_email_bt");
        runner.step("wait");
        assertEquals("player1@example.net", runner.lastCall("50161").getAsJsonObject("params").get("email").getAsString());
        ViewGroup toast = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals("A confirmation link was sent to your new address.", ((TextView) toast.getChildAt(1)).getText().toString());
        runner.step("back");

        // the terms of use and the privacy policy (102)
        runner.step("scroll:" + label(R.string.settings_terms_of_use));
        runner.step("click:" + label(R.string.settings_terms_of_use));
        runner.step("wait");
        assertNotNull(runner.find("termsOfUse", true));
        runner.step("back");

        // the language picked (its row, then Done) is sent (50087)
        runner.step("scroll:" + label(R.string.settings_language));
        runner.step("click:" + label(R.string.settings_language));
        runner.step("wait");
        runner.step("click:Deutsch");
        runner.step("click:bDone");
        assertEquals("de", runner.lastCall("50087").getAsJsonObject("params").get("defaultLanguage").getAsString());
    }

    @Test
    public void aNameTypedJustBeforeLeavingTheUsernameChangeIsNotCheckedOnTheClosedScreen() throws Exception {
        openOtherMenu();
        runner.step("click:" + label(R.string.menu_item_settings));
        runner.step("click:" + label(R.string.settings_change_username));
        runner.step("wait");
        // a too short name, then the screen left before its check's 1.5 seconds are up
        runner.step("type:username_edit_text=ab");
        runner.step("back");
        runner.step("idle:2");
        assertNotNull(runner.find(label(R.string.settings_change_username), false));
    }

    @Test
    public void logoutReturnsToTheLoginScreen() throws Exception {
        openOtherMenu();
        runner.step("click:" + label(R.string.menu_item_logout));
        runner.step("wait");
        // the session ends at the stand-in (50275)
        assertNotNull(runner.lastCall("50275"));

        assertEquals(LoginActivity.class, runner.current().getClass());
        assertNotNull(runner.find("my_account_btn", true));

        // keeper logged in: the settings in the era's last minutes (308-keeper) show a timer and
        // Incognito, which sends 3089 and leaves the new timer with no button
        runner.step("click:my_account_btn");
        runner.step("type:new_login_username=keeper");
        runner.step("type:new_login_password=secret4");
        runner.step("click:new_login_login_btn");
        runner.step("wait");
        runner.step("click:close_ib");
        runner.step("click:" + label(R.string.menu_item_other));
        runner.step("click:" + label(R.string.menu_item_settings));
        runner.step("wait");
        assertTrue(runner.find("settings_incognito_btn", true).isShown());
        runner.step("click:settings_incognito_btn");
        runner.step("wait");
        assertNotNull(runner.lastCall("3089"));
        assertTrue(runner.find("time_to_end_tv_2", true).isShown());
        assertNull(runner.find("settings_incognito_btn", true));
    }

    @Test
    public void privacyExportRequestIsSentAndCanBeCancelled() throws Exception {
        openOtherMenu();
        runner.step("click:" + label(R.string.menu_item_settings));
        runner.step("click:" + label(R.string.privacy));
        // the third-party mail consent given (3106) is still given when the screen opens again (3105)
        assertFalse(((CheckBox) runner.find("mail_for_third_party_checkbox", true)).isChecked());
        runner.step("click:mail_for_third_party_checkbox");
        runner.step("wait");
        assertEquals(8, runner.lastCall("3106").getAsJsonObject("params").get("settingId").getAsInt());
        runner.step("back");
        runner.step("click:" + label(R.string.privacy));
        runner.step("wait");
        assertTrue(((CheckBox) runner.find("mail_for_third_party_checkbox", true)).isChecked());

        runner.step("click:export_data_btn");
        // data/3105.json: the account's e-mail fills the export dialog
        assertNotNull(runner.find("player1@example.org", false));
        runner.step("click:" + label(R.string.yes));
        runner.step("wait");
        // the export's reply (3109) shows the consent as given too
        assertTrue(((CheckBox) runner.find("mail_for_third_party_checkbox", true)).isChecked());
        runner.step("click:export_data_btn");

        // data/3109.json: the export runs since its date, so the screen offers to cancel it
        assertNotNull(runner.find(label(R.string.cancel_export), false));
        // cancelled (31100): no export runs any more, so Export asks for the address again
        runner.step("click:" + label(R.string.cancel_export));
        runner.step("wait");
        assertNotNull(runner.lastCall("31100"));
        runner.step("click:export_data_btn");
        assertNotNull(runner.find("player1@example.org", false));
        runner.step("click:close_ib");

        // erasing the data asks for the password, which is sent (3107); the erased account is logged out
        runner.step("click:erase_data_btn");
        runner.step("click:" + label(R.string.yes));
        runner.step("type:edit_text=secret1");
        runner.step("click:" + label(R.string.password_confirm));
        runner.step("wait");
        assertEquals("secret1", runner.lastCall("3107").getAsJsonObject("params").get("password").getAsString());
        assertEquals(LoginActivity.class, runner.current().getClass());
    }

    @Test
    public void anExportAddressEditedAndConfirmedAtOnceDoesNotSendTheOldOne() throws Exception {
        openOtherMenu();
        runner.step("click:" + label(R.string.menu_item_settings));
        runner.step("click:" + label(R.string.privacy));
        runner.step("click:export_data_btn");
        // data/3105.json's address, checked when the dialog opened, edited into an unfinished one
        // and confirmed before the new text is checked: no export (3109) to the old address
        runner.step("type:email_input=player1@");
        int calls = StartRunner.server.calls.size();
        runner.step("click:" + label(R.string.yes));
        assertTrue(StartRunner.server.calls.subList(calls, StartRunner.server.calls.size()).stream()
                .noneMatch(call -> "3109".equals(call.get("method").getAsString())));
    }

    @Test
    public void helpListsItsTopicsAndOpensTheHelpCenter() throws Exception {
        openOtherMenu();
        runner.step("click:" + label(R.string.menu_item_help));
        // data/1228.json: asking players and community managers is offered
        assertNotNull(runner.find(label(R.string.help_ask_cm), false));

        // my questions (1222) open a question's answers (1224)
        runner.step("click:" + label(R.string.help_ask_friend));
        runner.step("wait");
        runner.step("click:Which farms should I build first?");
        runner.step("wait");
        assertNotNull(runner.find("Start with the grain farms, then the lumber mill.", false));
        assertNotNull(runner.find("Build the farms up to level 5 before the barracks.", false));
        runner.step("back");
        // each question its own answers (1224-602): the other question has none yet
        runner.step("click:How do I pick a good alliance?");
        runner.step("wait");
        assertNotNull(runner.find("Alliance tips", false));
        assertNull(runner.find("Start with the grain farms, then the lumber mill.", false));
        runner.step("back");
        // the players' questions (1223): each opens its own answers (1224-611)
        runner.step("tab:" + label(R.string.help_questions));
        runner.step("wait");
        runner.step("click:Should I train spies before I raise the wall?");
        runner.step("wait");
        assertNotNull(runner.find("The wall first: spies only tell you who is coming.", false));
        runner.step("back");
        runner.step("back");

        // the tech tree (58090): the buildings' tree (50019) shows its items, a level of one its requirements (50020)
        runner.step("click:" + label(R.string.tech_tree));
        runner.step("wait");
        runner.step("click:" + label(R.string.great_temple_title));
        runner.step("wait");
        runner.step("click:Farm");
        runner.step("click:10");
        runner.step("wait");
        assertEquals(10, runner.lastCall("50020").getAsJsonObject("params").get("level").getAsInt());
        assertNotNull(runner.find("Granary", false));
        runner.step("back");
        // the units' tree (58009): a unit lists the requirements its item carries
        runner.step("click:" + label(R.string.units));
        runner.step("wait");
        runner.step("click:Swordsman");
        assertNotNull(runner.find("Infantry barracks", false));
        runner.step("back");
        // the tech tree calculator (58010): a building from level 5 to 7 (58012) lists every level's row
        runner.step("click:" + label(R.string.tech_tree_calculator_title));
        runner.step("wait");
        runner.step("click:name_btn");
        runner.step("click:" + label(R.string.alliance_diplomacy_set));
        runner.step("type:current_level_edit=5");
        runner.step("type:calc_level_edit=7");
        runner.step("click:calculate_btn");
        runner.step("wait");
        assertEquals(7, runner.lastCall("58012").getAsJsonObject("params").get("toLevel").getAsInt());
        assertEquals(2, ((ListView) runner.find("table_elements", true)).getChildCount());
        runner.step("back");
        runner.step("back");

        // the support core is installed at app start: the FAQ (31106 logs in to support) opens its help center
        runner.step("click:" + label(R.string.faq_title));
        runner.step("wait");
        assertEquals("HELP_CENTER_SERVICE_FLAG", runner.current().getIntent().getStringExtra("SERVICE_MODE"));
        runner.step("back");

        runner.step("click:" + label(R.string.help_contact_us));
        runner.step("wait");
        assertEquals("com.helpshift.activities.HSMainActivity", runner.current().getClass().getName());
    }

    @Test
    public void faqWithoutASupportAccountListsItsCategoriesAndAnswers() throws Exception {
        // data/31106-wanderer.json: no support account, so the FAQ is the game's own (1220)
        runner.login("wanderer", "secret9");
        runner.step("click:" + label(R.string.menu_item_other));
        runner.step("click:" + label(R.string.menu_item_help));
        runner.step("click:" + label(R.string.faq_title));
        runner.step("wait");
        assertNotNull(runner.find("Getting started", false));
        assertNotNull(runner.find("Account", false));
        runner.step("click:Alliances");
        runner.step("click:How do I join an alliance?");
        assertNotNull(runner.find("Open the alliance menu, pick an alliance from the list and send a request.", false));

        // its Contact us is the game's own form (3101: the confirmed address filled in), which is sent (3102)
        runner.step("click:contact_us_btn");
        runner.step("wait");
        assertNotNull(runner.find("wanderer@example.org", false));
        runner.step("type:contact_us_subject_input=Lost farm");
        runner.step("type:contact_us_mail_body_input=My farm vanished after the upgrade.");
        runner.step("click:contact_us_send_btn");
        runner.step("wait");
        assertEquals("Lost farm", runner.lastCall("3102").getAsJsonObject("params").get("subject").getAsString());
        ViewGroup toast = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals("Your message was sent to the support team.", ((TextView) toast.getChildAt(1)).getText().toString());
    }

    @Test
    public void accountSittingInvitesAndRemovesSitters() throws Exception {
        openOtherMenu();
        runner.step("click:" + label(R.string.menu_item_settings));
        runner.step("click:" + label(R.string.settings_solbelia));

        // data/50156.json: more sitters may be invited; with no player chosen the code refuses
        runner.step("click:babysitter_invite_send_invitation");
        assertNotNull(runner.find(label(R.string.solbelia_invite_error_dialog), false));
        runner.step("back");
        // a player searched (50183) and picked comes back to the invite, which sends it (50157)
        runner.step("click:babysitter_invite_name_et");
        runner.step("type:search=Dag");
        runner.step("wait");
        runner.step("click:Dagna");
        assertEquals("Dagna", ((TextView) runner.find("babysitter_invite_name_et", true)).getText().toString());
        runner.step("click:babysitter_invite_send_invitation");
        assertEquals(204, runner.lastCall("50157").getAsJsonObject("params").get("playerId").getAsInt());
        assertEquals("Your invitation to sit your empire was sent.", ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1)).getText().toString());

        // the sitters tab (50111) lists the sitters and the sat accounts; removing one (50113)
        runner.step("tap:sys_tab_bar@270,20");
        assertNotNull(runner.find("Dagny", false));
        runner.step("click:my_solbelia_remove_button@Aldric");
        runner.step("wait");
        assertNull(runner.find("Aldric", false));
        assertNotNull(runner.find("Berenike", false));
    }

    @Test
    public void askingAQuestionWithoutTextShowsTheCodesMessage() throws Exception {
        openOtherMenu();
        runner.step("click:" + label(R.string.menu_item_help));
        runner.step("click:" + label(R.string.help_ask_cm));
        // data/1221.json: the questions already asked
        assertNotNull(runner.find("The wall button stays grey.", false));
        // the questions are parted by a thin line
        assertEquals(2, ((ListView) runner.find("questions_container", true)).getDividerHeight());

        runner.step("click:submit_button");
        assertEquals(label(R.string.help_cant_create_ticket), ShadowToast.getTextOfLatestToast());

        // a subject and a question sent (1227): the reply's questions list it
        runner.step("type:subject_et=Missing gold");
        runner.step("type:message_et=My gold dropped overnight.");
        runner.step("click:submit_button");
        runner.step("wait");
        assertNotNull(runner.find("My gold dropped overnight.", false));
    }

    @Test
    public void aQuestionThatCannotBeSentKeepsWhatWasTyped() throws Exception {
        openOtherMenu();
        runner.step("click:" + label(R.string.menu_item_help));
        runner.step("click:" + label(R.string.help_ask_cm));
        runner.step("type:subject_et=Missing gold");
        runner.step("type:message_et=My gold dropped overnight.");
        // the send (1227) fails: the subject and the question stay, to be sent again
        StartRunner.server.unreachable = true;
        try {
            runner.step("click:submit_button");
            runner.step("wait");
        } finally {
            StartRunner.server.unreachable = false;
        }
        assertEquals("Missing gold", ((TextView) runner.find("subject_et", true)).getText().toString());
        assertEquals("My gold dropped overnight.", ((TextView) runner.find("message_et", true)).getText().toString());
    }

    @Test
    public void theCalculatorTakesALevelTooLongForANumberAsTheHighestLevel() throws Exception {
        openOtherMenu();
        runner.step("click:" + label(R.string.menu_item_help));
        runner.step("click:" + label(R.string.tech_tree));
        runner.step("wait");
        runner.step("click:" + label(R.string.tech_tree_calculator_title));
        runner.step("wait");
        runner.step("click:name_btn");
        runner.step("click:" + label(R.string.alliance_diplomacy_set));
        // data/58010.json: the town hall goes up to level 20; a target with more digits than a
        // number holds is brought back to it, and the calculation (58012) is made for it
        runner.step("type:calc_level_edit=99999999999");
        assertEquals("20", ((TextView) runner.find("calc_level_edit", true)).getText().toString());
        runner.step("click:calculate_btn");
        runner.step("wait");
        assertEquals(20, runner.lastCall("58012").getAsJsonObject("params").get("toLevel").getAsInt());
    }

    @Test
    public void inviteFriendsOpensOnceAndCopiesTheLink() throws Exception {
        openOtherMenu();
        runner.step("click:" + label(R.string.title_invite_friend));
        runner.step("wait");
        // data/350.json: the invite link and every invited friend's row
        assertNotNull(runner.find("Cassia", false));
        runner.step("click:" + label(android.R.string.copy));
        ClipboardManager clipboard = (ClipboardManager) runner.current().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("?invite=1001"));

        // the menu was opened once: back leads through it to the village
        runner.step("back");
        runner.step("back");
        assertEquals(MainGameActivity.class, runner.current().getClass());
    }

    @Test
    public void changeAvatarSendsTheChosenAvatar() throws Exception {
        runner.login("veteran", "secret5");
        runner.step("click:" + label(R.string.menu_item_other));
        runner.step("click:" + label(R.string.menu_item_profile));
        runner.step("wait");
        // the village (301) names the session's user, whose own profile (375-veteran) offers the change
        runner.step("click:change_avatar_btn");
        runner.step("wait");
        // the Female tab loads its own category (396, group 2); its first avatar picked and chosen
        runner.step("tab:" + label(R.string.female_avatars));
        runner.step("wait");
        assertEquals(2, runner.lastCall("396").getAsJsonObject("params").get("group").getAsInt());
        // a reply the service can't read (a null result) gives the tab back its layout
        app.avatar.AvatarSelectionTab tab = androidx.fragment.app.FragmentManager.findFragment(runner.find("choose_button", true));
        tab.disableLayout();
        new app.avatar2.AvatarUpdateCallback(tab.controller, tab.controller.listener, null).onServiceResult(null);
        assertTrue(tab.enabled);
        runner.step("tap:recycler@16,16");
        runner.step("click:choose_button");
        runner.step("wait");

        JsonObject call = runner.lastCall("397");
        assertEquals(2, call.getAsJsonObject("params").get("group").getAsInt());
        assertEquals(11, call.getAsJsonObject("params").get("id").getAsInt());
        // the chooser closes and the own profile is loaded again (375) to show the new avatar
        assertEquals("375", StartRunner.server.calls.get(StartRunner.server.calls.size() - 1).get("method").getAsString());
        assertNull(runner.find("choose_button", true));
        assertNotNull(runner.find("Captain", false));
        // his avatar is one of his own, so Remove is offered: removed (398-veteran), the profile has none to remove
        runner.step("click:remove_avatar_btn");
        runner.step("wait");
        assertFalse(runner.lastCall("398").getAsJsonObject("params").get("isAlliance").getAsBoolean());
        assertNull(runner.find("remove_avatar_btn", true));
    }

    @Test
    public void anotherPlayersDescriptionBesideTheDefaultAvatarCanBeReported() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:chat_msg");
        runner.step("tab:" + label(R.string.alliance_chat));
        runner.step("tap:Brisca: Iron Wolves offered us a pact.@10,8");
        runner.step("click:" + label(R.string.great_pl_profile_view_title));
        // data/375-202.json: her reportable description, beside the default avatar
        assertNotNull(runner.find("Keeper of the border.", false));
        assertNotNull(runner.find(label(R.string.profile_desctioption_report), false));
    }

    @Test
    public void anotherPlayersProfileOffersAMessageNotTheAvatar() throws Exception {
        openOtherMenu();
        runner.step("click:" + label(R.string.title_invite_friend));
        runner.step("wait");
        runner.step("click:Aurelia");
        // her own short profile (393-2001): the figures of the profile it leads to
        assertNotNull(runner.find("98 200", false));
        runner.step("click:" + label(R.string.ranking_view_profile));
        runner.step("wait");

        // data/375-2001.json: that player's profile; the avatar is not hers to change
        assertNotNull(runner.find("Daughter of the northern passes.", false));
        assertNull(runner.find("change_avatar_btn", true));
        // the footer's buttons fit the screen (its rows share the footer's height)
        View invite = runner.find(label(R.string.invite), false);
        int[] at = new int[2];
        invite.getLocationInWindow(at);
        assertTrue(at[1] + invite.getHeight() <= invite.getRootView().getHeight());
        // her Invite asks her into the alliance (4064), whose reply's message shows
        runner.step("click:" + label(R.string.invite));
        runner.step("wait");
        assertEquals(2001, runner.lastCall("4064").getAsJsonObject("params").get("userId").getAsInt());
        ViewGroup toast = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals("Your invitation to join the alliance was sent.", ((TextView) toast.getChildAt(1)).getText().toString());
        // her description reported (377): the reply's profile shows it reported
        runner.step("click:" + label(R.string.profile_desctioption_report));
        runner.step("click:" + label(R.string.profile_desctioption_description));
        runner.step("wait");
        assertEquals(2, runner.lastCall("377").getAsJsonObject("params").get("reason").getAsInt());
        assertNotNull(runner.find(label(R.string.profile_desctioption_reported), false));
        runner.step("click:" + label(R.string.profile_other_player_write_message));
        runner.step("wait");
        // none was written with her yet (506-2001): a new message to her opens, with its field to write in
        assertNotNull(runner.find("new_message_text_area", true));
        assertNotNull(runner.find("Aurelia", false));
    }

    @Test
    public void aNewAccountsVillageRunsTheTutorialsFirstStep() throws Exception {
        // data/105-newbie.json: a new account's first village carries the tutorial's first step
        runner.login("newbie", "secret3");
        assertNotNull(runner.find("Welcome, ruler! Your counsellor will show you how to grow your village.", false));

        // its OK does the step (50621), and the village opens again with the next state (301)
        runner.step("click:dialog_tutorial_step_ok_button");
        runner.step("wait");
        List<String> methods = new ArrayList<>();
        for (JsonObject call : StartRunner.server.calls) {
            methods.add(call.get("method").getAsString());
        }
        assertTrue(methods.lastIndexOf("301") > methods.indexOf("50621") && methods.contains("50621"));

        // data/301-newbie-1.json: the next village carries the hire step; its OK points at the resource buildings,
        // whose screen (331-newbie-1) caps each slider at the step's workers and points at the hire (332)
        assertNotNull(runner.find("Hire workers", false));
        runner.step("click:dialog_tutorial_step_ok_button");
        runner.step("building:1");
        runner.step("wait");
        assertNotNull(runner.find("tutorial_arrow", true));
        runner.step("type:numberInput@1=700");
        runner.step("type:numberInput@2=400");
        runner.step("type:numberInput@3=300");
        runner.step("click:" + label(R.string.hire));
        runner.step("wait");
        assertNotNull(runner.lastCall("332"));
        assertNull(runner.find("tutorial_arrow", true));
        runner.step("back");
        runner.step("wait");

        // data/301-newbie-2.json: the next village carries the built palace's reward, whose Claim takes it (50622)
        assertNotNull(runner.find("Your first great person waits in the palace", false));
        assertNotNull(runner.find(NumberUtils.formatAbbreviated(1500), false));
        runner.step("click:dialog_tutorial_reward_take_button");
        runner.step("wait");
        assertNotNull(runner.lastCall("50622"));
        assertNull(runner.find("dialog_tutorial_reward_take_button", true));

        // data/301-newbie-3.json: then the university step; its OK points at the university, whose tap opens it
        assertNotNull(runner.find("Research at the university", false));
        runner.step("click:dialog_tutorial_step_ok_button");
        assertNull(runner.find("dialog_tutorial_step_ok_button", true));
        runner.step("building:7");
        runner.step("wait");
        assertEquals(label(R.string.university), ((TextView) runner.find("title", true)).getText().toString());

        // data/207-newbie-3.json: the university's reply carries the step; its arrows point at the research to take,
        // its question mark tells what to do, and the research (2011) ends the step's arrows and question mark
        assertNotNull(runner.find("tutorial_arrow", true));
        runner.step("click:tutorial_qmark_button");
        assertNotNull(runner.find("Tap Research beside medicine or architecture: your healers or your builders grow stronger.", false));
        runner.step("click:dialog_tutorial_step_ok_button");
        runner.step("click:constructButton@Medicine [0]");
        runner.step("wait");
        assertEquals(31, runner.lastCall("2011").getAsJsonObject("params").get("developmentId").getAsInt());
        assertNull(runner.find("tutorial_arrow", true));
        assertNull(runner.find("tutorial_qmark_button", true));
        assertNotNull(runner.find("build_screen_queue_button_now", true));

        // the research is the step's own action: the village (301-newbie-4) carries the military research step, whose
        // military university (207-newbie-4) points at melee attack and armour
        runner.step("back");
        runner.step("wait");
        assertNotNull(runner.find("Research at the military university", false));
        runner.step("click:dialog_tutorial_step_ok_button");
        runner.step("building:20");
        runner.step("wait");
        assertNotNull(runner.find("tutorial_arrow", true));
        runner.step("click:constructButton@Melee attack [0]");
        runner.step("wait");
        assertEquals(111, runner.lastCall("2011").getAsJsonObject("params").get("developmentId").getAsInt());
        assertNull(runner.find("tutorial_arrow", true));

        // 301-newbie-5: the shooting range step; the town hall (201-newbie-5) points at its military constructions,
        // whose list (207-newbie-5) points at the shooting range, which is built
        runner.step("back");
        runner.step("wait");
        assertNotNull(runner.find("Build the shooting range", false));
        runner.step("click:dialog_tutorial_step_ok_button");
        runner.step("building:90");
        runner.step("wait");
        assertNotNull(runner.find("tutorial_arrow", true));
        runner.step("click:" + label(R.string.military_constructions));
        runner.step("wait");
        assertNotNull(runner.find("tutorial_arrow", true));
        runner.step("click:constructButton@Shooting range [0]");
        runner.step("wait");
        assertEquals(23, runner.lastCall("2011").getAsJsonObject("params").get("developmentId").getAsInt());

        // 301-newbie-6: the recruit step; the infantry barracks (311-newbie-6) point at the recruit, its list
        // (312-newbie-6) at the swordsman, whose ten are hired (313)
        runner.step("back");
        runner.step("back");
        runner.step("wait");
        assertNotNull(runner.find("Recruit swordsmen", false));
        runner.step("click:dialog_tutorial_step_ok_button");
        runner.step("building:22");
        runner.step("wait");
        assertNotNull(runner.find("tutorial_arrow", true));
        runner.step("click:" + label(R.string.recruit));
        runner.step("wait");
        assertNotNull(runner.find("tutorial_arrow", true));
        runner.step("click:unit_btn_recruit@Swordsman");
        runner.step("wait");
        runner.step("type:numberInput=10");
        runner.step("click:" + label(R.string.barracks_button_hire));
        // Confirmations are on (the setting's default): the hire asks first.
        runner.step("click:" + label(R.string.ui_yes));
        runner.step("wait");
        assertEquals("M1", runner.lastCall("313").getAsJsonObject("params").get("unitId").getAsString());
        assertNull(runner.find("tutorial_arrow", true));

        // 301-newbie-7: the attack step; its OK points at the way to the personal missions, the global map, whose
        // map (421-newbie-7) points at them; the neutral city's attack screen (6011-newbie-7) tells behind its question
        // mark how to attack, and the attack sent (6013) shows the missions, the attack going (707-newbie-8)
        for (int i = 0; i < 4; i++) {
            runner.step("back");
        }
        runner.step("wait");
        assertNotNull(runner.find("Attack the neutral city", false));
        runner.step("click:dialog_tutorial_step_ok_button");
        assertNotNull(runner.find("tutorial_arrow", true));
        runner.step("click:footer_global_map_image");
        runner.step("wait");
        assertNotNull(runner.find("tutorial_arrow", true));
        runner.step("tap:map_main_view@211,310");
        runner.step("wait");
        runner.step("click:" + label(R.string.alliance_possesions_attack));
        runner.step("wait");
        runner.step("click:tutorial_qmark_button");
        assertNotNull(runner.find("Your emperor leads the army himself: pick all your units and send them.", false));
        runner.step("click:dialog_tutorial_step_ok_button");
        assertNull(runner.find("tutorial_arrow", true));
        runner.step("click:attack_footer_all_button");
        runner.step("click:attack_footer_next_button");
        runner.step("wait");
        assertNotNull(runner.lastCall("6013"));
        assertNotNull(runner.find("Neutral city", false));
        assertNotNull(runner.find("tutorial_arrow", true));

        // 301-newbie-8, back on the village (the map's Empire): the garrison step; the command center (50105-newbie-8)
        // points at its deployment, whose question mark tells what to do and whose spearmen are moved into the garrison (50103)
        for (int i = 0; i < 3; i++) {
            runner.step("back");
        }
        runner.step("wait");
        runner.step("click:" + label(R.string.empire));
        runner.step("wait");
        assertNotNull(runner.find("Garrison your army", false));
        runner.step("click:dialog_tutorial_step_ok_button");
        runner.step("building:27");
        runner.step("wait");
        assertNotNull(runner.find("tutorial_arrow", true));
        runner.step("click:" + label(R.string.deployment));
        runner.step("wait");
        assertNotNull(runner.find("tutorial_arrow", true));
        runner.step("click:tutorial_qmark_button");
        assertNotNull(runner.find("Pick the spearmen on the field, choose how many, and move them into the garrison.", false));
        runner.step("click:dialog_tutorial_step_ok_button");
        runner.step("click:deployment_on_field_arrow");
        runner.step("type:numberInput=20");
        runner.step("click:deployment_move_btn");
        runner.step("wait");
        assertEquals(20, runner.lastCall("50103").getAsJsonObject("params").get("count").getAsInt());

        // 301-newbie-9: the emperor's skill; the palace (50173-newbie-9) points at the family tree, the emperor's
        // general tab at his pending skill, whose choice (8045) is the step's own action
        runner.step("back");
        runner.step("back");
        runner.step("wait");
        assertNotNull(runner.find("Choose the emperor's skill", false));
        runner.step("click:dialog_tutorial_step_ok_button");
        runner.step("building:12");
        runner.step("wait");
        assertNotNull(runner.find("tutorial_arrow", true));
        runner.step("click:" + label(R.string.palace_family_tree));
        runner.step("wait");
        runner.step("click:emperor");
        runner.step("wait");
        runner.step("click:" + label(R.string.great_pl_profile_view_title));
        runner.step("wait");
        runner.step("tab:" + label(R.string.great_pl_general_tab_title));
        runner.step("wait");
        runner.step("click:profile_talent_img_v");
        runner.step("wait");
        runner.step("click:Forestry");
        runner.step("click:level_up_choose_button");
        runner.step("wait");
        assertNotNull(runner.lastCall("8045"));

        // 301-newbie-10: beginner protection (50623); then 301-newbie-11: the tutorial's end, whose OK ends it (50621)
        for (int i = 0; i < 5; i++) {
            runner.step("back");
            runner.step("wait");
        }
        runner.step("click:dialog_tutorial_beginner_protection_positive_button");
        runner.step("wait");
        assertNotNull(runner.find("End of the tutorial", false));
        runner.step("click:dialog_tutorial_step_ok_button");
        runner.step("idle:1");
        runner.step("wait");
        methods.clear();
        for (JsonObject call : StartRunner.server.calls) {
            methods.add(call.get("method").getAsString());
        }
        assertTrue(methods.lastIndexOf("50621") > methods.lastIndexOf("50623") && methods.contains("50623"));
        assertTrue(methods.lastIndexOf("301") > methods.lastIndexOf("50621"));
        assertNull(runner.find("dialog_tutorial_step_ok_button", true));
    }

    @Test
    public void aNewAccountTakesBeginnerProtection() throws Exception {
        // the process starts anew: no step handler kept from another test's account (the accepted flag)
        TutorialRegistry.lastProfile = null;
        // data/105-novice.json: the new account's village carries the tutorial's beginner protection step
        runner.login("novice", "secret7");
        assertNotNull(runner.find(label(R.string.tutorial_title_anniversary), false));

        // accepted: protection is taken (50623) and the dialog does not come back on the reopened village
        runner.step("click:dialog_tutorial_beginner_protection_positive_button");
        runner.step("wait");
        assertTrue(runner.lastCall("50623").getAsJsonObject("params").get("isSpecial").getAsBoolean());
        assertNull(runner.find("dialog_tutorial_beginner_protection_positive_button", true));
    }

    @Test
    public void partnerAccountWidgetOpensTheVillagesConnectReward() throws Exception {
        // data/config-stf.json turns the partner account service on; player1's village (301) carries its connect reward
        System.setProperty(GameServer.CONFIG_PROPERTY, "config-stf");
        try {
            runner.login("player1", "secret1");
        } finally {
            System.clearProperty(GameServer.CONFIG_PROPERTY);
        }
        runner.step("click:stillfront_connect");
        runner.step("wait");
        assertNotNull(runner.find("Connect your partner account", false));
        assertNotNull(runner.find("+50", false));
        assertNull(runner.find("claim_btn", true));

        // not connected yet: its Connect starts the partner sign-in, whose tokens connect the account (1038);
        // the reply's reward shows, to claim
        runner.step("click:connect_btn");
        runner.step("wait");
        assertNotNull(runner.lastCall("1038").getAsJsonObject("params").get("token"));
        assertNotNull(runner.find("Partner account connected", false));
        assertNotNull(runner.find("claim_btn", true));
        assertEquals(MainGameActivity.class, runner.current().getClass());
    }
}
