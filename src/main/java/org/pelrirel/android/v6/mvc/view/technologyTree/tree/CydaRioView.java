package org.pelrirel.android.v6.mvc.view.technologyTree.tree;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CydaRioBranchAdapter;
import app.adapters.CydaRioItemAdapter;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioItemModel;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioRequirementModel;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.cydaRio.CydaRioAsyncService;

import cydario.PagerButtonClickListener;
import cydario.PagerScrollListener;
import cydario.RequirementClickListener;
import cydario.TechItemClickListener;

import selvovio.CydaRioCallback;
import selvovio.CydaRioController;

/**
 * Hosts the tech tree screen: a horizontal pager of tech items above a vertical list of
 * requirement branches. setupTree must run before requestRequirements, which reads treeController.
 */
public class CydaRioView extends RelativeLayout {
    public static final int NO_LEVEL = 0;

    public ImageView leftArrow;
    public ImageView rightArrow;
    public RecyclerView pagerRecycler;
    public CydaRioItemAdapter pagerAdapter;
    public LinearLayoutManager pagerLayoutManager;
    public RecyclerView treeHolder;
    public CydaRioBranchAdapter treeAdapter;
    public RelativeLayout levelSelectHolder;

    public CydaRioController treeController;
    public int treeLevel;
    /**
     * Set when a requirement request starts; this class never clears it, so until something else
     * resets it every later requestRequirements call is ignored.
     */
    public boolean requestInProgress;
    public CydaRioItemModel selectedItem;
    public Button actionButton;

    public CydaRioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public CydaRioView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews();
    }

    /**
     * Inflates the layout into this view and wires listeners. The pager's layout manager and
     * adapter are left for setupTree, which has the items and level.
     */
    public final void setupViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.tech_tree, this, true);

        PagerButtonClickListener buttonListener = new PagerButtonClickListener(this);
        leftArrow = (ImageView) v.findViewById(R.id.btn_pager_left);
        leftArrow.setOnClickListener(buttonListener);
        // The left arrow starts hidden because the pager starts at its first item.
        leftArrow.setVisibility(View.INVISIBLE);
        rightArrow = (ImageView) v.findViewById(R.id.btn_pager_right);
        rightArrow.setOnClickListener(buttonListener);

        pagerRecycler = (RecyclerView) v.findViewById(R.id.pager_tech_tree);
        pagerRecycler.addOnScrollListener(new PagerScrollListener(this));

        levelSelectHolder = (RelativeLayout) v.findViewById(R.id.level_select_holder);

        treeHolder = (RecyclerView) v.findViewById(R.id.tree_holder);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        treeHolder.setLayoutManager(layoutManager);
        RequirementClickListener requirementClickListener = new RequirementClickListener(this);
        treeAdapter = new CydaRioBranchAdapter(requirementClickListener);
        treeHolder.setAdapter(treeAdapter);
    }

    /**
     * Drops the call while a request is already running, so repeated taps send one request at a
     * time.
     */
    public final void requestRequirements(final int id, final int level) {
        if (!requestInProgress) {
            requestInProgress = true;
            CydaRioAsyncService service = AsyncServiceFactory.createAsyncService(CydaRioAsyncService.class,
                    new CydaRioCallback(treeController, treeController.listener));
            service.loadRequirements(id, level);
        }
    }

    /**
     * Adds one branch per non-empty result, indexed by the current branch count. With two branches
     * shown, the new one gets index 2.
     */
    public final void appendRequirements(final CydaRioRequirementModel[] requirements) {
        if (requirements != null && requirements.length > 0) {
            int size = treeAdapter.levels.size();
            treeAdapter.levels.add(treeAdapter.new CydaRioLevel(size, requirements));
            treeAdapter.notifyDataSetChanged();
        }
        // Scrolls even when nothing was added. With no branches, the target is -1.
        treeHolder.smoothScrollToPosition(treeAdapter.levels.size() - 1);
    }

    /**
     * Replaces the pager adapter and layout manager on every call, and records the level the items
     * were built for.
     */
    public final void setupTree(CydaRioController treeController, CydaRioItemModel[] techItems, int level) {
        this.treeController = treeController;

        TechItemClickListener itemClickListener = new TechItemClickListener(this);
        pagerAdapter = new CydaRioItemAdapter(getContext(), techItems, itemClickListener, level);
        pagerLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        pagerRecycler.setLayoutManager(pagerLayoutManager);
        pagerRecycler.setAdapter(pagerAdapter);

        treeLevel = level;
    }

}
