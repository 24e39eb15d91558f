package org.pelrirel.android.v6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import gameserver.GameServer;
import login.SplashLoginFragment;
import org.pelrirel.android.seasons.R;

import org.pelrirel.android.v6.activity.MainGameActivity;
import org.pelrirel.android.v6.activity.SplashActivity;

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
        runner.login(username, password);
    }

    @Test
    public void realmListShowsEveryRealmAndRegistersOnANewOne() throws Exception {
        login("player2", "secret2");

        // data/104-player2.json: three own realms, two new ones, three babysat accounts, one in maintenance
        for (String row : new String[] {"Realm 1", "Realm 4", "Realm 5", "Realm 7", "Realm 8", "player3", "player4", "Realm 2"}) {
            assertNotNull(row, runner.find(row, false));
        }
        runner.step("click:new_realm_register@Realm 8");
        assertEquals(8, runner.lastCall("106").getAsJsonObject("params").get("realmId").getAsInt());
        assertEquals(MainGameActivity.class, runner.current().getClass());
    }

    @Test
    public void anEndedRealmsReplyWithANullChatConfirmationIsStillRead() {
        // The key sent with a null value: the rest of the reply is read, the realm's message with it.
        org.pelrirel.android.v6.mvc.entity.login.EndRealmEntity end = json.GsonProvider.getGson().fromJson(
                "{\"success\":true,\"message\":\"Realm 4 has ended.\",\"chatConfirmation\":null}",
                org.pelrirel.android.v6.mvc.entity.login.EndRealmEntity.class);
        assertEquals("Realm 4 has ended.", end.getMessage());
    }

    @Test
    public void changeRealmFromTheOtherMenuOpensTheRealmListAgain() throws Exception {
        login("player1", "secret1");
        runner.step("click:" + runner.current().getString(R.string.menu_item_other));
        runner.step("click:" + runner.current().getString(R.string.menu_item_change_realm));

        // data/104.json: player1's realm, two new realms, two in maintenance
        for (String row : new String[] {"Realm 1", "Realm 7", "Realm 8", "Realm 2", "Realm 3"}) {
            assertNotNull(row, runner.find(row, false));
        }
        runner.step("click:player_realm_login@Realm 1");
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
        // The screen registers for pushes: Play services' token goes to the server (8887).
        assertFalse(runner.lastCall("8887").getAsJsonObject("params").get("applicationToken").getAsString().isEmpty());

        // A ranking row opens its alliance (394).
        runner.step("click:Iron Crown");
        assertEquals(71, runner.lastCall("394").getAsJsonObject("params").get("allianceId").getAsInt());
        assertEquals("Iron Crown", ((TextView) runner.find("title_text", true)).getText().toString());

        // player4, whom player2 babysits, played on the ended realm too: his row opens its end (50189)
        runner.step("click:close_ib");
        runner.step("click:" + runner.current().getString(R.string.menu_item_change_realm));
        runner.step("wait");
        runner.step("click:babysat_realm_login@player4");
        assertEquals(404, runner.lastCall("50189").getAsJsonObject("params").get("playerId").getAsInt());
        assertNotNull(runner.find("Realm 4 has ended, where player4 held his villages. The Iron Crown alliance holds the most castles.", false));
    }

    @Test
    public void accountBeingErasedAsksBeforeEnteringARealmAndCancelsTheErasure() throws Exception {
        login("leaver", "secret5");

        // data/104-leaver.json: the account's erasure is pending (51 hours left), so the realm list shows
        runner.step("click:player_realm_login@Realm 6");
        // Its countdown shows at the first tick.
        runner.step("idle:1");
        TextView timer = (TextView) runner.find("erasure_timer", true);
        assertNotNull(timer);
        assertTrue(timer.getText().toString(), timer.getText().toString().startsWith("50:"));

        runner.step("click:" + runner.current().getString(R.string.yes));
        runner.lastCall("3108");
        // data/3108.json: the reply's message, and the realm list again
        ViewGroup toast = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals("The erasure of your account has been cancelled.", ((TextView) toast.getChildAt(1)).getText().toString());
        assertNotNull(runner.find("Realm 6", false));
    }

    @Test
    public void changedTermsAndAMissingEmailComeBeforeEnteringARealm() throws Exception {
        login("signer", "secret6");

        // data/104-signer.json: new terms to accept and an email to give
        runner.step("click:player_realm_login@Realm 1");
        assertNotNull(runner.find("The terms of use have changed: your data is kept while you play and erased on request.", false));
        runner.step("click:" + runner.current().getString(R.string.i_agree));
        runner.lastCall("3106");

        runner.step("type:email_input=signer@example.com");
        // The address is checked once the typing has stopped for a moment.
        runner.step("idle:2");
        runner.step("click:" + runner.current().getString(R.string.help_submit_button_text));
        assertEquals("signer@example.com", runner.lastCall("31102").getAsJsonObject("params").get("email").getAsString());
        assertEquals(MainGameActivity.class, runner.current().getClass());
    }

    @Test
    public void partnerSignInReachesTheVillageWhoseRegisterPromptRegistersTheAccount() throws Exception {
        // config-stf: the splash's Sign in opens the partner's sign-in (its stand-in signs in wanderer,
        // data/players.json), whose code and PKCE verifier the stand-in exchanges for tokens; 10170 logs in with them.
        startWithConfig("config-stf");
        runner.step("click:stillfront_login");
        assertEquals("stf", runner.lastCall("10170").getAsJsonObject("params").get("signWith").getAsString());
        assertEquals(MainGameActivity.class, runner.current().getClass());

        // data/301-wanderer.json: the village carries the guest register message
        assertNotNull(runner.find("You play as a guest. Register your account to keep your empire on every device.", false));
        runner.step("click:dialog_tutorial_register");
        runner.step("type:et_user=player2");
        runner.step("wait");
        assertEquals("player2", runner.lastCall("50017").getAsJsonObject("params").get("username").getAsString());
        assertEquals(runner.current().getString(R.string.login_user_validate_taken),
                ((TextView) runner.find("et_user_info", true)).getText().toString());

        runner.step("type:et_mail=");
        runner.step("wait");
        runner.lastCall("50015");
        TextView emailInfo = (TextView) runner.find("et_mail_info", true);
        assertEquals(runner.current().getResources().getColor(R.color.TextColorRed), emailInfo.getCurrentTextColor());
        assertFalse(runner.find("btn_register", true).isEnabled());

        // A free name, a password of 6 to 20 characters and a full address: Register (50186) registers
        // the partner-linked account, and the village opens again as that player's, with no prompt.
        runner.step("type:et_user=newcomer");
        runner.step("type:et_pass=secret10");
        runner.step("type:et_mail=newcomer@example.com");
        runner.step("wait");
        runner.step("click:btn_register");
        assertEquals("newcomer", runner.lastCall("50186").getAsJsonObject("params").get("nickname").getAsString());
        assertEquals(MainGameActivity.class, runner.current().getClass());
        assertNull(runner.find("dialog_tutorial_register", true));
    }

    @Test
    public void babysatAccountsRealmLoadsItsVillage() throws Exception {
        login("player2", "secret2");
        runner.step("click:babysat_realm_login@player3");

        // data/104-player2.json: player3 (userId 31, playerId 301) is babysat on realm 1
        JsonObject params = runner.lastCall("107").getAsJsonObject("params");
        assertEquals(31, params.get("userId").getAsInt());
        assertEquals("player3", params.get("name").getAsString());
        assertEquals(MainGameActivity.class, runner.current().getClass());
    }

    @Test
    public void babysatAccountsRealmInVacationOpensVacationMode() throws Exception {
        login("player2", "secret2");
        // data/104-player2.json: player5 (userId 51) is babysat on realm 5, in vacation mode
        runner.step("click:babysat_realm_login@player5");
        assertEquals(51, runner.lastCall("107").getAsJsonObject("params").get("userId").getAsInt());
        assertNotNull(runner.find("stop_vacation_button", true));
    }

    @Test
    public void vacationRealmOpensVacationModeAndLeavingItOpensTheVillage() throws Exception {
        login("player2", "secret2");
        runner.step("click:player_realm_login@Realm 5");
        assertNotNull(runner.find("stop_vacation_button", true));

        // The restricted home's menu opens the realm info, and back on the home it answers again.
        String realmInfo = runner.current().getString(R.string.menu_item_realm_info);
        String eraEnds = runner.current().getString(R.string.era_ends, 3);
        runner.step("click:" + realmInfo);
        assertNotNull(runner.find(eraEnds, false));
        runner.step("back");
        runner.step("click:" + realmInfo);
        assertNotNull(runner.find(eraEnds, false));
        runner.step("back");

        runner.step("click:stop_vacation_button");
        assertEquals(MainGameActivity.class, runner.current().getClass());
        assertNull(runner.find("stop_vacation_button", true));
    }

    @Test
    public void anAccountWithoutTheImagePacksIsAskedDownloadsThemAndTheVillageShowsTheirPictures() throws Exception {
        // data/players.json: pilgrim holds no image pack yet, nor does his device.
        runner.packsInstalled = false;
        login("pilgrim", "secret10");
        runner.step("click:" + runner.current().getString(R.string.confirm_download_now));

        // The packs fetched, the client reports the views it holds (104) and the village opens.
        JsonObject views = runner.lastCall("104").getAsJsonObject("params").getAsJsonObject("supportedViews");
        assertEquals(3, views.getAsJsonObject("units").get("version").getAsInt());
        assertEquals(MainGameActivity.class, runner.current().getClass());
        runner.step("building:22");
        runner.step("click:" + runner.current().getString(R.string.recruit));
        runner.step("wait");
        ImageView icon = (ImageView) runner.findBeside("unit_icon", "Spearman");
        assertNotNull(((BitmapDrawable) icon.getDrawable()).getBitmap());
    }

    @Test
    public void laterAsksAgainOnTheNextEntryAndNeverNoMore() throws Exception {
        runner.packsInstalled = false;
        login("pilgrim", "secret10");
        String[] answers = {runner.current().getString(R.string.confirm_download_later), runner.current().getString(R.string.confirm_download_no)};
        for (String answer : answers) {
            runner.step("click:" + answer);
            assertEquals(MainGameActivity.class, runner.current().getClass());
            runner.step("click:" + runner.current().getString(R.string.menu_item_other));
            runner.step("click:" + runner.current().getString(R.string.menu_item_change_realm));
            runner.step("click:player_realm_login@Realm 1");
        }
        // After never, the realm's packs (still offered, 105) are not asked for.
        assertEquals(MainGameActivity.class, runner.current().getClass());
    }

    @Test
    public void aPackTheCdnRefusesEndsInTheDownloadErrorAndTheVillageOpens() throws Exception {
        runner.packsInstalled = false;
        login("pilgrim", "secret10");
        StartRunner.server.refusedPacks.add("quest");
        try {
            runner.step("click:" + runner.current().getString(R.string.confirm_download_now));
            assertNotNull(runner.find(runner.current().getString(R.string.confirm_download_error), false));
            runner.step("click:close_ib");
            // The packs fetched before the refused one are reported (104), and the village opens.
            JsonObject views = runner.lastCall("104").getAsJsonObject("params").getAsJsonObject("supportedViews");
            assertEquals(3, views.getAsJsonObject("units").get("version").getAsInt());
            assertEquals(0, views.getAsJsonObject("quests").get("version").getAsInt());
            assertEquals(MainGameActivity.class, runner.current().getClass());
            // Entered from the realm info's realms, the missing packs are asked for again: after the error the village opens.
            runner.step("click:" + runner.current().getString(R.string.menu_item_other));
            runner.step("click:" + runner.current().getString(R.string.menu_item_realm_info));
            runner.step("click:" + runner.current().getString(R.string.realm_info_tab_realms));
            runner.step("click:login_btn@Realm 4");
            runner.step("click:" + runner.current().getString(R.string.confirm_download_now));
            runner.step("click:close_ib");
            assertEquals(MainGameActivity.class, runner.current().getClass());
        } finally {
            StartRunner.server.refusedPacks.clear();
        }
        // Entered from the realm list, the quest pack is fetched now and the village opens.
        runner.step("click:" + runner.current().getString(R.string.menu_item_other));
        runner.step("click:" + runner.current().getString(R.string.menu_item_change_realm));
        runner.step("click:player_realm_login@Realm 1");
        runner.step("click:" + runner.current().getString(R.string.confirm_download_now));
        assertEquals(1, runner.lastCall("104").getAsJsonObject("params").getAsJsonObject("supportedViews")
                .getAsJsonObject("quests").get("version").getAsInt());
        assertEquals(MainGameActivity.class, runner.current().getClass());
    }

    @Test
    public void configAskingForAnUpgradeShowsTheUpgradeDialog() throws Exception {
        startWithConfig("config-upgrade");

        // data/config-upgrade.json: a minimum version above this build's 8.0.47
        assertEquals(SplashActivity.class, runner.current().getClass());
        assertNotNull(runner.find("A new version of the game is available.", false));
        assertNotNull(runner.find(runner.current().getString(R.string.upgrade), false));
    }

    @Test
    public void configWithAFourPartMinimumVersionOfThisBuildOpensTheLogin() throws Exception {
        startWithConfig("config-patch");

        // data/config-patch.json: a minimum version of 8.0.47.1, whose first three parts are this build's
        assertNotNull(runner.find("my_account_btn", true));
    }

    @Test
    public void failedConfigFetchShowsTheNoConfigMessage() throws Exception {
        startWithConfig("no-such-config");

        assertNotNull(runner.find(runner.current().getString(R.string.no_config), false));
    }

    void startWithConfig(String document) throws Exception {
        System.setProperty(GameServer.CONFIG_PROPERTY, document);
        try {
            runner.start();
        } finally {
            System.clearProperty(GameServer.CONFIG_PROPERTY);
        }
    }

    @Test
    public void storedCredentialsLogInOnTheNextStart() throws Exception {
        // What an earlier login (CredentialsLoginCallback) stored on the device, one without the image packs.
        runner.packsInstalled = false;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("username", "pilgrim").putString("password", "secret10").commit();
        // A new process: the splash's once-a-process start data is not sent yet (earlier tests ran in this one).
        SplashLoginFragment.initialDataSent = false;
        SplashLoginFragment.authTypes = false;
        runner.start();
        // The splash shows for 2.5 seconds before the stored login starts.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        runner.step("wait");
        // The realm entered asks for the packs; once they are fetched (104) the village opens.
        runner.step("click:" + runner.current().getString(R.string.confirm_download_now));

        assertEquals(MainGameActivity.class, runner.current().getClass());
        assertEquals("pilgrim", runner.lastCall("101").getAsJsonObject("params").get("username").getAsString());
    }

    @Test
    public void startGameShowsTheTermsOfUseThenSignsInWithGoogle() throws Exception {
        // The user backs out of Play services' account chooser: the splash shows its buttons again.
        runner.googleAccount = null;
        runner.start();
        runner.step("click:start_game_btn");
        // data/31101.json
        assertNotNull(runner.find("These are the terms of use of the stand-in game server. Play fair and have fun.", false));
        runner.step("click:" + runner.current().getString(R.string.i_agree));
        assertNotNull(runner.find("my_account_btn", true));
        assertTrue(StartRunner.server.calls.stream().noneMatch(call -> "10170".equals(call.get("method").getAsString())));

        // The terms agreed, the device's account (player1's, data/players.json) signs in: 10170 with its email, then the village.
        runner.googleAccount = "player1@gmail.com";
        runner.step("click:start_game_btn");
        JsonObject params = runner.lastCall("10170").getAsJsonObject("params");
        assertEquals("player1@gmail.com", params.get("token").getAsString());
        assertEquals("gso", params.get("signWith").getAsString());
        assertEquals(MainGameActivity.class, runner.current().getClass());
    }

    @Test
    public void languageButtonListsTheLanguagesAndSendsTheChosenOne() throws Exception {
        runner.start();
        runner.step("click:lang_btn");
        // data/50086.json
        assertNotNull(runner.find("Français", false));

        runner.step("click:Deutsch");
        assertEquals("de", runner.lastCall("50087").getAsJsonObject("params").get("defaultLanguage").getAsString());
    }

    @Test
    public void forgotPasswordSendsTheEmailAndRefusesAnEmptyOne() throws Exception {
        login("player1", "wrongpass");
        runner.step("click:" + runner.current().getString(R.string.forgot_password));
        runner.step("click:send_password_button");
        assertNotNull(runner.find(runner.current().getString(R.string.login_user_email_invalid), false));
        runner.step("back");

        runner.step("type:email_et=player1@example.com");
        runner.step("click:send_password_button");
        assertEquals("player1@example.com", runner.lastCall("50302").getAsJsonObject("params").get("str").getAsString());
        // The screen's toast: its icon, then its text.
        ViewGroup toast = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals(runner.current().getString(R.string.email_send_successfully), ((TextView) toast.getChildAt(1)).getText().toString());
    }

    @Test
    public void realmInfoShowsTheEraAndTheLatestAndUpcomingRealms() throws Exception {
        login("player1", "secret1");
        runner.step("click:" + runner.current().getString(R.string.menu_item_other));
        runner.step("click:" + runner.current().getString(R.string.menu_item_realm_info));

        // data/3680.json
        assertNotNull(runner.find(runner.current().getString(R.string.era_ends, 3), false));
        runner.step("click:" + runner.current().getString(R.string.realm_info_tab_realms));
        assertNotNull(runner.find("Realm 9", false));
        assertEquals("2027-01-10", ((TextView) runner.findBeside("start_date", "Realm 9")).getText().toString());
        // A latest realm's Login enters it (105).
        runner.step("click:login_btn@Realm 4");
        assertEquals(4, runner.lastCall("105").getAsJsonObject("params").get("realmId").getAsInt());
        assertEquals(MainGameActivity.class, runner.current().getClass());
    }

}
