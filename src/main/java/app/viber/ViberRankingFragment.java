/*
 * Shows a paged ranking of friends, with each entry's rank, name, level and avatar, and loads
 * further pages as the user scrolls down. updateContent merges the model's items into rankingItems
 * and installs a new RankingAdapter over that same list. Calls closer together than 300 ms are put
 * off through handler and refreshTask. The scroll listener requests the next page. onHoldingResult
 * appends the new items, stores them back in the model and reports the inserted range. The
 * isLoadingPage and isRefreshing flags stop overlapping page requests, and onTabEntering saves the
 * scroll position for the next rebuild.
 */
package app.viber;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvc.entity.viber.RankingEntity;
import org.pelrirel.android.v6.mvc.entity.viber.RankingEntity.RankingItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.viber.ViberAsyncService;

import app.mvc.controller.Controller;
import app.dialog3.MapHoldingsController;
import app.fragments.BaseFragment;
import app.fragments.TabContent;

import viber.ViberFriendsRequestCallback;
import viber.ViberFriendsTask;

/**
 * Acts as the ranking tab and as the listener that receives each loaded page.
 */
public class ViberRankingFragment extends BaseFragment<RankingEntity, ViberFriendsTask> implements
        MapHoldingsController.HoldingResultListener {

    /**
     * The same list object is given to RankingAdapter, so items appended here change the adapter's
     * data directly.
     */
    public ArrayList<RankingEntity.RankingItem> rankingItems;
    public TextView emptyView;
    public RecyclerView rankingList;
    /**
     * The last page that added new items. It starts at 0, so the first scroll request asks for
     * page 1.
     */
    public int currentPage;
    /**
     * Set when a page request is sent and cleared when any result arrives.
     */
    public boolean isLoadingPage;
    public boolean isRefreshing;
    /**
     * elapsedRealtime in milliseconds of the last rebuild. It starts at 0, so the first
     * updateContent normally passes the 300 ms check.
     */
    public long lastRefreshTime;
    /**
     * The first fully visible row saved by onTabEntering, which updateContent scrolls back to.
     */
    public int scrollPosition;

    public Runnable refreshTask;
    public Handler handler;

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    /**
     * A postponed refresh still waiting on the handler is cancelled once the fragment has loaded.
     */
    @Override
    public final void onLoaded() {
        super.onLoaded();
        if (handler != null && refreshTask != null) {
            handler.removeCallbacks(refreshTask);
        }
    }

    @Override
    public final void onHoldingResult(Bundle args, Object data) {
        // The flag is cleared before any check, so even an ignored result lets the scroll listener
        // ask again.
        isLoadingPage = false;
        if (data != null && data instanceof RankingEntity) {
            if (args == null) {
                return;
            } else {
                // A missing "page" key reads as -1, and such a result is ignored.
                int page = args.getInt("page", -1);
                if (page != -1) {
                    RankingAdapter adapter = (RankingAdapter) rankingList.getAdapter();
                    // The count before appending marks where the new rows begin. With 20 rows and
                    // a page of 20 of which 5 are already present, 15 are appended and the range
                    // (20, 15) is reported.
                    int startIndex = adapter.getItemCount();
                    rankingItems = adapter.rankingItems;
                    boolean hasNewItems = false;
                    RankingEntity rankingEntity = (RankingEntity) data;
                    for (RankingItem item : rankingEntity.getRankingItems()) {
                        if (!rankingItems.contains(item)) {
                            rankingItems.add(item);
                            hasNewItems = true;
                        }
                    }
                    // If a page brings only duplicates, currentPage stays put, so the next scroll
                    // asks for the same page again.
                    if (hasNewItems) {
                        currentPage = page;
                    }

                    // The full merged list is copied back into the model, so a later updateContent
                    // rebuild keeps every loaded page.
                    RankingItem[] ranks = new RankingItem[rankingItems.size()];
                    for (int i = 0; i < rankingItems.size(); ++i) {
                        ranks[i] = rankingItems.get(i);
                    }
                    model.setRankingItems(ranks);
                    model.setLastPage(rankingEntity.isLastPage());
                    adapter.notifyItemRangeInserted(startIndex, adapter.getItemCount() - startIndex);
                }
            }
        }
    }

    @Override
    public final void initViews(View view) {
        controller.updateListener = this;
        emptyView = (TextView) view.findViewById(R.id.empty_view);
        rankingList = (RecyclerView) view.findViewById(R.id.ranking_list);
        rankingList.setLayoutManager(new LinearLayoutManager(getContext()));
        rankingList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!model.isLastPage() && !isLoadingPage && !isRefreshing) {
                    int totalItemCount = recyclerView.getAdapter().getItemCount();
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // This is -1 when no row is fully visible. With 20 rows, a last fully visible
                    // index of 18 meets the threshold 20 - 2, and the check also needs a downward
                    // scroll (dy > 0).
                    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    // Request the next page when scrolling down near the end of the list
                    if (((lastVisibleItem) >= totalItemCount - 2) && (dy > 0)) {
                        isLoadingPage = true;
                        ViberFriendsTask task = controller;
                        int nextPage = currentPage + 1;
                        Bundle args = new Bundle();
                        args.putInt("page", nextPage);
                        // The args bundle carries the requested page number, which onHoldingResult
                        // reads back to accept the result.
                        AsyncServiceFactory.createAsyncService(ViberAsyncService.class,
                                new ViberFriendsRequestCallback(task, task.listener, args)).loadFriends(nextPage);
                    }
                }
            }
        });

        // The Handler is bound to the looper of the thread running initViews, and refreshTask runs
        // there.
        handler = new Handler();
        refreshTask = new Runnable() {
            @Override
            public final void run() {
                updateContent();
            }
        };
    }

    @Override
    public final void updateContent() {
        // elapsedRealtime is not affected by changes to the wall clock, so the 300 ms window
        // cannot go negative when the user changes the time.
        long currentTime = SystemClock.elapsedRealtime();
        long delay = currentTime - lastRefreshTime;

        // The layout is disabled even when the rebuild is postponed, and it stays that way until
        // refreshTask runs and reaches enableLayout.
        disableLayout();
        // The list is rebuilt at most every 300 ms; otherwise the refresh is postponed
        if (delay > 300) {
            // While the adapter is being replaced, the scroll listener sends no page requests.
            isRefreshing = true;
            if (rankingItems == null) {
                rankingItems = new ArrayList<RankingItem>();
            }
            // Model items not already held are appended in order after the existing ones, so
            // repeated refreshes do not duplicate rows.
            for (RankingItem item : model.getRankingItems()) {
                if (!rankingItems.contains(item)) {
                    rankingItems.add(item);
                }
            }
            RankingAdapter adapter = new RankingAdapter(getActivity(), rankingItems, emptyView);
            rankingList.setAdapter(adapter);
            if (scrollPosition != 0) {
                ((LinearLayoutManager) rankingList.getLayoutManager()).scrollToPosition(scrollPosition);
            }
            isRefreshing = false;
            lastRefreshTime = SystemClock.elapsedRealtime();
            enableLayout();
        } else {
            // Removing the pending task first keeps only one queued refresh. If a call comes 100
            // ms after the last rebuild, the rebuild runs 500 ms later, when the gap exceeds 300
            // ms.
            handler.removeCallbacks(refreshTask);
            handler.postDelayed(refreshTask, 500);
        }
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

	@Override
	public final void onTabEntering(Bundle args, TabContent<? extends Serializable, ? extends Controller> contHost) {
		// Records the first fully visible row for the next updateContent to scroll back to.
		scrollPosition = ((LinearLayoutManager) rankingList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
	}

	@Override
	public final int getLayoutResourceId() {
		return R.layout.viber_ranking_tab;
	}

    /**
     * Binds RankingItem rows from the list it shares with the fragment.
     */
    public static final class RankingAdapter extends RecyclerView.Adapter {
        public final ArrayList<RankingItem> rankingItems;
        public final LayoutInflater inflater;
        public Context context;
        public final int itemImageSize;
        public final View emptyView;

        public RankingAdapter(FragmentActivity activity, ArrayList<RankingItem> rankingItems, View emptyView) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.rankingItems = rankingItems;
            itemImageSize = activity.getResources().getDimensionPixelSize(R.dimen.dp67);
            this.emptyView = emptyView;
        }

        /**
         * Like the invite adapter, this shows or hides emptyView each time the count is asked for.
         */
        @Override
        public final int getItemCount() {
            int size;
            if (rankingItems == null) {
                size = 0;
                emptyView.setVisibility(View.VISIBLE);
            } else {
                size = rankingItems.size();
                if (size == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
            return size;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = inflater.inflate(R.layout.viber_ranking_item, parent, false);
            return new RankingViewHolder(v);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            RankingViewHolder where = (RankingViewHolder) holder;
            final RankingItem rankingItem = rankingItems.get(position);
            // String.format without a Locale uses the default locale, so the digits follow the
            // device's number format.
            String rank = String.format("%d", rankingItem.getRank());
            where.positionText.setText(rank);
            where.nameText.setText(rankingItem.getName());
            // The rank variable is reused to hold the level text.
            rank = String.format("%d", rankingItem.getIoLevel());
            where.levelText.setText(rank);
            where.avatar.setImageResourceId(R.drawable.img_avatar_personal_small);
            where.avatar.setFailedImage(R.drawable.img_avatar_personal_small);
            if (rankingItem.getAvatarUrl() != null) {
            	String url = rankingItem.getAvatarUrl().replace("\\/", "/");
            	url = url.replace("http:", "https:");
            	// RGB_565 has no alpha channel and uses 2 bytes per pixel instead of 4, which
            	// halves the memory each ranking avatar takes.
            	Picasso.get().load(url).config(Bitmap.Config.RGB_565).resize(itemImageSize, itemImageSize).into(where.avatar);
            }
        }
    }

    /**
     * Caches the four views of one ranking row, so binding does not search the layout again.
     */
    public static final class RankingViewHolder extends RecyclerView.ViewHolder {
        public final TextView positionText;
        public final URLImageView avatar;
        public final TextView nameText;
        public final TextView levelText;

        public RankingViewHolder(View itemView) {
            super(itemView);
            this.positionText = (TextView) itemView.findViewById(R.id.position);
            this.avatar = (URLImageView) itemView.findViewById(R.id.avatar);
            this.nameText = (TextView) itemView.findViewById(R.id.name);
            this.levelText = (TextView) itemView.findViewById(R.id.level);
        }
    }
}
