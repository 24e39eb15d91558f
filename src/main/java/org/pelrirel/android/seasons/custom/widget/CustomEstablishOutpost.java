/*
 * A panel that lists building requirements above an establish button, enabled only when every
 * requirement is met. setRequirements passes the list through fillRequirements, which turns each
 * BuildRequirement into a BuildRequirementItem and recomputes allRequirementsMet. It then hands
 * the items to the requirements list and sets the button from that flag. The button's enabled
 * state is changed only in setRequirements.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.common.model.entity.BuildRequirement;
import org.pelrirel.android.seasons.R;

public class CustomEstablishOutpost extends RelativeLayout {

    private BuildRequirementsListView requirementsList;
    private Button establishButton;
    /**
     * Recomputed on each fillRequirements call.
     */
    private boolean allRequirementsMet;

    public CustomEstablishOutpost(Context context) {
        super(context);
        initViews();
    }

    public CustomEstablishOutpost(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CustomEstablishOutpost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomEstablishOutpost(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        if (isInEditMode()) {
            return;
        }
        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.view_establish_outpost, this, true);
        requirementsList = (BuildRequirementsListView) root.findViewById(R.id.requirements_list);
        establishButton = (Button) root.findViewById(R.id.btn_establish);
    }

    /**
     * An empty list gives no items and an enabled button, since the flag starts true.
     */
    public void setRequirements(List<BuildRequirement> requirements) {
        ArrayList<BuildRequirementItem> items = new ArrayList<>();
        fillRequirements(requirements, items);
        requirementsList.setItems(items);
        establishButton.setEnabled(allRequirementsMet);
    }

    public void setOnEstablishClicked(View.OnClickListener listener) {
        establishButton.setOnClickListener(listener);
    }

    private void fillRequirements(List<BuildRequirement> requirements, ArrayList<BuildRequirementItem> items) {
        allRequirementsMet = true;
        Integer requirementId;
        for (BuildRequirement req : requirements) {
            long capital;
            BuildRequirementItem item = new BuildRequirementItem();
            requirementId = req.getType();
            // Types 6, 7 and 8 become display types 100, 101 and 102 and carry a value: type 6
            // takes it from the level, 7 and 8 from the requirement's value. Any other type keeps
            // its number and carries the value as an id, plus the level.
            switch (requirementId) {
                case 6:
                    capital = req.getLevel();
                    item.setType(100);
                    item.setValue(capital);
                    item.setName(req.getName());
                    break;
                case 7:
                    capital = req.getValue();
                    item.setType(101);
                    item.setValue(capital);
                    item.setName(req.getName());
                    break;
                case 8:
                    capital = req.getValue();
                    item.setType(102);
                    item.setValue(capital);
                    item.setName(req.getName());
                    break;
                default:
                    item.setType(requirementId.intValue());
                    item.setId(req.getValue().longValue());
                    item.setLevel(req.getLevel());
                    item.setName(req.getName());
                    break;
            }
            // After one unmet requirement the flag stays false, and later ones are not read. For
            // example, met, unmet, met gives false.
            if (allRequirementsMet) {
                allRequirementsMet = req.isMet();
            }
            items.add(item);
        }
    }

    /**
     * Only stores the flag and does not touch the button. The next setRequirements call recomputes
     * it.
     */
    public void setIsAllRequiermentsMet(boolean allRequirementsMet) {
        this.allRequirementsMet = allRequirementsMet;
    }
}
