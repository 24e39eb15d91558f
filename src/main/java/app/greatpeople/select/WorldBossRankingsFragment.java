/*
 * Abstract base for a world boss ranking screen, using the fixed ranking layout and a vertical
 * list with an empty-state text. initViews gives each header view, text or image, a click listener
 * that carries this fragment and a localized label. It also sets up the list, hides the footer and
 * registers the fragment as the controller's update listener. updateContent needs initViews to
 * have run first, because it clears the list that initViews creates. Subclasses provide the
 * name-column icon (called from initViews) and the header binding (called from updateContent).
 */
package app.greatpeople.select;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.dialog3.MapHoldingsController;
import app.fragments.BaseFragment;
import app.service.callbacks.WorldBossController;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;
import org.pelrirel.android.v6.util.LocaleManager;

public abstract class WorldBossRankingsFragment extends BaseFragment<WorldBossEntity, WorldBossController>
        implements MapHoldingsController.HoldingResultListener, View.OnClickListener {

    /**
     * Raw list of ranking rows. It is created in initViews and emptied by each updateContent, so
     * it is null before initViews runs.
     */
    public ArrayList rankingItems;
    public RecyclerView rankingsList;
    public int maxRank;

    // region VIEWS
    public TextView upperHeaderRank;
    public TextView upperHeaderPoints;
    public TextView upperHeaderHits;

    public View.OnClickListener headerClickListener;

    public Button rankButton;

    public TextView emptyView;
    // endregion

    // region BASE FRAGMENT CONTROLLERS
    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }
    // endregion

    // region BASE FRAGMENT IMPLEMENTATIONS
    @Override
    public final int getLayoutResId() {
        return R.layout.world_boss_ranking_view;
    }

    @Override
    public void initViews(View view) {
        upperHeaderPoints = view.findViewById(R.id.upper_header_points);
        // Each column header gets its own RankingHeaderClickListener built from this fragment and
        // the label for that column; the two image headers below go through the same method.
        setHeaderClick(upperHeaderPoints, getString(R.string.damage_done));

        upperHeaderHits = view.findViewById(R.id.upper_header_total_hits);
        setHeaderClick(upperHeaderHits, getString(R.string.total_missions));

        upperHeaderRank = view.findViewById(R.id.upper_header_rank);
        setHeaderClick(upperHeaderRank, getString(R.string.alliance_position));

        ImageView rankingImage = view.findViewById(R.id.rank);
        setHeaderClick(rankingImage, getString(R.string.profile_military_rank));

        ImageView pointsImage = view.findViewById(R.id.points);
        setHeaderClick(pointsImage, getString(R.string.points));

        ImageView nameImage = view.findViewById(R.id.name);
        // The name column's icon is handed to the subclass rather than given a header listener
        // here.
        initNameIcon(nameImage);

        rankingItems = new ArrayList();
        rankingsList = view.findViewById(R.id.world_boss_rankings_list);
        rankingsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        emptyView = view.findViewById(android.R.id.empty);
        emptyView.setText(getString(R.string.no_data_to_display));
        hideFooter();

        // This dereferences controller, so the controller must already be set when initViews runs.
        controller.updateListener = this;
    }

    public final void setHeaderClick(View view, final String text) {
        view.setOnClickListener(new RankingHeaderClickListener(this, text));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseFooterLayout = R.layout.world_boss_rankings_footer;
    }

    @Override
    public void updateContent() {
        bindHeaderInfo();
        // Both buttons are looked up again from the root view on every update, so getView must be
        // non-null here. This fragment is their click handler through View.OnClickListener.
        Button topBtn = getView().findViewById(R.id.top_btn);
        topBtn.setText(getString(R.string.top));
        topBtn.setOnClickListener(this);
        rankButton = getView().findViewById(R.id.rank_btn);
        rankButton.setText(getString(R.string.my_rank));
        rankButton.setOnClickListener(this);
        // Old rows are dropped on each update and nothing in this method refills them.
        rankingItems.clear();
    }
    // endregion

    public abstract void initNameIcon(ImageView nameImage);

    public abstract void bindHeaderInfo();

    /**
     * Returns the value as a share of the model's initial points with two decimals, or null when
     * that share is 0.01 percent or less.
     */
    public final String formatPercent(long value) {
        // Example: value 250 with initial points 1000 gives 25.0, formatted as 25.00. A value of 0
        // gives 0.0, which is not above 0.01, so the method returns null.
        float percent = value / (float) model.getInitialPoints() * 100;
        return percent > 0.01F ? LocaleManager.format("%.2f", percent) : null;
    }
}
