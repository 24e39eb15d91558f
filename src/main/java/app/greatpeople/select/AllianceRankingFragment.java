/*
 * Shows the world boss alliance ranking as a paged list that can grow upward and downward.
 * updateContent fills it from the fragment's model, sets both page bounds to the page sent and
 * scrolls to the user's own alliance. The scroll listener asks the controller for neighbouring
 * pages, and onHoldingResult merges each reply into rankingItems and the adapter's list, which
 * must stay in step. onHoldingResult also turns an alliance details result into a dialog.
 */
package app.greatpeople.select;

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
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.worldboss.WorldBossAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;
import org.pelrirel.android.v6.util.ViewUtils2;
import app.task.AppUtils;
import app.service.results.RankingBaseController;
import app.service.callbacks.WorldBossController;
import app.service.callbacks.WorldBossRankCallback;
import app.mvc.controller.Controller;
import ranking2.RankingAlliancesDialog;
import app.dialog.LoadingDialogBase;

public class AllianceRankingFragment extends WorldBossRankingsFragment {

	public AllianceAdapter adapter;
	/**
	 * Lowest page requested so far; it drops by one each time the first row becomes visible, and
	 * stops at page 1.
	 */
	private int minRank;

	@Override
	public final void onHoldingResult(Bundle savedInstanceState, Object result) {
		hideLoading();

		if(result instanceof WorldBossEntity) {
			// This local shadows the fragment's model field, which is left unchanged, so the
			// scroll listener's total page count still comes from the data updateContent showed.
			WorldBossEntity model = (WorldBossEntity) result;
			WorldBossEntity.AllianceRanking ranking = model.getAllianceRanking();
			WorldBossEntity.AllianceItem[] items = ranking.getAllianceItems();
			// Only edge ranks are compared; e.g. with ranks 21 to 40 loaded, a page of 1 to 20
			// ends below 21 and goes first, while one of 41 to 60 ends above 40 and goes last.
			int firstCurrentRank = ((WorldBossEntity.AllianceItem) rankingItems.get(0)).getRank();
			int lastNewRank = items[items.length - 1].getRank();
			int lastCurrentRank = ((WorldBossEntity.AllianceItem) rankingItems.get(rankingItems.size() - 1)).getRank();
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
				while (((WorldBossEntity.AllianceItem) rankingItems.get(index)).getRank() < items[0].getRank()) {
					index++;
				}
				if (((WorldBossEntity.AllianceItem) rankingItems.get(index)).getRank() > lastNewRank) {
					rankingItems.addAll(index, Arrays.asList(items));
					adapter.items.addAll(index, Arrays.asList(items));
					adapter.notifyItemRangeInserted(index, items.length);
				}
			}
		} else if(result instanceof RankingAlliancesDialogEntity) {
			RankingAlliancesDialogEntity dialogEntity = (RankingAlliancesDialogEntity) result;

			// The cast throws unless the hosting activity implements
			// Controller.ControllerCallbacks.
			RankingBaseController controller = AppUtils.newHelperFor(RankingAlliancesDialog.class);
			controller.listener = (Controller.ControllerCallbacks) getActivity();
			// Held as the base type: on a new realm the factory makes the dialog it forks.
			LoadingDialogBase dialog = DialogFactory.instantiateWithData(RankingAlliancesDialog.class, dialogEntity, controller, savedInstanceState, null);
			dialog.show(getFragmentManager(), "playerDialog");
		}

	}

	@Override
	public final void initViews(View v) {
		super.initViews(v);
		// Loads the next page when within five rows of the end and the previous one when the first
		// row is visible; maxRank tracks the last page requested and minRank the first.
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
						if(maxRank < model.getAllianceRanking().getTotalPages()) {
							// Raised before the request, so later scroll events ask for the
							// following page instead of repeating this one, up to the model's
							// total page count.
							maxRank++;
							controller.requestActiveWorldBoss(3, maxRank);
						}
					}

					if(pastVisibleItems <= 0) {
						if(minRank > 1) {
							minRank--;
							controller.requestActiveWorldBoss(3, minRank);
						}
					}
				}
			}
		});

		// With maxRank above 1, the page below it is requested and maxRank keeps the lowered
		// value, e.g. 3 asks for page 2 and leaves 2; at 1 or below nothing is asked for.
		if(maxRank > 1) {
			controller.requestActiveWorldBoss(3, --maxRank);
		}

		adapter = new AllianceAdapter();
		rankingsList.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.top_btn) {
			// Only page 1 is requested and the list jumps to position 0 at once; the reply reaches
			// onHoldingResult, which prepends it if it lies before the loaded rows.
			controller.requestActiveWorldBoss(3, 1);
			rankingsList.scrollToPosition(0);
		} else if(v.getId() == R.id.rank_btn) {
			if(model.getAllianceRankingInfo() != null) {
				// The own rank goes to a WorldBossRankCallback, while the scroll below uses the
				// rank info already in the model, not that reply.
				WorldBossAsyncService asyncService = AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class, new WorldBossRankCallback(controller.listener));
				asyncService.loadMyRank(3, "my");
				scrollToAllianceRank();
			}
		}
	}

	public final void scrollToAllianceRank() {
		// Skipped until the adapter exists and the model carries own alliance info; runWhenLaidOut
		// defers the scroll because the callback needs the list's height.
		if(adapter != null && model != null && model.getAllianceRankingInfo() != null) {
			final WorldBossEntity.AllianceRankingInfo rankingInfo = model.getAllianceRankingInfo();
			ViewUtils2.runWhenLaidOut(rankingsList, new AllianceScrollCallback(this, rankingInfo));
		}
	}

	@Override
	public final void updateContent() {
		super.updateContent();

		WorldBossEntity.AllianceRanking ranking = model.getAllianceRanking();
		if(ranking != null) {
			WorldBossEntity.AllianceItem[] items = ranking.getAllianceItems();
			if(items != null) {
				// setItems replaces the adapter list, and rankingItems, cleared by super.updateContent,
				// is refilled to match it.
				adapter.setItems(items);
				Collections.addAll(rankingItems, items);
				scrollToAllianceRank();
				showFooter();
				emptyView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
			}
			// Both bounds start at the page sent, even when it held no rows.
			maxRank = model.getAllianceRanking().getPage();
			minRank = maxRank;
		}

		if(model.getAllianceRankingInfo() == null) {
			rankButton.setVisibility(View.GONE);
		} else {
			rankButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void initNameIcon(ImageView icon) {
		icon.setImageResource(R.drawable.evolution_army);
		setHeaderClick(icon, getString(R.string.alliance));
	}

	@Override
	public final void bindHeaderInfo() {
		WorldBossEntity.AllianceRankingInfo rankingInfo = model.getAllianceRankingInfo();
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

	public final class AllianceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		/**
		 * Public because onHoldingResult inserts into it and AllianceScrollCallback searches it;
		 * its indices are the list positions.
		 */
		public ArrayList<WorldBossEntity.AllianceItem> items;

		AllianceAdapter() {
			items = new ArrayList<>();
		}

		void setItems(WorldBossEntity.AllianceItem[] items) {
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
			AllianceViewHolder viewHolder = (AllianceViewHolder) holder;
			WorldBossEntity.AllianceItem item = items.get(position);

			final int allianceId = item.getAllianceId();

			TextView rank = viewHolder.itemView.findViewById(R.id.ranking_number);
			rank.setText(String.valueOf(item.getRank()));
			setHighlightColor(rank, allianceId);

			// headerClickListener is a fragment field reassigned on every bind, so afterwards it
			// refers to the row bound last; the listener receives the alliance id.
			headerClickListener = new AllianceRankClickListener(this, allianceId);
			TextView rankName = viewHolder.itemView.findViewById(R.id.ranking_name);
			rankName.setText(item.getAllianceName());
			ViewUtils.makeClickable(getActivity(), rankName, headerClickListener, false);

			long mPoints = item.getPoints();
			// formatPercent may return null, and then only the abbreviated points are shown.
			String pointsPercent = formatPercent(mPoints);

			TextView points = viewHolder.itemView.findViewById(R.id.ranking_points);
			if(pointsPercent != null)
				points.setText(NumberUtils.formatAbbreviated(mPoints) + " - " + pointsPercent + "%");
			else
				points.setText(NumberUtils.formatAbbreviated(mPoints));
			setHighlightColor(points, allianceId);

			WorldBossEntity.AllianceRankingInfo myData = model.getAllianceRankingInfo();
			boolean isRowHighlited = myData != null && allianceId == myData.getAllianceId();
			// 0 is a fully transparent color; setting it on every bind clears a highlight a
			// recycled row kept from another alliance.
			int backgroundColor = isRowHighlited ? getResources().getColor(R.color.RankingCurrentUserBackground) : 0;
			LinearLayout rankItemLayout = viewHolder.itemView.findViewById(R.id.ranking_row_layout);
			rankItemLayout.setBackgroundColor(backgroundColor);
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.world_boss_ranking_item, viewGroup, false);
			return new AllianceViewHolder(view);
		}

		public void setHighlightColor(TextView v, int userId) {
			int color = getResources().getColor(R.color.TextColorInDefaultBackground);
			WorldBossEntity.AllianceRankingInfo myData = model.getAllianceRankingInfo();
			if(myData != null && userId == myData.getAllianceId()) {
				color = getResources().getColor(R.color.TextColorLightTheme);
			}
			v.setTextColor(color);
		}
	}

	public final class AllianceViewHolder extends RecyclerView.ViewHolder {
		public AllianceViewHolder(@NonNull View itemView) {
			super(itemView);
		}
	}
}
