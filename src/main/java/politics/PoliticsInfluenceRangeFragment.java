/*
 * Shows which alliances hold influence in a realm. It draws a row naming the current lords with a
 * countdown, then a table of alliance name, controlled percentage and castle count read from the
 * model. initViews must run before updateContent, because updateContent uses the container,
 * inflater and countdown timer that initViews sets. Alliance names with a positive id open that
 * alliance through AllianceClickListener. A ranking alliances dialog shown from onHoldingResult
 * hides this content when it is dismissed.
 */
package politics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.alliance6.AllianceController;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.dialog.LoadingDialogBase;
import app.dialog3.MapHoldingsController;
import ranking2.RankingAlliancesDialog;
import app.service.results.RankingBaseController;
import ui.countdown.CountdownTimer;
import app.task.AppUtils;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.politics.influencerange.PoliticsInfluenceRangeEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public class PoliticsInfluenceRangeFragment extends AbstractView<PoliticsInfluenceRangeEntity, AllianceController> implements CountdownTimer.CountdownListener, MapHoldingsController.HoldingResultListener {
    public PoliticsInfluenceRangeEntity.AlliancesItem[] alliances;
    public LinearLayout container;
    public TextView emptyText;
    public LayoutInflater inflater;
    public CountdownTimer presenter;

    /**
     * Static accessor that lets AllianceClickListener reach this fragment's controller; that
     * caller casts the result to AllianceController.
     */
    public static Controller controllerOf(PoliticsInfluenceRangeFragment politicsInfluenceRangeFragment) {
        return politicsInfluenceRangeFragment.controller;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.basic_linear_layout;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.politics_influence_range);
    }

    @Override
    public final void onErrorCode(int i) {
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        this.container = (LinearLayout) view.findViewById(R.id.basic_linear_layout);
        this.emptyText = (TextView) this.container.findViewById(R.id.no_views_text);
        // The literal is the platform's layout inflater service name, and the inflater is kept for
        // every row inflated in updateContent.
        this.inflater = (LayoutInflater) getActivity().getSystemService("layout_inflater");
        // The timer starts here with no tasks and gets the lords countdown later, in
        // updateContent.
        this.presenter = new CountdownTimer(this);
        this.presenter.start();
    }

    @Override
    public final void onHoldingResult(Bundle bundle, Object obj) {
        // Messages carried by the entity are handled first; the cast below throws
        // ClassCastException if the result is not a RankingAlliancesDialogEntity.
        handleEntityMessages((BaseEntity) obj);
        RankingAlliancesDialogEntity rankingAlliancesDialogEntity = (RankingAlliancesDialogEntity) obj;
        RankingBaseController dialogController = (RankingBaseController) AppUtils.newHelperFor(RankingAlliancesDialog.class);
        // The hosting activity must implement Controller.ControllerCallbacks or this cast fails.
        dialogController.listener = (Controller.ControllerCallbacks) getActivity();
        // The dialog gets the entity, the helper controller and the incoming bundle, and is shown
        // under the fragment manager tag "playerDialog".
        LoadingDialogBase rankingAlliancesDialog = DialogFactory.instantiateWithData(RankingAlliancesDialog.class, rankingAlliancesDialogEntity, dialogController, bundle, null);
        rankingAlliancesDialog.addDismissListener(new PoliticsDialogDismissListener(this));
        rankingAlliancesDialog.show(getFragmentManager(), "playerDialog");
    }

    @Override
    public final void updateContent() {
        ((AllianceController) this.controller).updateListener = this;
        this.alliances = ((PoliticsInfluenceRangeEntity) this.model).getAlliances();
        String currentLordsOfRealm = ((PoliticsInfluenceRangeEntity) this.model).getCurrentLordsOfRealm();
        // The lords row is added only when the model names current lords. It is added even when
        // the alliance list below turns out empty.
        if (currentLordsOfRealm != null) {
            View inflate = this.inflater.inflate(R.layout.lords_of_the_realm, null);
            TextView textView = (TextView) inflate.findViewById(R.id.lord_name);
            // Relation ids 0 to 4 each pick a colour resource for the lord name; any other id
            // leaves the layout's default text colour.
            switch (this.model.getAllianceRelationId()) {
                case 0:
                    textView.setTextColor(getResources().getColor(R.color.TextColorInfluenceFederation));
                    break;
                case 1:
                    textView.setTextColor(getResources().getColor(R.color.TextColorInfluenceNonAggresive));
                    break;
                case 2:
                    textView.setTextColor(getResources().getColor(R.color.TextColorInfluenceNeutral));
                    break;
                case 3:
                    textView.setTextColor(getResources().getColor(R.color.TextColorInfluenceHostile));
                    break;
                case 4:
                    textView.setTextColor(getResources().getColor(R.color.TextColorInfluenceWar));
                    break;
            }
            textView.setText(currentLordsOfRealm);
            ((TextView) inflate.findViewById(R.id.lord_for)).setText(getLabel(R.string.politics_realm_for));
            TextView forTimeView = (TextView) inflate.findViewById(R.id.for_time);
            // The model value is scaled by 1000 before it becomes the countdown duration, e.g. 90
            // becomes 90000.
            int lordsForMillis = this.model.getLordsFor() * 1000;
            this.presenter.setMode(1);
            this.presenter.addTask(new CountdownTimer.CountdownTask(lordsForMillis, 1, forTimeView));
            this.container.addView(inflate);
        }
        PoliticsInfluenceRangeEntity.AlliancesItem[] alliancesItemArr = this.alliances;
        // A null or empty array shows the no-influence text (0 is View.VISIBLE) and returns before
        // the header row is inflated, so no table is drawn.
        if (alliancesItemArr == null || alliancesItemArr.length <= 0) {
            this.emptyText.setVisibility(0);
            this.emptyText.setText(getLabel(R.string.politics_no_influence));
            return;
        }
        // The header reuses the data row layout with bold labels and is followed by a delimiter
        // line.
        View inflate2 = this.inflater.inflate(R.layout.influence_range_table, null);
        TextView textView2 = (TextView) inflate2.findViewById(R.id.alliance_view);
        textView2.setTextAppearance(getActivity(), R.style.BoldText);
        textView2.setText(getLabel(R.string.politics_alliance));
        TextView textView3 = (TextView) inflate2.findViewById(R.id.controll_view);
        textView3.setTextAppearance(getActivity(), R.style.BoldText);
        textView3.setText(getLabel(R.string.politics_controlled) + " ");
        TextView textView4 = (TextView) inflate2.findViewById(R.id.castle_view);
        textView4.setTextAppearance(getActivity(), R.style.BoldText);
        textView4.setText(getLabel(R.string.politics_castles));
        this.container.addView(inflate2);
        this.container.addView(this.inflater.inflate(R.layout.basic_line_delimiter, null));
        for (int i = 0; i < this.alliances.length; i++) {
            View inflate3 = this.inflater.inflate(R.layout.influence_range_table, null);
            // Data rows get 20 pixels of padding left and right and 10 below; the header keeps the
            // layout's own padding.
            inflate3.setPadding(20, 0, 20, 10);
            TextView textView5 = (TextView) inflate3.findViewById(R.id.alliance_view);
            textView5.setText(this.alliances[i].getName());
            int allianceId = this.alliances[i].getAllianceId();
            // Only ids above zero become links. Flag 8 is Paint.UNDERLINE_TEXT_FLAG, OR-ed into
            // the existing flags, and the name also gets the clickable colour and a listener
            // carrying the id. Other names stay plain text.
            if (allianceId > 0) {
                textView5.setPaintFlags(textView5.getPaintFlags() | 8);
                textView5.setTextColor(getResources().getColor(R.color.ClickableAllianceColor));
                textView5.setOnClickListener(new AllianceClickListener(this, allianceId));
            }
            ((TextView) inflate3.findViewById(R.id.controll_view)).setText(String.format("%.2f", Double.valueOf(this.alliances[i].getPercent())));
            ((TextView) inflate3.findViewById(R.id.castle_view)).setText(String.format("%d", Integer.valueOf(this.alliances[i].getCastles())));
            this.container.addView(inflate3);
        }
    }
}
