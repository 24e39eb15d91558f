package cydario;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioRequirementModel;
import org.pelrirel.android.v6.mvc.view.technologyTree.tree.CydaRioView;

/**
 * Drills into a requirement stored as the view's tag.
 */
public final class RequirementClickListener implements View.OnClickListener {
    public final CydaRioView treeView;

    public RequirementClickListener(CydaRioView cydaRioView) {
        this.treeView = cydaRioView;
    }

    @Override
    public final void onClick(View view) {
        CydaRioRequirementModel cydaRioRequirementModel = (CydaRioRequirementModel) view.getTag();
        // Views without a tag are ignored.
        if (cydaRioRequirementModel != null) {
            this.treeView.requestRequirements(cydaRioRequirementModel.getId(), cydaRioRequirementModel.getLevel());
        }
    }
}
