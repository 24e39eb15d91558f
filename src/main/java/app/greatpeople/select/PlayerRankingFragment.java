/*
 * Shows the world boss player ranking as a paged list that can grow upward and downward.
 * updateContent fills it from the fragment's model and scrolls to the user's own row; the scroll
 * listener requests neighbouring pages, and onHoldingResult merges each reply into rankingItems
 * and the adapter's list, which must stay in step. The top button requests every page from maxRank
 * down to 1 and leaves a topRequested flag in params, which the page 1 reply uses to jump to the
 * first row. Player details results become a dialog.
 */
package app.greatpeople.select;

import app.service.results.ControllerProvider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.worldboss.WorldBossAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;
import org.pelrirel.android.v6.util.ViewUtils2;
import app.task.AppUtils;
import app.service.callbacks.WorldBossController;
import app.service.callbacks.WorldBossRankCallback;
import app.mvc.controller.Controller;
import ranking2.RankingPlayerDialog;

public class PlayerRankingFragment extends WorldBossRankingsFragment {
    public PlayerAdapter adapter;
    /**
     * Lowest page requested so far; scrolling to the first row lowers it by one, and the top
     * button's page 1 reply sets it to 1.
     */
    private int minRank;

    @Override
    public final void onHoldingResult(Bundle savedInstanceState, Object result) {
        hideLoading();

        if(result instanceof WorldBossEntity) {
            // This local shadows the fragment's model field, so the page check below reads the
            // reply's page, and the field the scroll listener reads is left unchanged.
            WorldBossEntity model = (WorldBossEntity) result;
            WorldBossEntity.UserRanking ranking = model.getUserRanking();
            WorldBossEntity.UserItem[] items = ranking.getUserItems();

            // E.g. with ranks 21 to 40 loaded, a page of 1 to 20 ends below 21 and goes first,
            // while one of 41 to 60 ends above 40 and goes last.
            int firstCurrentRank = ((WorldBossEntity.UserItem) rankingItems.get(0)).getRank();
            int lastNewRank = items[items.length - 1].getRank();
            int lastCurrentRank = ((WorldBossEntity.UserItem) rankingItems.get(rankingItems.size() - 1)).getRank();
            // An earlier page is prepended, a later page is appended
            if (lastNewRank < firstCurrentRank) {
                rankingItems.addAll(0, Arrays.asList(items));
                adapter.items.addAll(0, Arrays.asList(items));
                adapter.notifyItemRangeInserted(0, items.length);
            } else if (lastNewRank > lastCurrentRank) {
                Collections.addAll(rankingItems, items);
                adapter.items.addAll(Arrays.asList(items));
                adapter.notifyItemRangeInserted(adapter.items.size() - items.length, items.length);
            } else {
                // A page between loaded rows goes in at its rank, unless those rows are already there.
                int index = 0;
                // No size bound: for a page sorted by rank the walk ends in time, since in this
                // branch its ranks stop at or below the last loaded rank.
                while (((WorldBossEntity.UserItem) rankingItems.get(index)).getRank() < items[0].getRank()) {
                    index++;
                }
                if (((WorldBossEntity.UserItem) rankingItems.get(index)).getRank() > lastNewRank) {
                    rankingItems.addAll(index, Arrays.asList(items));
                    adapter.items.addAll(index, Arrays.asList(items));
                    adapter.notifyItemRangeInserted(index, items.length);
                }
            }
            // Only the reply for page 1 consumes the flag, so the higher pages the same click
            // asked for pass through without moving the list.
            if(params != null && params.getBoolean("topRequested", false) && model.getUserRanking().getPage() == 1) {
                rankingsList.scrollToPosition(0);
                // Page 1 is now the first page loaded; maxRank stays the last one.
                minRank = 1;
                // Cleared so the jump happens once per click.
                params.remove("topRequested");
            }
        } else if(result instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity dialogEntity = (RankingPlayersDialogEntity) result;

            ControllerProvider controller = AppUtils.newHelperFor(RankingPlayerDialog.class);
            // The cast throws unless the hosting activity implements
            // Controller.ControllerCallbacks.
            controller.listener = (Controller.ControllerCallbacks) getActivity();
            DialogFactory.instantiateWithData(RankingPlayerDialog.class, dialogEntity, controller, savedInstanceState, null)
                    .show(getFragmentManager(), "playerDialog");
        }

    }

    @Override
    public final void initViews(View v) {
        super.initViews(v);
        // Loads the next page when within five rows of the end and the previous one when the first
        // row is visible; maxRank is the last page requested and minRank the first.
        rankingsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if(layoutManager != null) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                    // E.g. with 20 rows, the first visible at position 10 and 6 on screen, 16
                    // reaches 20 - 5 = 15 and the next page is asked for; an empty or one-row list
                    // never pages.
                    if(visibleItemCount + pastVisibleItems >= totalItemCount - 5 && totalItemCount > 1) {
                        if(maxRank < model.getUserRanking().getTotalPages()) {
                            // Raised before the request, so later scroll events ask for the
                            // following page instead of repeating this one, up to the model's
                            // total page count.
                            maxRank++;
                            controller.requestActiveWorldBoss(2, maxRank);
                        }
                    }

                    if(pastVisibleItems <= 0) {
                        if(minRank > 1) {
                            minRank--;
                            controller.requestActiveWorldBoss(2, minRank);
                        }
                    }
                }
            }
        });

        adapter = new PlayerAdapter();
        rankingsList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.top_btn) {
            // Created on demand to carry the flag to onHoldingResult.
            if(params == null) {
                params = new Bundle();
            }
            // Requests every page down to the first; the last request marks the scroll to the top
            int page = maxRank;
            // With maxRank 0 the loop does not run and no flag is set.
            while(page != 0) {
                if(page == 1) {
                    // Set before page 1 is requested, so the flag is already in params whenever
                    // that reply is handled.
                    params.putBoolean("topRequested", true);
                }
                // The post-decrement asks for the current page before lowering it, e.g. page 3
                // asks for 3, 2, 1 and ends at 0.
                controller.requestActiveWorldBoss(2, page--);
            }
        } else if(v.getId() == R.id.rank_btn) {
            if(model.getUserRankInfo() != null) {
                // The own rank goes to a WorldBossRankCallback on the controller's listener, while
                // the scroll below uses the rank info already in the model, not that reply.
                WorldBossAsyncService asyncService = AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class, new WorldBossRankCallback(controller.listener));
                asyncService.loadMyRank(2, "my");
                scrollToPlayerRank();
            }
        }
    }

    public final void scrollToPlayerRank() {
        // Skipped until the adapter exists and the model carries own info; runWhenLaidOut defers
        // the scroll because PlayerScrollCallback needs the list's height.
        if(adapter != null && model != null && model.getUserRankInfo() != null) {
            final WorldBossEntity.UserRankInfo rankingInfo = model.getUserRankInfo();
            ViewUtils2.runWhenLaidOut(rankingsList, new PlayerScrollCallback(this, rankingInfo));
        }
    }

    @Override
    public final void updateContent() {
        super.updateContent();
        WorldBossEntity.UserRanking ranking = model.getUserRanking();
        if(ranking != null) {
            WorldBossEntity.UserItem[] items = ranking.getUserItems();
            if(items != null) {
                // setItems replaces the adapter's list, and rankingItems receives the same rows so
                // both start in step for onHoldingResult's merges.
                adapter.setItems(items);
                Collections.addAll(rankingItems, items);
                scrollToPlayerRank();
                showFooter();
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            // maxRank and minRank start at the page the server sent, so paging moves on from there.
            maxRank = model.getUserRanking().getPage();
            minRank = maxRank;
        }

        if(model.getUserRankInfo() == null) {
            rankButton.setVisibility(View.GONE);
        } else {
            rankButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void initNameIcon(ImageView icon) {
        icon.setImageResource(R.drawable.icon_person_2);
        setHeaderClick(icon, getString(R.string.ui_label_name));
    }

    @Override
    public final void bindHeaderInfo() {
        WorldBossEntity.UserRankInfo rankingInfo = model.getUserRankInfo();
        if(rankingInfo != null) {
            long points = rankingInfo.getPoints();
            // Zero or negative values show "-"; hits and rank below follow the same rule.
            if(points > 0) {
                upperHeaderPoints.setText(NumberUtils.formatAbbreviated(points));
            } else {
                upperHeaderPoints.setText("-");
            }

            int totalHits = rankingInfo.getTotalHits();
            if(totalHits > 0) {
                upperHeaderHits.setText(String.valueOf(totalHits));
            } else {
                upperHeaderHits.setText("-");
            }

            int rank = rankingInfo.getRank();
            if(rank > 0) {
                upperHeaderRank.setText(String.valueOf(rank));
            } else {
                upperHeaderRank.setText("-");
            }
        }
    }

    public final class PlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Public because onHoldingResult inserts into it and PlayerScrollCallback searches it; its
         * indices are the list positions.
         */
        public ArrayList<WorldBossEntity.UserItem> items;

        PlayerAdapter() {
            items = new ArrayList<>();
        }

        void setItems(WorldBossEntity.UserItem[] items) {
            // Copied into an ArrayList because Arrays.asList is fixed-size and onHoldingResult
            // later adds pages to this list.
            this.items = new ArrayList<>(Arrays.asList(items));
            notifyDataSetChanged();
        }

        WorldBossController getWorldBossController() {
            return controller;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PlayerViewHolder viewHolder = (PlayerViewHolder) holder;
            WorldBossEntity.UserItem item = items.get(position);

            final int userId = item.getUserId();

            TextView rank = viewHolder.itemView.findViewById(R.id.ranking_number);
            rank.setText(String.valueOf(item.getRank()));
            setHighlightColor(rank, userId);

            // headerClickListener is a fragment field reassigned on every bind, so afterwards it
            // refers to the row bound last; the listener receives the user id.
            headerClickListener = new PlayerRankClickListener(this, userId);
            TextView rankName = viewHolder.itemView.findViewById(R.id.ranking_name);
            rankName.setText(item.getUserName());
            ViewUtils.makeClickable(getActivity(), rankName, headerClickListener, true);

            long mPoints = item.getPoints();
            // formatPercent may return null, and then only the abbreviated points are shown.
            String pointsPercent = formatPercent(mPoints);

            TextView points = viewHolder.itemView.findViewById(R.id.ranking_points);
            if(pointsPercent != null)
                points.setText(NumberUtils.formatAbbreviated(mPoints) + " - " + pointsPercent + "%");
            else
                points.setText(NumberUtils.formatAbbreviated(mPoints));
            setHighlightColor(points, userId);

            WorldBossEntity.UserRankInfo myData = model.getUserRankInfo();
            boolean isRowHighlited = myData != null && userId == myData.getUserId();
            // 0 is a fully transparent color; setting it on every bind clears a highlight a
            // recycled row kept from another player.
            int backgroundColor = isRowHighlited ? getResources().getColor(R.color.RankingCurrentUserBackground) : 0;
            LinearLayout rankItemLayout = viewHolder.itemView.findViewById(R.id.ranking_row_layout);
            rankItemLayout.setBackgroundColor(backgroundColor);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.world_boss_ranking_item, viewGroup, false);
            return new PlayerViewHolder(view);
        }

        /**
         * The color is set on every call, so a recycled row loses an earlier highlight; only the
         * own user id gets the light theme color.
         */
        public void setHighlightColor(TextView v, int userId) {
            int color = getResources().getColor(R.color.TextColorInDefaultBackground);
            WorldBossEntity.UserRankInfo myData = model.getUserRankInfo();
            if(myData != null && userId == myData.getUserId()) {
                color = getResources().getColor(R.color.TextColorLightTheme);
            }
            v.setTextColor(color);
        }
    }

    public final class PlayerViewHolder extends RecyclerView.ViewHolder {
        public PlayerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
