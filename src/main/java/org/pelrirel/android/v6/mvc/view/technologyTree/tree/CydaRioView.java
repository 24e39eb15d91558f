/*
 * A custom RelativeLayout that shows a tech tree: a horizontal pager of tech items above a
 * vertical list of requirement levels. The constructors inflate the layout and wire the arrows,
 * the pager scroll listener and the requirement list. setupTree must run next to supply the
 * controller, items and level, because requestRequirements reads treeController.
 * requestRequirements starts an async load whose callback goes to the controller's listener, and
 * appendRequirements adds the result as one more level. The requestInProgress flag blocks
 * overlapping requests, and nothing in this class clears it.
 */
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

import app.adapters.TechTreeBranchAdapter;
import app.adapters.TechTreeItemAdapter;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeItemModel;
import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeRequirementModel;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.techTree.TechTreeAsyncService;

import techtree.PagerButtonClickListener;
import techtree.PagerScrollListener;
import techtree.RequirementClickListener;
import techtree.TechItemClickListener;

import techtreecontrol.TechTreeCallback;
import techtreecontrol.TechTreeController;

public class CydaRioView extends RelativeLayout {
    public static final int NO_LEVEL = 0;

    public ImageView leftArrow;
    public ImageView rightArrow;
    public RecyclerView pagerRecycler;
    public TechTreeItemAdapter pagerAdapter;
    public LinearLayoutManager pagerLayoutManager;
    public RecyclerView treeHolder;
    public TechTreeBranchAdapter treeAdapter;
    public RelativeLayout levelSelectHolder;

    public TechTreeController treeController;
    public int treeLevel;
    /**
     * Set to true once a request starts. While it is true, requestRequirements does nothing.
     */
    public boolean requestInProgress;
    public TechTreeItemModel selectedItem;
    public Button actionButton;

    public CydaRioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public CydaRioView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews();
    }

    public final void setupViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view itself, so every findViewById below
        // searches this layout.
        View v = inflater.inflate(R.layout.tech_tree, this, true);

        // One listener instance serves both arrows. It is given this view so it can reach the
        // pager fields.
        PagerButtonClickListener buttonListener = new PagerButtonClickListener(this);
        leftArrow = (ImageView) v.findViewById(R.id.btn_pager_left);
        leftArrow.setOnClickListener(buttonListener);
        // Only the left arrow starts hidden; the right arrow keeps its layout visibility.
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
        // The requirement adapter exists from construction, so appendRequirements can use
        // treeAdapter even before setupTree runs.
        treeAdapter = new TechTreeBranchAdapter(requirementClickListener);
        treeHolder.setAdapter(treeAdapter);
    }

    public final void requestRequirements(final int id, final int level) {
        if (!requestInProgress) {
            requestInProgress = true;
            // The callback is built from treeController and its listener, so calling this before
            // setupTree throws a NullPointerException.
            TechTreeAsyncService service = AsyncServiceFactory.createAsyncService(TechTreeAsyncService.class,
                    new TechTreeCallback(treeController, treeController.listener));
            service.loadRequirements(id, level);
        }
    }

    public final void appendRequirements(final TechTreeRequirementModel[] requirements) {
        // Null or empty input adds no level, but the list still scrolls to the end below.
        if (requirements != null && requirements.length > 0) {
            int size = treeAdapter.levels.size();
            // TechTreeLevel is an inner class of the adapter, hence treeAdapter.new. Its index is
            // the current count, so with two levels the new one gets index 2 and lands at position
            // 2.
            treeAdapter.levels.add(treeAdapter.new TechTreeLevel(size, requirements));
            treeAdapter.notifyDataSetChanged();
        }
        // Scrolls to the newest level so it comes into view.
        treeHolder.smoothScrollToPosition(treeAdapter.levels.size() - 1);
    }

    public final void setupTree(TechTreeController treeController, TechTreeItemModel[] techItems, int level) {
        this.treeController = treeController;

        TechItemClickListener itemClickListener = new TechItemClickListener(this);
        pagerAdapter = new TechTreeItemAdapter(getContext(), techItems, itemClickListener, level);
        // The pager scrolls horizontally and is not reversed. The manager is kept in a field
        // rather than as a local.
        pagerLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        pagerRecycler.setLayoutManager(pagerLayoutManager);
        pagerRecycler.setAdapter(pagerAdapter);

        // Stores the level passed in, which is the same level the pager adapter was built with.
        treeLevel = level;
    }

}
