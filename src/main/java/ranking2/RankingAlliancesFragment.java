/*
 * Shows the alliance ranking with two row adapters built over the same sorted entries: one shows
 * member count and net points, the other military points and value. Results arrive through
 * onHoldingResult, which shows blocking messages, hands a ranking page to the base class, or opens
 * the alliance detail dialog with its own helper controller. Each change to the entries rebuilds
 * both adapters. Footer buttons and page actions start ranking service requests, or navigation for
 * the my-rank action.
 */
package ranking2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingModel;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

import app.adapters.ItemAdapter;
import app.adapters.ViewFactory;
import app.service.results.AllianceIdCallback;
import app.service.results.AlliancesRankingCallback;
import app.service.results.OwnerCallback;
import app.service.results.RankingBaseController;
import app.service.results.WondersController;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.task.AppUtils;
import app.map.search.AllianceSearchFragment;
import org.pelrirel.android.v6.dialog.DialogFactory;
import app.dialog.LoadingDialogBase;

public class RankingAlliancesFragment extends RankingBaseFragment<RankingAlliancesEntity, WondersController> {

    /**
     * Adapter for the page 0 layout: member count in the third column and abbreviated net points
     * in the fourth.
     */
    public final AllianceRowAdapter primaryAdapter = new AllianceRowAdapter();
    /**
     * Adapter for the page 1 layout: military points in the third column and value in the fourth.
     * It is given the same entry array as the page 0 adapter.
     */
    public final AllianceStatsRowAdapter secondaryAdapter = new AllianceStatsRowAdapter();

    @Override
    public final void updateHeader() {
        // Any page other than 1 falls to the members and net points headers, so the header is
        // always set.
        switch (currentPage) {
            case 1:
                setupColumnHeaders(R.string.ranking_military_poits, R.string.ranking_value, R.drawable.evolution_battles, R.drawable.img_pictogram_honor);
                break;
            case 0:
            default:
                setupColumnHeaders(R.string.ranking_members, R.string.ranking_net_poits, R.drawable.img_pictogram_housing_capasity, R.drawable.img_pictogram_points);
                break;
        }
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.alliances);
    }

    @Override
    public final void onHoldingResult(Bundle bundle, Object data) {
        // Runs on every result, before the branch is chosen.
        onLanguageChanged();
        // Every result must be a BaseEntity, because this cast runs before the type checks.
        BaseEntity entity = (BaseEntity) data;
        // A blocking message takes precedence, so an entity carrying one is not shown as ranking
        // data or as a dialog.
        if (AbstractView.hasBlockingMessage(entity)) {
            handleEntityMessages(entity);
        } else if (data instanceof RankingAlliancesEntity) {
            addModelEntries((RankingAlliancesEntity) data);
        } else if (data instanceof RankingAlliancesDialogEntity) {
            RankingAlliancesDialogEntity allianceDialogEntity = (RankingAlliancesDialogEntity) data;
            // The dialog gets a fresh helper controller whose listener is the hosting activity, so
            // that activity must implement ControllerCallbacks or this assignment throws.
            RankingBaseController dialogController = (RankingBaseController) AppUtils.newHelperFor(RankingAlliancesDialog.class);
            dialogController.listener = (Controller.ControllerCallbacks) getActivity();
            // The incoming bundle is passed on, which is where the dialog reads "allianceId" from
            // when its button is clicked.
            // Held as the base type: on a new realm the factory makes the dialog it forks.
            LoadingDialogBase dialog = DialogFactory.instantiateWithData(RankingAlliancesDialog.class, allianceDialogEntity, dialogController, bundle, null);
            dialog.show(getDialogFragmentManager(), "playerDialog");
        }

    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        secondColumnIcon.setImageResource(R.drawable.evolution_army);
    }

    @Override
    public final void onEntriesChanged() {
        // Both adapters share this one array snapshot, so later changes to sortedEntries are not
        // seen until this method runs again.
        RankingAlliancesEntity.AlliancesItem[] arr = (RankingAlliancesEntity.AlliancesItem[]) sortedEntries.toArray(new RankingAlliancesEntity.AlliancesItem[sortedEntries.size()]);
        pageAdapters[0] = new ItemAdapter(getActivity(), primaryAdapter, arr);
        pageAdapters[1] = new ItemAdapter(getActivity(), secondaryAdapter, arr);
    }

    @Override
    public final ArrayList<Button> createPageItems() {
        // Top and search buttons are always added, and my rank sits between them only when the
        // model has a rank for the user, so the ids are 0, 1, 2 or 0, 2.
        ArrayList<Button> buttons = new ArrayList<Button>(3);
        IOButton customButton = new IOButton(getActivity());
        customButton.setText(R.string.ranking_top);
        customButton.setId(0);
        FooterClickListener footerClickListener = this.footerClickListener;
        customButton.setOnClickListener(footerClickListener);
        buttons.add(customButton);
        if (model.isMyRankAvailable()) {
            customButton = new IOButton(getActivity());
            customButton.setText(R.string.ranking_my_rank);
            customButton.setId(1);
            customButton.setOnClickListener(footerClickListener);
            buttons.add(customButton);
        }
        customButton = new IOButton(getActivity());
        customButton.setText(R.string.ranking_search);
        customButton.setId(2);
        customButton.setOnClickListener(footerClickListener);
        buttons.add(customButton);
        return buttons;
    }

    @Override
    public final int getPageCount() {
        return 1;
    }

    @Override
    public final void onLastPageClicked() {
        // Reloads the alliance ranking from its default position, with a callback that is given
        // only the listener and not the controller.
        AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new AlliancesRankingCallback(controller.listener)).loadAlliances();
    }

    @Override
    public final void loadPage(int boundPage) {
        // Unlike the first-page and reload requests, this callback is built with the controller as
        // well as its listener.
        AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new OwnerCallback(controller, controller.listener)).loadAlliancePage(boundPage);
    }

    @Override
    public final void onMyRankClicked() {
        BaseController baseController = (WondersController) controller;
        Bundle bundle = new Bundle();
        // The search screen is opened with no entity data, only the flag search_alliances_from set
        // to 1.
        bundle.putInt("search_alliances_from", 1);
        NavigationRequest request = new NavigationRequest<>(AllianceSearchFragment.class, null, bundle);
        baseController.listener.onNavigate(request);
    }

    @Override
    public final void onFirstPageClicked() {
        // Page numbering passed to the service starts at 1.
        AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new AlliancesRankingCallback(controller.listener)).loadAlliancePage(1);
    }

    @Override
    public final void onResetRequested() {
        // Acts only in debug mode, when the user's rank is known and no id is selected yet. It
        // records the id of the first player whose rank equals the user's rank and stops; if no
        // player matches, lastSelectedId stays 0.
        if (PelriRelV6App.isDebugMode && model.isMyRankAvailable() && PelriRelV6App.lastSelectedId == 0) {
            RankingModel.RankingPlayerItem[] players = model.getPlayers();
            if (PelriRelV6App.lastSelectedId == 0) {
                int myRank = model.getUserRank();
                for (RankingModel.RankingPlayerItem item : players) {
                    if (myRank == item.getRank()) {
                        PelriRelV6App.lastSelectedId = item.getId();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Builds one ranking row. A new row stores its child views in a ViewHolder tag, and a recycled
     * row reuses that tag. Rows alternate dark and light backgrounds, and the row whose rank
     * equals the user's rank is highlighted and recorded as focusPosition. The two value columns
     * are bound through overridable methods.
     */
    public class AllianceRowAdapter implements ViewFactory {

        @Override
        public final View createView(LayoutInflater inflater, int position, Object data, View convertView, ViewGroup parent) {
            RankingAlliancesEntity.AlliancesItem allianceItem = (RankingAlliancesEntity.AlliancesItem) data;
            ViewHolder holder;
            // Only newly inflated rows get a holder, so a recycled view must already carry one in
            // its tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.ranking_item_two, parent, false);
                holder = new ViewHolder();
                holder.positionView = (TextView) convertView.findViewById(R.id.ranking_possition);
                holder.nameView = (TextView) convertView.findViewById(R.id.player_name);
                holder.thirdView = (TextView) convertView.findViewById(R.id.ranking_third_column);
                holder.fourthView = (TextView) convertView.findViewById(R.id.ranking_fourth_column);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            convertView.setClickable(false);
            // Even positions are dark and odd ones light: for example, positions 0 and 2 are dark
            // and position 1 is light.
            if (position % 2 == 0) {
                convertView.setBackgroundColor(RankingAlliancesFragment.this.getActivity().getResources().getColor(R.color.RankingDarkBackground));
            } else {
                convertView.setBackgroundColor(RankingAlliancesFragment.this.getActivity().getResources().getColor(R.color.RankingLigthBackground));
            }
            // The highlight is set after the stripe colour so it replaces it. If several rows
            // match, focusPosition ends at the last one bound.
            if (allianceItem.getRank() == RankingAlliancesFragment.this.model.getUserRank()) {
                convertView.setBackgroundColor(RankingAlliancesFragment.this.getActivity().getResources().getColor(R.color.RankingCurrentUserBackground));
                focusPosition = position;
            }
            TextView positionView = holder.positionView;
            int rank = allianceItem.getRank();
            positionView.setText(NumberUtils.groupingFormat.format(Integer.valueOf(rank)));
            colorRankText(positionView, rank);
            bindName(holder.nameView, allianceItem.getName(), allianceItem.getId());
            bindThirdColumn(holder.thirdView, allianceItem);
            bindFirstColumn(holder.fourthView, allianceItem);
            return convertView;
        }

        /**
         * Abbreviated net points, coloured by rank like the other cells.
         */
        public void bindFirstColumn(View view, RankingAlliancesEntity.AlliancesItem item) {
            TextView textView = (TextView) view;
            textView.setText(NumberUtils.formatAbbreviated(item.getPoints()));
            colorRankText(textView, item.getRank());
        }

        /**
         * Member count is shown in full with grouping, unlike the abbreviated points column.
         */
        public void bindThirdColumn(View view, RankingAlliancesEntity.AlliancesItem item) {
            TextView textView = (TextView) view;
            textView.setText(NumberUtils.groupingFormat.format(Integer.valueOf(item.getMemberCount())));
            colorRankText(textView, item.getRank());
        }

        /**
         * One listener is shared by every name cell, and it reads the alliance id back from the
         * tag of the clicked view.
         */
        public final AbstractView.SafeClickListener clickListener = new AbstractView.SafeClickListener() {
            @Override
            public final void onClickAction(View v) {
                int allianceId = (Integer) v.getTag();
                // Ids of 0 or below open nothing.
                if (allianceId > 0) {
                    RankingAsyncService service = AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new AllianceIdCallback((WondersController) RankingAlliancesFragment.this.controller, RankingAlliancesFragment.this.controller.listener, allianceId));
                    service.openAlliance(allianceId);
                }
            }
        };

        private void bindName(TextView textView, String name, int id) {
            textView.setText(name);
            // The id is stored as the tag so the shared click listener knows which alliance to
            // open.
            textView.setTag(id);
            ViewUtils.makeClickable(RankingAlliancesFragment.this.getActivity(), textView, this.clickListener, false);
        }

        public final class ViewHolder {
            public TextView fourthView;
            public TextView nameView;
            public TextView positionView;
            public TextView thirdView;
        }
    }

    /**
     * Same layout, name binding and highlighting as the base adapter, with both value columns
     * abbreviated: military points in the third column and value in the fourth.
     */
    public final class AllianceStatsRowAdapter extends AllianceRowAdapter {
        @Override
        public final void bindFirstColumn(View view, RankingAlliancesEntity.AlliancesItem item) {
            int value = item.getValue();
            TextView textView = (TextView) view;
            textView.setText(NumberUtils.formatAbbreviated(value));
            colorRankText(textView, item.getRank());
        }

        @Override
        public final void bindThirdColumn(View view, RankingAlliancesEntity.AlliancesItem item) {
            int militaryPoints = item.getMilitaryPoints();
            TextView textView = (TextView) view;
            textView.setText(NumberUtils.formatAbbreviated(militaryPoints));
            colorRankText(textView, item.getRank());
        }
    }
}
