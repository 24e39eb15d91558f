/*
 * Shows an alliance's statistics as fourteen text fields of grouped numbers. initViews binds each
 * TextView from the inflated layout, and updateContent copies the matching model value into each
 * one through setNumberText. initViews must run before updateContent, because each field stays
 * null until it is bound.
 */
package app.alliance.statistics;

import android.view.View;
import android.widget.TextView;

import app.auth2.FallbackController;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.alliance.statistics.AllianceStatisticsEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.NumberUtils;

public class AllianceStatisticsView extends AbstractView<AllianceStatisticsEntity, FallbackController> {

    /**
     * Each field is null until initViews binds it, and updateContent writes to every one of them.
     */
    public TextView woodText, ironText, stoneText, goldText, valueText, pointsText, mpText;
    public TextView offensiveVictoriesText, offensiveDefeatsText, defensiveVictoriesText;
    public TextView defensiveDefeatsText, castlesText, rallyPointsText, upkeepText;

    @Override
    public final int getLayoutResId() {
        return R.layout.view_alliance_statistics;
    }

    @Override
    public final void initViews(View view) {
        woodText = (TextView) view.findViewById(R.id.alliance_statistic_wood);
        ironText = (TextView) view.findViewById(R.id.alliance_statistic_iron);
        stoneText = (TextView) view.findViewById(R.id.alliance_statistic_stone);
        goldText = (TextView) view.findViewById(R.id.alliance_statistic_gold);
        // valueText is a separate field from pointsText: it receives the net-worth points, while
        // pointsText receives the plain points.
        valueText = (TextView) view.findViewById(R.id.alliance_statistics_value);
        pointsText = (TextView) view.findViewById(R.id.alliance_statistics_points);

        mpText = (TextView) view.findViewById(R.id.alliance_statistics_mp);
        offensiveVictoriesText = (TextView) view.findViewById(R.id.alliance_statistics_offensive_victories);
        offensiveDefeatsText = (TextView) view.findViewById(R.id.alliance_statistics_offensive_defeats);
        defensiveVictoriesText = (TextView) view.findViewById(R.id.alliance_statistics_defensice_victories);
        defensiveDefeatsText = (TextView) view.findViewById(R.id.alliance_statistics_defensice_defeats);
        castlesText = (TextView) view.findViewById(R.id.alliance_statistics_castles);
        rallyPointsText = (TextView) view.findViewById(R.id.alliance_statistics_rally_points);
        upkeepText = (TextView) view.findViewById(R.id.alliance_statistics_upkeep);
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.alliance_statistics);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    /**
     * Every value goes through setNumberText, so all fourteen fields use the same grouped
     * formatting. Getters that return int widen to long at the call.
     */
    @Override
    public final void updateContent() {
        setNumberText(woodText, model.getWood());
        setNumberText(ironText, model.getIron());
        setNumberText(stoneText, model.getStone());
        setNumberText(goldText, model.getGold());
        setNumberText(valueText, model.getNetWorthPoints());
        setNumberText(pointsText, model.getPoints());

        setNumberText(mpText, model.getMillitaryPoints());
        setNumberText(offensiveVictoriesText, model.getOffensiveVictoryCount());
        setNumberText(offensiveDefeatsText, model.getOffensiveDefeatCount());
        setNumberText(defensiveVictoriesText, model.getDefensiveVictoryCount());
        setNumberText(defensiveDefeatsText, model.getDefensiveDefeatCount());
        setNumberText(castlesText, model.getCastleCount());
        setNumberText(rallyPointsText, model.getRallyPointCount());
        setNumberText(upkeepText, model.getArmyUpkeep());
    }

    /**
     * Formats the number with the shared grouping format, so a value such as 1234567 is shown with
     * digit-group separators instead of as a bare run of digits. The item must already be bound,
     * because a null TextView throws here.
     */
    public static void setNumberText(TextView item, long number) {
        item.setText(NumberUtils.groupingFormat.format(number));
    }
}
