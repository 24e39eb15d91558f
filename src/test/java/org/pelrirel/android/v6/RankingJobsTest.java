package org.pelrirel.android.v6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;
import org.pelrirel.android.v6.activity.MainGameActivity;

/**
 * Rankings, politics, quests, daily quests and the tavern, reached as a player reaches them, against the stand-in game server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class RankingJobsTest {

    final StartRunner runner = new StartRunner();

    @Test
    public void playersRankingShowsTheLeagueWithEveryPlayersRowAndAPlayersRowOpensTheirProfile() throws Exception {
        openRankings();
        runner.step("click:" + runner.current().getString(R.string.players));

        // data/344.json: the bronze league and its four players, the player among them
        assertNotNull(runner.find("Bronze league", false));
        for (String player : new String[] {"Aurelia", "Borislav", "player1", "Cassius"}) {
            assertNotNull(player, runner.find(player, false));
        }

        // data/393.json: the player's short profile with the actions on them
        runner.step("click:Aurelia");
        assertNotNull(runner.find(runner.current().getString(R.string.dialog_title_short_profile), false));
        assertNotNull(runner.find("Iron Crown", false));
        runner.step("back");
        // each row opens its own player (393-5003): Borislav's figures, not Aurelia's
        runner.step("click:Borislav");
        assertEquals(5003, runner.lastCall("393").getAsJsonObject("params").get("personId").getAsInt());
        assertNotNull(runner.find("1 504 300", false));
        // his great people (8018-5003): his family tree, whose court (50125-5003) and relatives (50126-5003) are his own
        runner.step("click:" + runner.current().getString(R.string.ranking_great_people));
        runner.step("wait");
        assertEquals(5003, runner.lastCall("8018").getAsJsonObject("params").get("userId").getAsInt());
        assertNotNull(runner.find("Borislav\nVolkov", false));
        runner.step("click:" + runner.current().getString(R.string.great_people_court));
        assertEquals(5003, runner.lastCall("50125").getAsJsonObject("params").get("userId").getAsInt());
        // his members are drawn under his name (its placeholder took the whole height) and a finger on the first
        // opens that member's own profile (8035-5303)
        runner.step("tap:other_sets@16,16");
        assertEquals(5303, runner.lastCall("8035").getAsJsonObject("params").get("personId").getAsInt());
        assertNotNull(runner.find("Dobran Volkov", false));
        runner.step("back");
        runner.step("back");
        runner.step("click:" + runner.current().getString(R.string.great_people_relatives));
        assertEquals(5003, runner.lastCall("50126").getAsJsonObject("params").get("userId").getAsInt());
        runner.step("back");
        runner.step("back");
        // another player's great people are his own (8018-5007): Aurelia's family, not Borislav's
        runner.step("click:Aurelia");
        runner.step("click:" + runner.current().getString(R.string.ranking_great_people));
        runner.step("wait");
        assertEquals(5007, runner.lastCall("8018").getAsJsonObject("params").get("userId").getAsInt());
        assertNotNull(runner.find("Aurelia\nCorvina", false));
        // her married son's couple lists their child (8022-5007), whose tap opens her own profile (8035-6007)
        runner.step("click:odd_child");
        assertEquals(6003, runner.lastCall("8022").getAsJsonObject("params").get("personId").getAsInt());
        runner.step("click:odd_child");
        assertEquals(6007, runner.lastCall("8035").getAsJsonObject("params").get("personId").getAsInt());
        assertNotNull(runner.find("Julia Corvina", false));
        runner.step("back");
        runner.step("back");
        runner.step("back");

        // data/344-3.json: the silver league's tab shows that league and its players
        runner.step("click:silver_league");
        assertEquals(3, runner.lastCall("344").getAsJsonObject("params").get("league").getAsInt());
        assertNotNull(runner.find("Silver league", false));
        assertNotNull(runner.find("Dragomir", false));
        // its players are their own (393-5019, 506-5019): Elena's figures, and a message to her
        runner.step("click:Elena");
        assertEquals(5019, runner.lastCall("393").getAsJsonObject("params").get("personId").getAsInt());
        assertNotNull(runner.find("1 388 000", false));
        runner.step("click:" + runner.current().getString(R.string.ranking_write_message));
        assertEquals("Elena", ((android.widget.TextView) runner.find("new_msg_player_name", true)).getText().toString());
    }

    @Test
    public void wondersRankingShowsAWondersPlayersAndAnotherWonderShowsItsOwn() throws Exception {
        openRankings();
        runner.step("click:" + runner.current().getString(R.string.wonders_title));

        // data/343.json: the first wonder (17), its bonus and every player's row
        assertEquals(17, runner.lastCall("343").getAsJsonObject("params").get("wonderId").getAsInt());
        for (String text : new String[] {"The Colossus", "+10% gold production", "Aurelia", "Borislav", "player1"}) {
            assertNotNull(text, runner.find(text, false));
        }

        // data/343-18.json: the second wonder of the row
        runner.step("tap:wonders_recycler@48,16");
        assertEquals(18, runner.lastCall("343").getAsJsonObject("params").get("wonderId").getAsInt());
        assertNotNull(runner.find("The Great Lighthouse", false));
        assertNotNull(runner.find("Dragomir", false));
        // its player opens his own short profile (393-5015): Dragomir's figures, not Aurelia's
        runner.step("click:Dragomir");
        assertEquals(5015, runner.lastCall("393").getAsJsonObject("params").get("personId").getAsInt());
        assertNotNull(runner.find("612 000", false));
    }

    @Test
    public void alliancesRankingShowsEveryAllianceAlsoAfterBackFromAnotherRanking() throws Exception {
        openRankings();
        // the net points ranking (data/341.json) lists every player; back on the rankings menu,
        // its rows open a ranking again
        runner.step("click:" + runner.current().getString(R.string.ranking_net_points_menu));
        assertNotNull(runner.find("961,0K", false));
        runner.step("back");
        runner.step("click:" + runner.current().getString(R.string.alliances));

        // data/342.json
        for (String alliance : new String[] {"Iron Crown", "Black Sea", "Northern Watch"}) {
            assertNotNull(alliance, runner.find(alliance, false));
        }
        // a row opens that alliance's dialog (data/394-72.json)
        runner.step("click:Black Sea");
        assertEquals(72, runner.lastCall("394").getAsJsonObject("params").get("allianceId").getAsInt());
        assertNotNull(runner.find("640 500", false));
    }

    @Test
    public void politicsShowsTheWarsWithTheirLegendTheInfluenceRangeAndTheWarriorsOfTheDay() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:" + runner.current().getString(R.string.menu_item_other));
        runner.step("click:" + runner.current().getString(R.string.menu_item_politics));

        // data/50289.json: every war a row, the legend button in the footer opens the legend
        runner.step("click:" + runner.current().getString(R.string.politics_active_wars));
        for (String alliance : new String[] {"Iron Crown (#1)", "Northern Watch (#2)", "Golden Oath (#0)"}) {
            assertNotNull(alliance, runner.find(alliance, false));
        }
        runner.step("click:legend_button");
        assertNotNull(runner.find(runner.current().getString(R.string.politics_legend_war), false));
        runner.step("back");
        runner.step("back");

        // data/50290.json: an ended war shows its start under the same "start" key as an active one
        runner.step("click:" + runner.current().getString(R.string.politics_ended_wars));
        assertNotNull(runner.find("2026-11-01 18:00", false));
        runner.step("back");

        // data/50291.json: the lord of the realm and one row an alliance
        runner.step("click:" + runner.current().getString(R.string.politics_influence_range));
        assertNotNull(runner.find("Free castles", false));
        assertNotNull(runner.find("27.25", false));
        runner.step("back");

        // data/3682.json: the ranking of the day; picking a date asks for that day
        runner.step("click:" + runner.current().getString(R.string.politics_warrior_of_the_day));
        assertNotNull(runner.find("Cassius", false));
        runner.step("click:date_et");
        runner.step("click:" + runner.current().getString(R.string.command_center_send_spies_footer_select_btn));
        assertEquals("2026-12-13", runner.lastCall("3682").getAsJsonObject("params").get("forDate").getAsString());
    }

    @Test
    public void allianceCastlesFromTheMapShowEveryCastleAndAPickedCastlesInfluence() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:" + runner.current().getString(R.string.menu_item_global));
        runner.step("wait");

        // data/4035.json: one cell a castle, its alliance and influence; the picked one's details below
        runner.step("click:" + runner.current().getString(R.string.menu_item_castles));
        for (String alliance : new String[] {"Iron Crown", "Northern Watch", "Free castle"}) {
            assertNotNull(alliance, runner.find(alliance, false));
        }
        // the grid swiped to its end: the rows it hands back for reuse show their own castles
        runner.step("swipe:castles_grid_view@180,220,180,10");
        assertNotNull(runner.find("Grey Wolves", false));
        runner.step("scroll:Northern Watch");
        assertNull(runner.find("footers", false));
        runner.step("click:Northern Watch");
        assertNotNull(runner.find("footers", false));
        assertEquals("Northern Watch", ((TextView) runner.find("name", false)).getText().toString());
        assertEquals("30.00%", ((TextView) runner.find("castle_influence_percent", false)).getText().toString());
        // the picked castle's alliance opens its own dialog (394-73)
        runner.step("click:name");
        runner.step("wait");
        assertEquals(73, runner.lastCall("394").getAsJsonObject("params").get("allianceId").getAsInt());
    }

    @Test
    public void questsListEveryQuestClaimingAFinishedQuestsRewardShowsTheRestAndGoLeadsToTheVillage() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:village_quests_layout");

        // data/2501.json (with the achievements, 2504): one row a quest
        for (String quest : new String[] {"Build a lumber mill", "Raise the farms", "Train spearmen"}) {
            assertNotNull(quest, runner.find(quest, false));
        }

        // the achievements tab (the last): the achievements (2504) the signed-in Play Games player has
        // (player1@gmail.com, stubs/com/google/android/gms/games/playgames.json), a row each
        runner.step("tap:sys_tab_bar@315,30");
        runner.lastCall("2504");
        assertEquals("player1", ((TextView) runner.find("name", true)).getText().toString());
        assertEquals("1/5", ((TextView) runner.find("completed_achivements_amount", true)).getText().toString());
        for (String achievement : new String[] {"Raise a building to level 5.", "Win 10 battles.", "Finish your first quest."}) {
            assertNotNull(achievement, runner.find(achievement, false));
        }
        // the finished one's Claim unlocks it and takes its reward (2503); the reloaded list shows it claimed
        runner.step("click:claim_btn");
        assertEquals(102, runner.lastCall("2503").getAsJsonObject("params").get("questId").getAsInt());
        assertEquals("2/5", ((TextView) runner.find("completed_achivements_amount", true)).getText().toString());
        assertEquals("350/1000", ((TextView) runner.find("earned_points_amount", true)).getText().toString());
        assertNull(runner.find("claim_btn", true));
        runner.step("tap:sys_tab_bar@45,30");

        // data/2503.json: the claimed quest leaves the list
        runner.step("click:quest_item_claim_btn@Build a lumber mill");
        assertEquals(11, runner.lastCall("2503").getAsJsonObject("params").get("questId").getAsInt());
        assertNull(runner.find("Build a lumber mill", false));
        assertNotNull(runner.find("Raise the farms", false));

        // the next quest, opened, shows its reward and its go: data/2505.json, the way back to the village
        assertNotNull(runner.find("300", false));
        runner.step("click:quest_item_start_nav_btn@Raise the farms");
        assertEquals(12, runner.lastCall("2505").getAsJsonObject("params").get("id").getAsInt());
        assertTrue(runner.current() instanceof MainGameActivity);
    }

    @Test
    public void dailyQuestsListTheQuestsReplaceASelectedOneAndClaimThePrizes() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:daily_missions_layout");

        // data/2620.json: one row a quest, an unfinished one with its progress
        assertNotNull(runner.find("Collect 5,000 wood", false));
        assertNotNull(runner.find("Upgrade a building [50%]", false));
        assertNotNull(runner.find("Send a trade caravan [0%]", false));

        // data/2623.json: the selected quest replaced by a new one
        runner.step("click:Send a trade caravan [0%]");
        runner.step("click:footer_button");
        assertEquals(3, runner.lastCall("2623").getAsJsonObject("params").getAsJsonArray("quests").get(0).getAsInt());
        assertNotNull(runner.find("Recruit 10 archers [0%]", false));
        assertNull(runner.find("Send a trade caravan [0%]", false));

        // the prizes tab: one prize claimed (2621), then the rest at once (2622)
        runner.step("tab:" + runner.current().getString(R.string.tab_title_daily_quests_prizes));
        runner.step("click:item_daily_quests_prizes_btn_claim@500");
        assertEquals(1, runner.lastCall("2621").getAsJsonObject("params").get("id").getAsInt());
        assertNotNull(runner.find("item_daily_quests_prizes_btn_claim", false));
        runner.step("click:header_daily_quests_prizes_btn_claim_all");
        runner.lastCall("2622");
        assertNull(runner.find("item_daily_quests_prizes_btn_claim", false));
    }


    @Test
    public void dailyQuestsWeeklyBarStandsBetweenTheChestsItsPointsLieBetween() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:daily_missions_layout");
        // data/2620.json: 120 weekly points, chests at 100 and 200 ending the bar's two halves of
        // 1000, so the bar stands a fifth of the way from the first chest (500) to the second.
        runner.step("tab:" + runner.current().getString(R.string.tab_title_daily_quests_prizes));
        runner.step("idle:2");
        assertEquals(600, ((android.widget.ProgressBar) runner.find("wheel_chests_progress", true)).getProgress());
    }

    @Test
    public void tavernListsItsGamesAndTheGameOfLuckSellsATicket() throws Exception {
        runner.login("player1", "secret1");
        runner.step("building:93");

        // data/50078.json: one row a game the tavern offers
        for (int game : new int[] {R.string.title_wheel_of_fortune, R.string.view_title_daily_quests, R.string.game_of_luck}) {
            assertNotNull(runner.find(runner.current().getString(game), false));
        }

        // data/50075.json: the jackpot and one button a pack; the first pack bought with gold (50073)
        runner.step("click:" + runner.current().getString(R.string.game_of_luck));
        assertNotNull(runner.find("250,0K", false));
        runner.step("click:footer_tavern_buy_tickets_btn_gold");
        JsonObject bought = runner.lastCall("50073").getAsJsonObject("params");
        assertEquals(1, bought.get("amount").getAsInt());
        assertEquals(1, bought.get("value2").getAsInt());
        ViewGroup toast = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals("You bought 1 lottery ticket.", ((TextView) toast.getChildAt(1)).getText().toString());
        // five tickets cost five of the three lottery vouchers: the code's dialog names the two missing;
        // the first pack paid with one voucher (50074) answers data/50074.json, 1 841 tickets sold
        runner.step("click:5");
        runner.step("click:footer_tavern_buy_tickets_btn_item");
        assertNotNull(runner.find("More items needed: 2", false));
        runner.step("click:close_ib");
        runner.step("click:tavern_buy_tickets_button@1");
        runner.step("click:footer_tavern_buy_tickets_btn_item");
        assertEquals(1, runner.lastCall("50074").getAsJsonObject("params").get("itemCountCost").getAsInt());
        assertNotNull(runner.find("1 841", false));

        // the tickets tabs load their own lists: data/50076.json the current tickets, data/50077.json the old ones
        runner.step("tab:" + runner.current().getString(R.string.tavern_current_tickets));
        assertNotNull(runner.find("GL-4822-15", false));
        runner.step("tab:" + runner.current().getString(R.string.tavern_old_tickets));
        assertNotNull(runner.find("GL-4801-11", false));
        assertNotNull(runner.find(runner.current().getString(R.string.tavern_winning_ticket), false));
    }

    @Test
    public void onlineAndLoginRewardsOpenFromTheVillageAndAreClaimed() throws Exception {
        runner.login("veteran", "secret5");

        // data/301-veteran.json: the anniversary reward's dialog, one tile a reward; its claim closes it
        assertNotNull(runner.find("Five years of the realm", false));
        assertNotNull(runner.find("5 000", false));
        runner.step("click:claim_button");
        assertNull(runner.find("Five years of the realm", false));

        // the reward video's widget: data/50190.json, the video's rewards; play reports it (50191) and waits on the ad
        // network, which the stand-in never reaches
        runner.step("click:village_fyber_widget");
        assertNotNull(runner.find("600", false));
        runner.step("click:fyber_play_video");
        runner.lastCall("50191");
        assertTrue(!runner.find("fyber_play_video", false).isEnabled());
        runner.step("back");

        // the online reward's widget: data/9002.json, the chest to claim; its claim (9003) counts down to the next
        runner.step("click:online_reward_widget");
        assertNotNull(runner.find(runner.current().getString(R.string.claim_gift), false));
        runner.step("click:footer_button");
        runner.lastCall("9003");
        String title = ((TextView) runner.find("timer_title", false)).getText().toString();
        assertTrue(title, title.startsWith(runner.current().getString(R.string.next_gifts_in)));
        // no claim during the countdown: the footer hides its Claim; once 9002 says a claim is possible, it is back
        assertNull(runner.find("footer_button", true));
        runner.step("back");
        runner.step("click:online_reward_widget");
        assertNotNull(runner.find("footer_button", true));
        runner.step("back");

        // the winter gift's widget: data/2962.json; its claim (2963) returns to the village
        runner.step("click:" + runner.widget(VillageWidget.Type.CHRISTMAS_GIFT));
        assertNotNull(runner.find("Winter gift", false));
        runner.step("click:claim_button");
        runner.lastCall("2963");
        assertTrue(runner.current() instanceof MainGameActivity);

        // the promo bonuses' widget, next in the right panel: data/6001.json
        runner.step("click:" + runner.widget(VillageWidget.Type.PROMO_BONUSES));
        assertNotNull(runner.find("Double production", false));
        assertNotNull(runner.find("A new bonus starts when this one ends.", false));
    }

    @Test
    public void wheelOfFortuneFromTheVillageSpinsAndClaimsItsPrize() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:wheel_layout");

        // data/2901.json: the daily bonus, the cost of new prizes and the sixteen prizes on the wheel
        assertEquals("+15%", ((TextView) runner.find("wheel_bonus_value", false)).getText().toString());
        assertEquals("20", ((TextView) runner.find("generate_cost", false)).getText().toString());
        assertNotNull(runner.find("6000", false));

        // new prizes for their cost (2906): the wheel that comes back
        runner.step("click:btn_generate");
        runner.lastCall("2906");
        assertNotNull(runner.find("12000", false));

        // a spin (2902) wins a prize, which the next tap claims (2904): the wheel that comes back
        runner.step("click:btn_spin");
        runner.lastCall("2902");
        runner.step("click:btn_spin");
        runner.lastCall("2904");
        assertEquals("+20%", ((TextView) runner.find("wheel_bonus_value", false)).getText().toString());

        // the first chest under the wheel: its dialog's Claim (2905) opens it; data/2905.json's message shows
        runner.step("tap:wheel_chests_container@16,16");
        runner.step("click:" + runner.current().getString(R.string.claim));
        assertEquals(0, runner.lastCall("2905").getAsJsonObject("params").get("chestId").getAsInt());
        ViewGroup toast = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals("The common chest is opened: 2 hours of production are in your village.", ((TextView) toast.getChildAt(1)).getText().toString());
    }

    @Test
    public void nomadsRealmsRankingsMenuOpensTheNomadsMainRanking() throws Exception {
        // data/301-nomad.json: a realm in a nomads invasion, whose rankings menu offers the nomads' rankings
        runner.login("nomad", "secret4");
        runner.step("click:" + runner.current().getString(R.string.menu_item_rankings));
        assertNull(runner.find(runner.current().getString(R.string.players), false));
        runner.step("click:" + runner.current().getString(R.string.nomad_main_ranking));

        // data/2942.json: one row a lord
        for (String player : new String[] {"Aurelia", "Borislav", "nomad", "Cassius"}) {
            assertNotNull(player, runner.find(player, false));
        }
        // each lord opens his own short profile (393-5003): Borislav of Black Sea
        runner.step("click:Borislav");
        runner.step("wait");
        assertNotNull(runner.find("Black Sea", false));
        runner.step("back");

        // data/2943.json: the special ranking's first category, the raiders
        runner.step("back");
        runner.step("click:" + runner.current().getString(R.string.nomad_special_ranking));
        runner.lastCall("2943");
        assertNotNull(runner.find("Dragomir", false));
    }

    void openRankings() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:" + runner.current().getString(R.string.menu_item_rankings));
    }
}
