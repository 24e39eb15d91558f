/*
 * Handles taps on the level buttons built by TechItemClickListener. It moves the highlighted
 * background to the tapped button and requests the selected item's requirements at that button's
 * level.
 */
package techtree;

import android.view.View;
import android.widget.Button;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeItemEntity;
import org.pelrirel.android.v6.mvc.view.technologyTree.tree.CydaRioView;

import app.adapters.TechTreeBranchAdapter;

public final class LevelButtonClickListener implements View.OnClickListener {
    public final CydaRioView treeView;

    public LevelButtonClickListener(CydaRioView techTreeView) {
        this.treeView = techTreeView;
    }

    @Override
    public final void onClick(View view) {
        // A tap on the button that is already active does nothing; otherwise the previous button,
        // if any, goes back to the plain background.
        if (this.treeView.actionButton == null || !this.treeView.actionButton.equals(view)) {
            if (this.treeView.actionButton != null) {
                this.treeView.actionButton.setBackgroundResource(R.drawable.choose_level);
            }
            this.treeView.actionButton = (Button) view;
            this.treeView.actionButton.setBackgroundResource(R.drawable.choose_level_clicked);
            TechTreeBranchAdapter treeAdapter = this.treeView.treeAdapter;
            treeAdapter.levels.clear();
            treeAdapter.notifyDataSetChanged();
            // The button id is the level number, because TechItemClickListener sets each button's
            // id from its level. The tree list is emptied and refreshed before the request is
            // made.
            this.treeView.requestRequirements(((TechTreeItemEntity) this.treeView.selectedItem).getId(), view.getId());
        }
    }
}
