/*
 * An info dialog subclass whose requirement hooks return 0, 0 and null for every item. Because of
 * this, each requirement the base dialog lists has no icon id, a count of zero and a null name.
 */
package commandcenter.deployment;

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity;
import org.pelrirel.android.v6.mvc.view.barracks.UnitInfoDialog;

public class UnitRequirementDialog extends UnitInfoDialog {

    @Override
    public final int getItemIconId(BarracksRecruitEntity.GroupsItem.UnitsItem.RequirementsItem item) {
        return 0;
    }

    @Override
    public final int getItemCount(BarracksRecruitEntity.GroupsItem.UnitsItem.RequirementsItem item) {
        return 0;
    }

    @Override
    public final String getItemName(BarracksRecruitEntity.GroupsItem.UnitsItem.RequirementsItem item) {
        return null;
    }
}
