/*
 * Selects a technology from the pager when its item is tapped and prepares the requirement tree
 * for it, using the tapped view's id as the index into the pager items. At tree level 1 it either
 * builds one button per available level, each handled by LevelButtonClickListener, or requests the
 * requirements straight away. At tree level 2 it appends the item's requirements directly.
 */
package techtree;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeItemEntity;
import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeItemModel;
import org.pelrirel.android.v6.mvc.view.technologyTree.tree.CydaRioView;

import app.adapters.TechTreeBranchAdapter;

public final class TechItemClickListener implements View.OnClickListener {
    public final CydaRioView treeView;

    public TechItemClickListener(CydaRioView techTreeView) {
        this.treeView = techTreeView;
    }

    @Override
    public final void onClick(View view) {
        int visibility = 0;
        TechTreeItemModel techTreeItemModel;
        int id = view.getId();
        TechTreeItemModel[] items = this.treeView.pagerAdapter.items;
        // If there are no items, or the id is past the end of them, there is no selection and the
        // tap is ignored.
        if (items == null || items.length <= id) {
            techTreeItemModel = null;
        } else {
            techTreeItemModel = items[id];
        }
        // Tapping the item that is already selected does nothing, so its tree and level buttons
        // are kept.
        if (techTreeItemModel != null && !techTreeItemModel.equals(this.treeView.selectedItem)) {
            this.treeView.selectedItem = techTreeItemModel;
            TechTreeBranchAdapter treeAdapter = this.treeView.treeAdapter;
            treeAdapter.levels.clear();
            treeAdapter.notifyDataSetChanged();
            // visibility stays 0 (View.VISIBLE) only when level buttons are built; every other
            // path sets it to 8, View.GONE.
            if (this.treeView.treeLevel == 1 && this.treeView.selectedItem != null) {
                Integer[] availableLevels = ((TechTreeItemEntity) this.treeView.selectedItem).getRequireAvailableLevels();
                if (availableLevels != null && availableLevels.length > 0) {
                    LinearLayout linearLayout = (LinearLayout) this.treeView.levelSelectHolder.findViewById(R.id.level_select_buttons_holder);
                    // Old buttons are removed before the new ones are added. All buttons share one
                    // listener, and each button's id is its level so that listener can read the
                    // level back.
                    linearLayout.removeAllViews();
                    LevelButtonClickListener levelButtonClickListener = new LevelButtonClickListener(this.treeView);
                    for (Integer num : ((TechTreeItemEntity) this.treeView.selectedItem).getRequireAvailableLevels()) {
                        Button button = new Button(this.treeView.getContext());
                        button.setText(String.format("%d", num));
                        button.setId(num.intValue());
                        button.setOnClickListener(levelButtonClickListener);
                        button.setBackgroundResource(R.drawable.choose_level);
                        button.setPadding(5, 5, 5, 5);
                        linearLayout.addView(button);
                    }
                } else {
                    // With no level choices, the requirements are requested at the item's own
                    // requirements level.
                    this.treeView.requestRequirements(((TechTreeItemEntity) this.treeView.selectedItem).getId(), ((TechTreeItemEntity) this.treeView.selectedItem).getRequirementsLevel());
                    visibility = 8;
                }
            } else {
                visibility = 8;
            }
            this.treeView.levelSelectHolder.setVisibility(visibility);
            // At tree level 2, the requirements held by the item itself are appended instead of
            // being requested by level.
            if (this.treeView.treeLevel == 2 && this.treeView.selectedItem != null) {
                this.treeView.appendRequirements(((TechTreeItemEntity) this.treeView.selectedItem).getRequirements());
            }
        }
    }
}
