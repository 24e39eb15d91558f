package org.pelrirel.android.v6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;
import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.android.v6.activity.MainGameActivity;

import app.dialogs.GreatManCreateFragment;
import app.caves.CavesFragment;
import app.attack.dialog.AttackFragment;
import app.greatpeople.select.DonateTabFragment;
import app.greatpeople.select.WorldBossFragment;
import app.greatpeople.select.ScoutingAttackFragment;
import app.nobletokens.NobleTokensTabsFragment;
import app.greatpeople.profile.GreatPersonProfileFragment;
import app.greatpeople.profile.LevelUpFragment;
import app.familytreeviews.FamilyTreeFragment;
import app.familytreeviews.MarryFragment;
import app.familytreeviews.OffspringsFragment;
import app.tournament.TournamentFragment;
import app.nomads.NomadInvasionFragment;
import marriages2.MarriagesTabsFragment;
import generalsgovernors.GovernorsView;
import generalsgovernors.SelectGovernorView;

/**
 * The palace and event jobs as a player reaches them, against the stand-in game server: the palace
 * tapped in the village, its family tree, marriages, a great person's profile from the court, the
 * emperor archive and the great-people tokens, a bought one creating a great person; the caves of conquest tapped in the village, their
 * attack tab and the tabs that load their own data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class PalaceJobsTest {

    final StartRunner runner = new StartRunner();

    String label(int id) {
        return runner.current().getString(id);
    }

    int count(View view, String text) {
        int found = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found += count(((ViewGroup) view).getChildAt(i), text);
            }
        }
        return found;
    }

    String text(String id) {
        return ((TextView) runner.find(id, true)).getText().toString();
    }

    /** The palace (building 12), its family tree and the court. */
    void openCourt() throws Exception {
        runner.login("player1", "secret1");
        runner.step("building:12");
        runner.step("wait");
        runner.step("click:" + label(R.string.palace_family_tree));
        runner.step("wait");
        runner.step("click:" + label(R.string.great_people_court));
        runner.step("wait");
    }

    @Test
    public void cavesShowTheAttackTabAndLoadTheRankingTab() throws Exception {
        runner.login("player1", "secret1");
        runner.step("building:157");
        runner.step("wait");

        // data/6084.json: the player's cave level and attacks, and the barbarian's army.
        assertEquals(CavesFragment.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        assertEquals(label(R.string.available_attacks) + ": 2/3", text("available_attacks_tv"));
        assertEquals("12 000", text("wood"));
        // The ranking tab loads its rows through the host's CavesTabs (data/6087.json).
        runner.step("click:" + label(R.string.ranking_title));
        runner.step("wait");
        assertNotNull(runner.find("Ragnhild", false));
        assertNotNull(runner.find("Cassia", false));
        // each row opens its own player (393-31): Ragnhild of Iron Wolves
        runner.step("click:Ragnhild");
        runner.step("wait");
        assertNotNull(runner.find("Iron Wolves", false));
        runner.step("back");
        // the player's own row opens his own short profile (393-1001)
        runner.step("click:player1");
        assertEquals(1001, runner.lastCall("393").getAsJsonObject("params").get("personId").getAsInt());
        runner.step("back");
        // The rewards tab (6086): the weekly and daily rewards by rank.
        runner.step("tab:" + label(R.string.world_boss_rewards_tab));
        runner.step("wait");
        assertNotNull(runner.find("Weekly rewards", false));
        // Back on the attack tab, the attack opens the attack screen (6011) on the cave's barbarian.
        runner.step("tab:" + label(R.string.attack));
        runner.step("wait");
        runner.step("click:action_button");
        runner.step("wait");
        assertNotNull(runner.lastCall("6011"));
        assertFalse(CavesFragment.class == ((DispatcherActivity) runner.current()).currentView.getClass());
    }

    @Test
    public void cavesRewardsAreTakenThenAnAttackIsBoughtAndStarted() throws Exception {
        runner.login("nomad", "secret4");
        runner.step("building:157");
        runner.step("wait");

        // data/6084-nomad.json: the won daily and weekly rewards stand in place of the attack.
        assertEquals(runner.current().getString(R.string.daily_rank, "3"), text("daily_rank_title_tv"));
        assertNull(runner.find("action_button", true));
        // Taken (6084 with its action): data/6084-claim.json, no attack left, one to buy for 20 diamonds.
        runner.step("click:take_reward_btn");
        runner.step("wait");
        assertEquals("claim", runner.lastCall("6084").getAsJsonObject("params").get("action").getAsString());
        assertNull(runner.find("take_reward_btn", true));
        assertEquals(label(R.string.available_attacks) + ": 0/3", text("available_attacks_tv"));
        assertEquals(label(R.string.buy_and_hit), text("action_button"));
        assertEquals("20", text("buy_attack_price_tv"));
        // Bought (6088), the attack opens on the cave's barbarian (6011).
        runner.step("click:action_button");
        runner.step("wait");
        assertNotNull(runner.lastCall("6088"));
        assertNotNull(runner.lastCall("6011"));
        assertFalse(CavesFragment.class == ((DispatcherActivity) runner.current()).currentView.getClass());
    }

    @Test
    public void palaceOpensTheFamilyTreeAndAcceptsToTheCourt() throws Exception {
        runner.login("player1", "secret1");
        runner.step("building:12");
        runner.step("wait");
        // data/50173.json offers the archive and the tokens too.
        assertNotNull(runner.find(label(R.string.palace_emperor_archive), false));
        runner.step("click:" + label(R.string.palace_family_tree));
        runner.step("wait");

        // data/8013.json: the emperor and his spouse, and the buttons of the court and relatives.
        assertEquals(FamilyTreeFragment.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        assertEquals("Aurelian\nValdor", text("emperor_name"));
        assertEquals("Livia\nValdor", text("spouse_name"));
        assertNotNull(runner.find(label(R.string.great_people_relatives), false));
        // Accepting the first of the two persons waiting for the court (50128) sends its id (50123)
        // and leaves the one the reply still lists.
        runner.step("click:" + label(R.string.great_people_pending_court));
        runner.step("wait");
        String accept = label(R.string.great_people_accept);
        assertEquals(2, count(runner.find("other_sets", true), accept));
        runner.step("click:" + accept);
        runner.step("wait");
        assertEquals(110, runner.lastCall("50123").getAsJsonObject("params").get("id").getAsInt());
        assertEquals(1, count(runner.find("other_sets", true), accept));
        // the one still waiting opens his own profile (8052, 8035-111)
        runner.step("click:person_img");
        runner.step("wait");
        assertEquals("Titus Corvin", text("profile_name_txt_v"));
        runner.step("back");
        // Back on the tree (loaded again, 8013), the married son opens his offspring (8017): him, his wife, their children by name.
        runner.step("back");
        runner.step("wait");
        runner.step("click:first_child");
        runner.step("wait");
        assertEquals(103, runner.lastCall("8017").getAsJsonObject("params").get("personId").getAsInt());
        assertEquals(OffspringsFragment.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        assertEquals("Helena\nCorvin", text("spouse_name"));
        assertNotNull(runner.find("Lucius Valdor", false));
    }

    @Test
    public void palaceListsTheMarriages() throws Exception {
        runner.login("player1", "secret1");
        runner.step("building:12");
        runner.step("wait");
        runner.step("click:" + label(R.string.palace_marriages));
        runner.step("wait");

        // data/50232.json: the houses the player is married to, with their points.
        assertEquals(MarriagesTabsFragment.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        assertNotNull(runner.find("Ragnhild", false));
        assertNotNull(runner.find("9 800", false));
        // The history names the other house in each line.
        runner.step("tab:" + label(R.string.marriages_history));
        runner.step("wait");
        assertNotNull(runner.find("The marriage with the house of Cassia was broken", false));
        // A line's linked name opens that player's profile through the tab's controller (Corvin, 375 userId 203).
        TextView line = (TextView) runner.find("marriage_info_string", false);
        ((Spanned) line.getText()).getSpans(0, line.length(), ClickableSpan.class)[0].onClick(line);
        runner.step("wait");
        assertEquals(203, runner.lastCall("375").getAsJsonObject("params").get("userId").getAsInt());
        assertNotNull(runner.find("88 100", false));
        runner.step("back");
        runner.step("wait");
        // The unmarried daughter's profile (8035-105) proposes to a lord found by name: his house has
        // a member to marry (50043), the proposal is sent (50045) and the family tree opens again.
        runner.step("back");
        runner.step("wait");
        runner.step("click:" + label(R.string.palace_family_tree));
        runner.step("wait");
        runner.step("click:second_child");
        runner.step("click:" + label(R.string.great_pl_profile_view_title));
        runner.step("wait");
        runner.step("click:" + label(R.string.great_pl_profile_marry_option));
        runner.step("type:search=Ald");
        runner.step("wait");
        runner.step("click:Aldren");
        runner.step("wait");
        JsonObject proposal = runner.lastCall("50045").getAsJsonObject("params");
        assertEquals("201 105", proposal.get("playerId").getAsInt() + " " + proposal.get("personId").getAsInt());
        assertEquals(FamilyTreeFragment.class, ((DispatcherActivity) runner.current()).currentView.getClass());
    }

    @Test
    public void courtMemberOpensTheGreatPersonsProfileAndIsExiled() throws Exception {
        openCourt();
        // each court member opens his own profile: the second, Helena Corvin (8035-104)
        runner.step("tap:other_sets@135,20");
        runner.step("wait");
        assertEquals("Helena Corvin", text("profile_name_txt_v"));
        runner.step("back");
        runner.step("wait");
        runner.step("click:person_img");
        runner.step("wait");

        // data/8035.json: the profile tab of the court member tapped, with the talents.
        assertEquals(GreatPersonProfileFragment.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        assertEquals("Marcus Valdor", text("profile_name_txt_v"));
        assertNotNull(runner.find("Diplomat", false));
        // His own governor tab loads through the profile's tab loader (50121): level, skills.
        runner.step("tab:" + label(R.string.great_pl_governor_tab_title));
        runner.step("wait");
        assertEquals(103, runner.lastCall("50121").getAsJsonObject("params").get("nextPersonId").getAsInt());
        assertEquals("420 / 1000", text("general_governor_experience_points"));
        assertNotNull(runner.find("Masonry", false));
        // His boost offers the two scholar's scrolls (50121's items): one used on him (50122) shows the reply's message.
        runner.step("click:general_governor_btn_boost");
        runner.step("click:imperial_item_description_btn_boost");
        assertEquals(103, runner.lastCall("50122").getAsJsonObject("params").getAsJsonObject("params").get("personId").getAsInt());
        assertEquals("Marcus Valdor gains 500 experience.", ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1)).getText().toString());
        runner.step("tab:" + label(R.string.great_pl_profile_tab_title));
        runner.step("wait");
        // Exiled from the court once confirmed (8054): the family tree opens again.
        runner.step("click:exile_button");
        runner.step("click:" + label(R.string.ui_yes));
        runner.step("wait");
        assertEquals(103, runner.lastCall("8054").getAsJsonObject("params").get("personId").getAsInt());
        assertEquals(FamilyTreeFragment.class, ((DispatcherActivity) runner.current()).currentView.getClass());
    }

    @Test
    public void aTalentShowsItsOwnPictureAfterAResearchOfTheSameId() throws Exception {
        // the build list's lumber mill (development 1) loaded first, then a profile's talent 1: each its own pack's picture
        runner.placePacks();
        int research = org.pelrirel.android.v6.util.BitmapHelper.getDevelopmentImage(1, false).getPixel(32, 32);
        int talent = org.pelrirel.android.v6.util.BitmapHelper.getSkillDrawable(null, "1", true).getBitmap().getPixel(32, 32);
        assertFalse(research == talent);
    }

    @Test
    public void governorIsTrainedAndChoosesTheSkillsOfHisLevels() throws Exception {
        openCourt();
        runner.step("click:person_img");
        runner.step("wait");
        runner.step("tab:" + label(R.string.great_pl_governor_tab_title));
        runner.step("wait");
        // Training him (58003) shows the training under way with its instant price in place of the offer.
        runner.step("click:" + label(R.string.general_governor_train));
        runner.step("wait");
        assertEquals(103, runner.lastCall("58003").getAsJsonObject("params").get("personId").getAsInt());
        assertEquals("12", text("general_governor_instant_trainging_cost"));
        assertNull(runner.find("general_governor_train_button", true));
        // data/50121.json: two levels to spend; the level-up entry opens the offered skills (8044).
        runner.step("click:profile_talent_img_v");
        runner.step("wait");
        assertEquals(LevelUpFragment.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        assertEquals("2", text("level_up_remainging_levels_value"));
        // Nothing chosen: nothing is sent.
        int calls = StartRunner.server.calls.size();
        runner.step("click:level_up_choose_button");
        assertEquals(calls, StartRunner.server.calls.size());
        // The second skill chosen (8045): one level left, with new skills offered.
        runner.step("click:Forestry");
        runner.step("click:level_up_choose_button");
        runner.step("wait");
        assertEquals(4, runner.lastCall("8045").getAsJsonObject("params").get("selectedSkill").getAsInt());
        assertEquals("1", text("level_up_remainging_levels_value"));
        assertNotNull(runner.find("Irrigation", false));
    }

    @Test
    public void familyMemberIsMadeTheHeir() throws Exception {
        runner.login("player1", "secret1");
        runner.step("building:12");
        runner.step("wait");
        runner.step("click:" + label(R.string.palace_family_tree));
        runner.step("wait");
        // data/8013.json: the emperor's unmarried daughter; her profile (8035-105) offers to make her heir.
        runner.step("click:second_child");
        runner.step("click:" + label(R.string.great_pl_profile_view_title));
        runner.step("wait");
        assertEquals("Octavia Valdor", text("profile_name_txt_v"));
        runner.step("click:" + label(R.string.great_pl_profile_mk_heir_option));
        runner.step("click:" + label(R.string.ui_yes));
        runner.step("wait");
        // data/8047.json: she is the heir now, which her talents show, and the offer is gone.
        assertEquals(105, runner.lastCall("8047").getAsJsonObject("params").get("personId").getAsInt());
        assertNotNull(runner.find(label(R.string.great_pl_heir_talent_name), false));
        assertNull(runner.find(label(R.string.great_pl_profile_mk_heir_option), false));
        // Back on the tree, the emperor (8035-101: marital peace broken, grandchildren) may be
        // assassinated once confirmed (8048): the family tree opens again.
        runner.step("back");
        runner.step("wait");
        runner.step("click:emperor");
        runner.step("wait");
        runner.step("click:" + label(R.string.great_pl_profile_assasinate_option));
        runner.step("click:" + label(R.string.ui_yes));
        runner.step("wait");
        assertEquals(101, runner.lastCall("8048").getAsJsonObject("params").get("personId").getAsInt());
        assertEquals(FamilyTreeFragment.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        // Back from the tree returns to the palace (reloaded, 50173), and back from it to the village.
        runner.step("back");
        runner.step("wait");
        runner.step("back");
        runner.step("wait");
        assertTrue(runner.current() instanceof MainGameActivity);
    }

    @Test
    public void governorsScreenAssignsAGovernorToAProvince() throws Exception {
        runner.login("player1", "secret1");
        runner.step("building:12");
        runner.step("wait");
        runner.step("click:" + label(R.string.palace_governors));
        runner.step("wait");
        // data/50056.json: the second province has no governor: its candidates (50237), one picked (50235).
        runner.step("click:person_reload");
        runner.step("wait");
        assertEquals(SelectGovernorView.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        assertEquals(3, runner.lastCall("50237").getAsJsonObject("params").get("holdingId").getAsInt());
        runner.step("click:person_reload");
        runner.step("wait");
        JsonObject chosen = runner.lastCall("50235").getAsJsonObject("params");
        assertEquals("3 104", chosen.get("holdingId").getAsInt() + " " + chosen.get("generalGovernorId").getAsInt());
        // The reply's message is the screen's toast: its icon, then its text.
        ViewGroup toast = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals("The governor takes office in province 2.", ((TextView) toast.getChildAt(1)).getText().toString());
        // The reply (a SelectGovernorEntity) closes the candidates: the governors (50056) show province 2's, level 5.
        runner.step("wait");
        assertEquals(GovernorsView.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        assertNotNull(runner.find("5", false));
        // data/50055.json: the capital's general is changed: its candidates (50236), one picked (50234).
        runner.step("back");
        runner.step("wait");
        runner.step("click:" + label(R.string.palace_generals_in_defence));
        runner.step("wait");
        runner.step("click:person_reload");
        runner.step("wait");
        assertEquals(1, runner.lastCall("50236").getAsJsonObject("params").get("holdingId").getAsInt());
        runner.step("click:person_reload");
        runner.step("wait");
        JsonObject general = runner.lastCall("50234").getAsJsonObject("params");
        assertEquals("1 103", general.get("holdingId").getAsInt() + " " + general.get("generalGovernorId").getAsInt());
        toast = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals("The general takes up the defence of the holding.", ((TextView) toast.getChildAt(1)).getText().toString());
        // The generals in defence (50055) show the capital's new one, level 7, where the emperor, level 12, stood.
        runner.step("wait");
        assertNotNull(runner.find("7", false));
        assertNull(runner.find("12", false));
    }

    @Test
    public void palaceOpensTheEmperorArchiveAndTheTokensWhichCreateAGreatPerson() throws Exception {
        runner.login("player1", "secret1");
        runner.step("building:12");
        runner.step("wait");
        runner.step("click:" + label(R.string.palace_emperor_archive));
        runner.step("wait");
        // data/50231.json: the emperors before the present one.
        assertNotNull(runner.find("Severus Valdor", false));
        assertNotNull(runner.find("Calla Valdor", false));
        runner.step("back");
        runner.step("click:" + label(R.string.black_market_subtab_meldenor));
        runner.step("wait");
        // data/7940.json: a random token's price.
        assertEquals(NobleTokensTabsFragment.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        assertEquals("50", text("evderix_price"));
        // data/7942.json: the tokens to upgrade; four common tokens make a rare one (7943).
        runner.step("tab:" + label(R.string.upgrade));
        runner.step("click:token_list_item_button@Common token");
        runner.step("click:evderix_upgrade_button");
        runner.step("wait");
        assertEquals(1031, runner.lastCall("7943").getAsJsonObject("params").get("type").getAsInt());
        assertEquals("3", ((TextView) runner.findBeside("evderix_token_list_available_items", "Rare token")).getText().toString());
        runner.step("tab:" + label(R.string.buy));
        // Buying a random token (7941) brings the new token: the button waits until it is opened.
        runner.step("click:gatchapon_button");
        runner.step("wait");
        assertNotNull(runner.lastCall("7941"));
        assertFalse(runner.find("gatchapon_button", true).isEnabled());
        // The new token, used, opens the creation of a great person (8101).
        runner.step("click:evderix_purchase_animation_layer");
        runner.step("click:" + label(R.string.use_item));
        runner.step("wait");
        assertTrue(GreatManCreateFragment.class.isInstance(((DispatcherActivity) runner.current()).currentView));
        assertEquals("18 years", text("age"));
        // With nothing chosen the missing choices glow and nothing is sent.
        int calls = StartRunner.server.calls.size();
        runner.step("click:use_button");
        assertEquals(calls, StartRunner.server.calls.size());
        // A portrait, both names, two governor and two general talents, the general's role.
        runner.step("click:great_man");
        runner.step("tap:view_to_insert_non_scrollable@40,80");
        runner.step("click:" + label(R.string.temple_selected));
        for (String name : new String[] {"first_name", "last_name"}) {
            runner.step("click:" + name);
            runner.step("click:" + label(R.string.temple_selected));
        }
        assertEquals("Aulus", text("first_name"));
        for (String talent : new String[] {"talent_first", "talent_second", "talent_third", "talent_fourth"}) {
            runner.step("click:" + talent);
            if (talent.equals("talent_third") || talent.equals("talent_fourth")) {
                runner.step("click:" + label(R.string.general));
            }
            runner.step("tap:recycler@100,20");
            runner.step("click:" + label(R.string.attack_general_choose));
        }
        runner.step("click:general");
        runner.step("click:use_button");
        runner.step("wait");
        // data/8102.json: the created person's profile opens (8035).
        JsonObject created = runner.lastCall("8102").getAsJsonObject("params");
        assertEquals(1, created.get("img").getAsInt());
        assertEquals(2, created.get("specialization").getAsInt());
        assertEquals("1 2 3 4", created.get("talent1").getAsInt() + " " + created.get("talent2").getAsInt()
                + " " + created.get("talent3").getAsInt() + " " + created.get("talent4").getAsInt());
        assertEquals(1, created.get("name").getAsInt());
        assertEquals(GreatPersonProfileFragment.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        // his own profile (8035-120), not another person's
        assertNotNull(runner.find("Aulus Valdor", false));
    }

    @Test
    public void courtMemberMarriesAChosenCandidate() throws Exception {
        openCourt();
        runner.step("click:" + label(R.string.great_people_marry));
        runner.step("wait");

        // data/50046.json: the court member and three candidates, each with its button.
        assertEquals(MarryFragment.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        assertEquals(103, runner.lastCall("50046").getAsJsonObject("params").get("personId").getAsInt());
        String choose = label(R.string.great_people_choose);
        assertEquals(3, count(runner.find("candidates", true), choose));
        // The first candidate, confirmed, is married to him (50044); the family tree opens again.
        runner.step("click:" + choose);
        runner.step("click:" + label(R.string.ui_yes));
        runner.step("wait");
        JsonObject marry = runner.lastCall("50044").getAsJsonObject("params");
        assertEquals("131 103", marry.get("id").getAsInt() + " " + marry.get("marriageId").getAsInt());
        assertEquals(FamilyTreeFragment.class, ((DispatcherActivity) runner.current()).currentView.getClass());
    }

    @Test
    public void courtMemberMarriesAChosenCandidateWithConfirmationsOff() throws Exception {
        // The other settings' confirmations switch, turned off.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("confirmations_settings", false).commit();
        openCourt();
        runner.step("click:" + label(R.string.great_people_marry));
        runner.step("wait");
        // The first candidate is married to him at once (50044), in the same order as when confirmed.
        runner.step("click:" + label(R.string.great_people_choose));
        runner.step("wait");
        JsonObject marry = runner.lastCall("50044").getAsJsonObject("params");
        assertEquals("131 103", marry.get("id").getAsInt() + " " + marry.get("marriageId").getAsInt());
    }

    @Test
    public void nomadsWidgetRegistersAndClaimsTheWarIncome() throws Exception {
        runner.login("player1", "secret1");
        // data/301.json: the left widgets turn every 20 seconds; the third is the nomads invasion.
        runner.step("click:" + runner.widget(VillageWidget.Type.NOMADS_INVASION));
        runner.step("wait");
        assertEquals(NomadInvasionFragment.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        // data/2940.json: the player may register in realm 1 (2946); the reply's message is the toast.
        runner.step("click:register_btn");
        runner.step("wait");
        assertEquals(1, runner.lastCall("2946").getAsJsonObject("params").get("realm").getAsInt());
        ViewGroup toast = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals("Your empire is registered for the nomads invasion.", ((TextView) toast.getChildAt(1)).getText().toString());
        // data/2944.json: the war income to claim and the three waves.
        runner.step("tab:" + label(R.string.nomad_schedule));
        runner.step("wait");
        assertEquals("12 000", text("wood_count"));
        assertNotNull(runner.find("18.12.2026", false));
        // Claimed (2945): the income is gone, its info text stands in its place.
        runner.step("click:claim_btn");
        runner.step("wait");
        assertNotNull(runner.lastCall("2945"));
        assertNull(runner.find("wood_count", true));
        assertNotNull(runner.find("War income is paid for each wave your empire survives.", false));
        // registered (data/2945-registered.json): Register is no longer offered
        assertFalse(runner.find("register_btn", true).isEnabled());
        // data/2941.json: the main ranking's rewards by place.
        runner.step("tab:" + label(R.string.world_boss_rewards_tab));
        runner.step("wait");
        assertNotNull(runner.lastCall("2941"));
        assertNotNull(runner.find("Main ranking rewards", false));
        // The rules again (2940, data/2940-registered.json): the session registered, so they say so.
        runner.step("tab:" + label(R.string.rules));
        runner.step("wait");
        TextView rule = (TextView) runner.find("Your empire is registered; the invasion starts on 16.12.2026 at 12:00.", false);
        // its date and time, in white, stand on the description's dark ground
        assertEquals(0xFF4E342E, ((ColorDrawable) rule.getBackground()).getColor());
    }

    @Test
    public void worldBossWidgetShowsTheRankingsAndItsAttackOpensTheMapAtTheBoss() throws Exception {
        runner.login("player1", "secret1");
        // data/301.json: the fifth left widget is the world boss (2950).
        runner.step("click:" + runner.widget(VillageWidget.Type.WORLD_BOSS));
        assertEquals(WorldBossFragment.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        assertEquals("640,0K / 1,0M", text("world_boss_info_points"));
        // The players' and the alliances' tabs load their rankings (2950, tab 2 and 3).
        runner.step("tab:" + label(R.string.world_boss_players_tab));
        assertEquals(2, runner.lastCall("2950").getAsJsonObject("params").get("tab").getAsInt());
        for (String player : new String[] {"Ragnhild", "Cassia", "Theodric", "player1"}) {
            assertNotNull(player, runner.find(player, false));
        }
        // each player opens his own short profile (393-35): Theodric of River Guard
        runner.step("click:Theodric");
        runner.step("wait");
        assertNotNull(runner.find("River Guard", false));
        runner.step("back");
        runner.step("tab:" + label(R.string.world_boss_alliance_tab));
        assertEquals(3, runner.lastCall("2950").getAsJsonObject("params").get("tab").getAsInt());
        assertNotNull(runner.find("Sea Hawks", false));
        // A row opens its alliance's dialog (394-9).
        runner.step("click:Sea Hawks");
        runner.step("wait");
        assertEquals(9, runner.lastCall("394").getAsJsonObject("params").get("allianceId").getAsInt());
        assertNotNull(runner.find("61 000", false));
        runner.step("click:close_ib");
        // the own alliance's row opens the own alliance (394 without a document of its own: Iron Wolves, 11)
        runner.step("click:Iron Wolves");
        runner.step("wait");
        assertEquals(11, runner.lastCall("394").getAsJsonObject("params").get("allianceId").getAsInt());
        assertNotNull(runner.find("48 200", false));
        runner.step("click:close_ib");
        // The rules tab: the event's rules (2950's rules).
        runner.step("tab:" + label(R.string.rules));
        assertNotNull(runner.find("The Iron Warlord holds the eternal castle.", false));
        // The attack opens the global map at the boss's castle.
        runner.step("click:world_boss_attack_button");
        runner.step("wait");
        // data/421.json: the boss's castle in the middle, the tower of knowledge and the eternal castle beside it.
        // The eternal castle's dialog (50301-40_56) sends great people (8055): three to choose; none chosen,
        // the code's notice and nothing sent; one chosen, he is sent (8056) and the missions open.
        runner.step("tap:map_main_view@221,306");
        runner.step("wait");
        assertEquals("Eternal Castle", text("title_text"));
        runner.step("click:" + label(R.string.command_center_scouting_send));
        runner.step("wait");
        assertEquals(DonateTabFragment.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        assertNotNull(runner.find("560", false));
        int calls = StartRunner.server.calls.size();
        runner.step("click:send_button");
        assertNotNull(runner.find("attack_notification_info", true));
        runner.step("click:" + label(R.string.close));
        assertEquals(calls, StartRunner.server.calls.size());
        runner.step("click:check_box");
        runner.step("click:send_button");
        runner.step("wait");
        assertEquals(103, runner.lastCall("8056").getAsJsonObject("params").getAsJsonArray("meldeNorIds").get(0).getAsInt());
        assertNotNull(runner.find("missions_list", true));
        runner.step("back");
        runner.step("back");
        runner.step("wait");
        // The tower's (50301-44_52) sends scouts (6061): of the 120 spies, none picked is the code's warning,
        // 20 picked are sent (6062).
        runner.step("tap:map_main_view@221,334");
        runner.step("wait");
        assertEquals("Tower of Knowledge", text("title_text"));
        runner.step("click:" + label(R.string.command_center_scouting_send));
        runner.step("wait");
        assertEquals(ScoutingAttackFragment.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        assertEquals("120", text("textViewCount"));
        runner.step("click:send_button");
        assertEquals(label(R.string.world_boss_not_selected_soldiers), text("message"));
        runner.step("click:repair_btn");
        runner.step("type:numberInput=20");
        runner.step("click:footer_select_button");
        runner.step("click:send_button");
        runner.step("wait");
        assertEquals(20, runner.lastCall("6062").getAsJsonObject("params").get("spiesCount").getAsInt());
        assertNotNull(runner.find("missions_list", true));
        runner.step("back");
        runner.step("back");
        runner.step("wait");
        // The boss's own (50301) attacks it (6011).
        runner.step("tap:map_main_view@194,320");
        runner.step("wait");
        assertEquals("The Iron Warlord", text("title_text"));
        runner.step("click:" + label(R.string.alliance_possesions_attack));
        runner.step("wait");
        assertEquals(1, runner.lastCall("6011").getAsJsonObject("params").get("evlaViaType").getAsInt());
        assertEquals(AttackFragment.class, ((DispatcherActivity) runner.current()).currentView.getClass());
    }

    @Test
    public void tournamentWidgetOpensATournamentsProgressAndRanking() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:" + runner.widget(VillageWidget.Type.TOURNAMENT));
        runner.step("click:Builders' Cup");
        runner.step("wait");

        // data/2931.json: the tapped tournament's progress, its rewards on the way.
        assertEquals(TournamentFragment.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        JsonObject progress = runner.lastCall("2931").getAsJsonObject("params");
        assertEquals("31 t31", progress.get("id").getAsInt() + " " + progress.get("token").getAsString());
        assertNotNull(runner.find("Upgrade buildings to earn points", false));
        // data/2932.json: the players' ranking, one row a player.
        runner.step("tab:" + label(R.string.tournament_ranking_title));
        runner.step("wait");
        for (String player : new String[] {"Ragnhild", "Cassia", "player1", "Theodric"}) {
            assertNotNull(player, runner.find(player, false));
        }
        // The screen's title stays the tournament's name after each reply.
        assertEquals("Builders' Cup", text("title"));
        // each player opens his own short profile (393-35): Theodric of River Guard
        runner.step("click:Theodric");
        runner.step("wait");
        assertEquals(35, runner.lastCall("393").getAsJsonObject("params").get("personId").getAsInt());
        assertNotNull(runner.find("River Guard", false));
        runner.step("back");
        // the player's own row opens his own short profile (393-1001)
        runner.step("click:player1");
        runner.step("wait");
        assertEquals(1001, runner.lastCall("393").getAsJsonObject("params").get("personId").getAsInt());
        assertEquals("12 450", text("player_profile_tv_points"));
        runner.step("back");
        // the other tournament opens its own progress (2931-t32)
        runner.step("back");
        runner.step("click:Raiders' Trophy");
        runner.step("wait");
        assertEquals("Raiders' Trophy", text("title"));
        // an alliance tournament (scope 2) ranks alliances, each row opens its alliance (2932-t32, 394-12)
        runner.step("tab:" + label(R.string.tournament_ranking_title));
        runner.step("wait");
        runner.step("click:River Guard");
        runner.step("wait");
        assertEquals(12, runner.lastCall("394").getAsJsonObject("params").get("allianceId").getAsInt());
        assertNotNull(runner.find("1 700", false));
    }

    @Test
    public void finishedTournamentsRewardsAreClaimed() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:" + runner.widget(VillageWidget.Type.TOURNAMENT));
        runner.step("click:Merchants' Fair");
        runner.step("wait");
        // data/2931-t29.json: the finished tournament's rewards to claim, the claim in the footer.
        assertEquals("Milestone reward: 60 diamonds and resources", text("reward_description"));
        runner.step("click:claim_btn");
        runner.step("wait");
        // The claim (2934) names the tournament.
        JsonObject claim = runner.lastCall("2934").getAsJsonObject("params");
        assertEquals("29 t29", claim.get("id").getAsInt() + " " + claim.get("token").getAsString());
        // The tournament loaded again (data/2931-t29-claimed.json): nothing left to claim, the footer's button says OK.
        assertEquals(label(R.string.ok), text("claim_btn"));
    }
}
