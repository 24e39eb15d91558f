/*
 * Shared base of the economic and military tech tree tabs. It shows the tech tree layout and
 * builds the tree from the model's items, passing 1 where UnitsTechTreeFragment passes 2. It also
 * registers itself as the controller's update listener, so TechTreeCallback hands requirement
 * results to onHoldingResult. Non-empty requirements are appended to the tree. An empty result
 * clears the selection on the last level, scrolls there and shows the entity's messages.
 */
package techtree;

import android.os.Bundle;
import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.Message;
import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeModel;
import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeRequirementModel;
import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeRequirementsEntity;
import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeRequirementsModel;
import org.pelrirel.android.v6.mvc.view.technologyTree.tree.CydaRioView;

import app.adapters.TechTreeBranchAdapter;
import app.fragments.BaseFragment;
import app.dialog3.MapHoldingsController;
import techtreecontrol.TechTreeController;

public abstract class TechTreeItemFragment<E extends TechTreeModel, C extends TechTreeController> extends BaseFragment<E, C> implements MapHoldingsController.HoldingResultListener {
    public CydaRioView treeView;

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_tech_tree;
    }

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        this.treeView = (CydaRioView) view.findViewById(R.id.tech_tree);
        ((TechTreeController) this.controller).updateListener = this;
    }

    @Override
    public final void updateContent() {
        this.treeView.setupTree((TechTreeController) this.controller, ((TechTreeModel) this.model).getItems(), 1);
    }

    @Override
    public final void onHoldingResult(Bundle bundle, Object obj) {
        onDetached();
        // Null and results of any other type are ignored after onDetached has run.
        if (obj != null && (obj instanceof TechTreeRequirementsEntity)) {
            // Flips, rather than sets, the tree's in-progress flag on every requirements result,
            // whether or not it has requirements.
            this.treeView.requestInProgress = !this.treeView.requestInProgress;
            TechTreeRequirementModel[] requirements = ((TechTreeRequirementsModel) obj).getRequirements();
            if (requirements == null || requirements.length <= 0) {
                CydaRioView techTreeView = this.treeView;
                TechTreeBranchAdapter techTreeBranchAdapter = techTreeView.treeAdapter;
                // Setting selectedIndex to -1 on the last level clears its selection; skipped when
                // there are no levels.
                if (!(techTreeBranchAdapter.levels == null || techTreeBranchAdapter.levels.isEmpty())) {
                    techTreeBranchAdapter.levels.get(techTreeBranchAdapter.levels.size() - 1).selectedIndex = -1;
                    techTreeBranchAdapter.notifyDataSetChanged();
                }
                techTreeView.treeHolder.smoothScrollToPosition(techTreeView.treeAdapter.levels.size() - 1);
                BaseEntity techTreeRequirementsEntity = (TechTreeRequirementsEntity) obj;
                // A type-2 message with the no-requirements text is added only when the entity has
                // none of its own, so handleEntityMessages always has something to show.
                if (!techTreeRequirementsEntity.hasMessages()) {
                    Message message = new Message();
                    message.setType(2);
                    message.setText(getString(R.string.str_no_requirements));
                    techTreeRequirementsEntity.setMessages(new Message[]{message});
                }
                handleEntityMessages(techTreeRequirementsEntity);
                return;
            }
            // Non-empty requirements are appended with no selection reset, scrolling or message.
            this.treeView.appendRequirements(requirements);
        }
    }
}
