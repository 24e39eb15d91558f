/*
 * Paged list of throne hall battles. Each row colours the attacker and defender by who won, a tap
 * loads that battle's military report, and a header shows current and maximum counts from
 * campAttacks and npcAttacks. loadPage2 requests further pages, and onHoldingResult receives them,
 * because initViews makes this fragment the controller's updateListener. onHoldingResult appends
 * each page to attackItems. The first page arrives as the screen model instead, and updateContent
 * appends it and fills the header.
 */
package app.throne2;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.thronehall.battles.ThroneHallBattlesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.militaryreport.MilitaryReportResultAsyncService;
import org.pelrirel.android.v6.mvc.service.thronehall.battles.ThroneHallBattlesAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.PagedBaseListFragment;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.ToastClickListener;
import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;
import app.militaryreportcontrol.MilitaryReportCallback;
import app.militaryreportcontrol.MilitaryReportController;
import app.militaryreportcontrol.MilitaryReportRelayCallback;

public class ThroneHallBattlesFragment extends PagedBaseListFragment
        implements MapHoldingsController.HoldingResultListener {

    /**
     * Every battle received so far, in arrival order. Nothing in this class removes entries, and
     * both loadItems and the adapter are fed from this list.
     */
    public final ArrayList<ThroneHallBattlesEntity.BattlesItem> attackItems = new ArrayList<>();
    /**
     * Holds the isLastPage flag of the latest page; isLoading2 returns this value.
     */
    public boolean hasMore;
    public View npcRow;
    public TextView npcAttacks;
    public TextView npcLimit;
    public View barbariansRow;
    public TextView barbariansAttacks;
    public TextView barbariansLimit;

    @Override
    public final int getItemLayoutId(int position) {
        return R.layout.battles_item;
    }

    @Override
    public final void bindItem(View convertView, int position, Object item) {
        ThroneHallBattlesEntity.BattlesItem battle = (ThroneHallBattlesEntity.BattlesItem) item;

        // Worked case: when isAttackerWinner is true the attacker gets green and the defender red;
        // when it is false the colours swap.
        boolean isWin = battle.isAttackerWinner();
        TextView attackText = (TextView) convertView.findViewById(R.id.attack_text);

        int color = isWin ? getResources().getColor(R.color.TextColorGreen) : getResources().getColor(R.color.TextColorRed);
        int colorOpp = isWin ? getResources().getColor(R.color.TextColorRed) : getResources().getColor(R.color.TextColorGreen);
        // color and colorOpp are resolved colour ints, written in decimal into the font tag.
        // String.format fills each %s with a name.
        String text = "<font color=" + color + ">%s</font>";
        String textOpp = "<font color=" + colorOpp + ">%s</font>";
        String htmlString;

        // In right-to-left locales the sentence starts with the defender, but each name keeps its
        // own colour; only the order flips.
        if (LocaleManager.rtl) {
            htmlString = String.format(textOpp, battle.getDefender()) + " " + getString(R.string
                    .attacks) + " " + String.format(text, battle.getAttacker());
        } else {
            htmlString = String.format(text, battle.getAttacker()) + " " + getString(R.string
                    .attacks) + " " + String.format(textOpp, battle.getDefender());
        }
        attackText.setText(Html.fromHtml(htmlString));
        TextView date = (TextView) convertView.findViewById(R.id.date);
        date.setText(battle.getDate());
    }

    @Override
    public final int getInitialPage() {
        return 1;
    }

    @Override
    public final int getPageSize() {
        return 20;
    }

    @Override
    public final void loadPage2(int _page) {
        // Each page request goes through a MilitaryReportRelayCallback built from the same
        // controller whose updateListener initViews sets to this fragment.
        ThroneHallBattlesAsyncService as = AsyncServiceFactory.createAsyncService(
                ThroneHallBattlesAsyncService.class, new MilitaryReportRelayCallback(
                        (MilitaryReportController) controller,
                        ((MilitaryReportController) controller).listener));
        as.load(_page);
    }

    @Override
    public final boolean isLoading2() {
        // Returns the last-page flag that onHoldingResult or updateContent stored in hasMore.
        return hasMore;
    }

    @Override
    public final String getTitleText() {
        return getLocalizedString(R.string.battles);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void onHoldingResult(Bundle args, Object result) {
        // A null result is ignored entirely.
        if (result != null) {
            onLanguageChanged();
            BaseEntity entity = (BaseEntity) result;
            // Entity messages are handled before the blocking check, so they are processed even
            // when the page is then dropped.
            handleEntityMessages(entity);
            if (AbstractView.hasBlockingMessage(entity)) {
                return;
            }
            if (result instanceof ThroneHallBattlesEntity) {
                ThroneHallBattlesEntity battles = (ThroneHallBattlesEntity) result;
                hasMore = battles.isLastPage();
                if (battles.getBattles() != null) {
                    // A page with no battles array still updates hasMore and refreshes the list.
                    attackItems.addAll(Arrays.asList(battles.getBattles()));
                }
                refreshItems();
                // The adapter receives a fresh array of all accumulated battles, not just this
                // page.
                adapter.setItems(attackItems.toArray(new ThroneHallBattlesEntity.BattlesItem[attackItems.size()]));
            }
        }
    }

    /** Declared without type arguments: the controller its casts name. */
    @Override
    public final Controller createController() {
        return new MilitaryReportController();
    }

    @Override
    public final void initViews(View v) {
        // Paging and the update listener are set before super.initViews runs, so both are already
        // in place during the base view setup.
        pagingEnabled = true;
        ((MilitaryReportController) controller).updateListener = this;
        super.initViews(v);
        barbariansRow = v.findViewById(R.id.barbarians_row);
        barbariansAttacks = (TextView) v.findViewById(R.id.barbarians_attacks);
        barbariansLimit = (TextView) v.findViewById(R.id.barbarians_limit);
        // Tapping either icon only shows a toast. The count TextViews found here are filled later
        // by updateContent.
        View imgBarbarians = v.findViewById(R.id.barbarians_icon);
        imgBarbarians.setOnClickListener(new ToastClickListener(R.string.nomad_camp));

        npcRow = v.findViewById(R.id.npc_row);
        npcAttacks = (TextView) v.findViewById(R.id.npc_attacks);
        npcLimit = (TextView) v.findViewById(R.id.npc_limit);
        View imgCities = v.findViewById(R.id.npc_icon);
        imgCities.setOnClickListener(new ToastClickListener(R.string.indipendent_city));
    }

    @Override
    public final void updateContent() {
        // Assumes the model is a ThroneHallBattlesEntity; any other type throws ClassCastException
        // here.
        ThroneHallBattlesEntity model = (ThroneHallBattlesEntity) this.model;
        hasMore = model.isLastPage();
        ThroneHallBattlesEntity.BattlesItem[] battlesItems = model.getBattles();
        if (battlesItems != null) {
            // The model's items are appended before super.updateContent, so they are already in
            // attackItems when the base update runs.
            attackItems.addAll(Arrays.asList(battlesItems));
        }
        super.updateContent();

        ThroneHallBattlesEntity.AttacksInfo campAttacks = model.getCampAttacks();
        ThroneHallBattlesEntity.AttacksInfo npcAttacksInfo = model.getNpcAttacks();
        // If both counters are absent, the whole header is hidden; if only one is absent, only its
        // row goes. For example, campAttacks null and npcAttacks with max 5 and current 2 shows
        // just the NPC row, reading 2 and 5.
        if (campAttacks == null && npcAttacksInfo == null) {
            hideHeader2();
        } else {
            if (campAttacks == null) barbariansRow.setVisibility(View.GONE);
            else {
                barbariansRow.setVisibility(View.VISIBLE);
                barbariansAttacks.setText(LocaleManager.format("%d", campAttacks.getCurrent()));
                barbariansLimit.setText(LocaleManager.format("%d", campAttacks.getMax()));
            }

            if (npcAttacksInfo == null) npcRow.setVisibility(View.GONE);
            else {
                npcRow.setVisibility(View.VISIBLE);
                npcAttacks.setText(LocaleManager.format("%d", npcAttacksInfo.getCurrent()));
                npcLimit.setText(LocaleManager.format("%d", npcAttacksInfo.getMax()));
            }
        }

    }

    @Override
    public final void onItemClicked(View view, int position, Object item) {
        ThroneHallBattlesEntity.BattlesItem battle = (ThroneHallBattlesEntity.BattlesItem) item;
        MilitaryReportController reportController = (MilitaryReportController) controller;
        // The report is loaded by reportId, not by the battle's own id. The same id goes into the
        // bundle under military_report_id for MilitaryReportCallback.
        int battleId = battle.getReportId();
        Bundle bundle = new Bundle();
        bundle.putInt("military_report_id", battleId);
        AsyncServiceFactory.createAsyncService(MilitaryReportResultAsyncService.class,
                new MilitaryReportCallback(bundle, reportController.listener)).loadMilitaryReportResult(battleId);
    }

    @Override
    public final Object[] loadItems() {
        // A fresh array of every battle gathered so far, across all pages received.
        return attackItems.toArray(new ThroneHallBattlesEntity.BattlesItem[attackItems.size()]);
    }

    @Override
    public final int getHeaderLayoutId() {
        return R.layout.max_attacks_info_header;
    }
}
