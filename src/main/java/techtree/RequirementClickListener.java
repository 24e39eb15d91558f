/*
 * Moves on to a requirement's own requirements when a requirement view is tapped, reading the
 * requirement from the view's tag.
 */
package techtree;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeRequirementModel;
import org.pelrirel.android.v6.mvc.view.technologyTree.tree.CydaRioView;

public final class RequirementClickListener implements View.OnClickListener {
    public final CydaRioView treeView;

    public RequirementClickListener(CydaRioView techTreeView) {
        this.treeView = techTreeView;
    }

    @Override
    public final void onClick(View view) {
        TechTreeRequirementModel techTreeRequirementModel = (TechTreeRequirementModel) view.getTag();
        // Views without a requirement tag are ignored; otherwise the request uses that
        // requirement's id and level.
        if (techTreeRequirementModel != null) {
            this.treeView.requestRequirements(techTreeRequirementModel.getId(), techTreeRequirementModel.getLevel());
        }
    }
}
