/*
 * Standalone tech tree screen titled with the units string. It uses the same layout and tree view
 * as the tab fragments, but builds the tree from the model's items with 2 as the third argument.
 * initViews registers it as the controller's update listener, so results passed through
 * TechTreeCallback arrive in onHoldingResult. There, requirements are appended to the tree. An
 * empty result shows the entity's messages instead, unlike TechTreeItemFragment without touching
 * the in-progress flag, selection or scroll position.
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
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.technologyTree.tree.CydaRioView;

import app.dialog3.MapHoldingsController;
import techtreecontrol.TechTreeController;

public class UnitsTechTreeFragment extends AbstractView<TechTreeModel, TechTreeController> implements MapHoldingsController.HoldingResultListener {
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
    public final String getTitleText() {
        return getString(R.string.units);
    }

    @Override
    public final void initViews(View view) {
        this.treeView = (CydaRioView) view.findViewById(R.id.tech_tree);
        // Results from TechTreeCallback reach this fragment only after this assignment.
        this.controller.updateListener = this;
    }

    @Override
    public final void onHoldingResult(Bundle bundle, Object obj) {
        // Runs on every result, including null and non-requirements ones, before any check.
        onLanguageChanged();
        if (obj != null && (obj instanceof TechTreeRequirementsEntity)) {
            TechTreeRequirementModel[] requirements = ((TechTreeRequirementsModel) obj).getRequirements();
            if (requirements == null || requirements.length <= 0) {
                BaseEntity techTreeRequirementsEntity = (TechTreeRequirementsEntity) obj;
                // When the entity has no messages, a type-2 no-requirements message is added so
                // the user still sees a reply.
                if (!techTreeRequirementsEntity.hasMessages()) {
                    Message message = new Message();
                    message.setType(2);
                    message.setText(getString(R.string.str_no_requirements));
                    techTreeRequirementsEntity.setMessages(new Message[]{message});
                }
                handleEntityMessages(techTreeRequirementsEntity);
                return;
            }
            this.treeView.appendRequirements(requirements);
        }
    }

    @Override
    public final void updateContent() {
        this.treeView.setupTree(this.controller, this.model.getItems(), 2);
    }
}
