/*
 * Shows a holding's special resources as a list. initViews finds the container and fetches a
 * layout inflater. updateContent then rebuilds the list from the model, inflating one row per
 * resource followed by a delimiter line. The title comes from the special_resources string, and
 * the view reports that it does not handle back itself.
 */
package app.throne5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.mvc.controller.SimpleController;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.thronehall.specialresources.ThroneHallSpecialResourcesEntity;
import org.pelrirel.android.v6.mvc.entity.thronehall.specialresources.ThroneHallSpecialResourcesEntity.SpecialResourcesItem;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.GameIconResolver;

public class ThroneHallSpecialResourcesView extends
	AbstractView<ThroneHallSpecialResourcesEntity, SimpleController> {

    /**
     * Parent for the rows; found in initViews and emptied on each update.
     */
    public LinearLayout resourceContainer;
    /**
     * Holds the model's items from the latest updateContent call.
     */
    public SpecialResourcesItem[] resourceItems;
    public LayoutInflater inflater;

    @Override
    public final int getLayoutId() {
	return R.layout.special_resources_layout;
    }

    @Override
    public final void initViews(View view) {
	// Both fields set here are dereferenced in updateContent, so initViews must run first, against
	// a layout that holds the container id.
	resourceContainer = (LinearLayout) view
		.findViewById(R.id.layout_holding_special_resources);
	inflater = (LayoutInflater) getActivity().getSystemService(
		Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final String getTitleText() {
	return getLabel(R.string.special_resources);
    }

    @Override
    public final void updateContent() {
	resourceItems = model.getSpecialResources();
	resourceContainer.removeAllViews();
	// Each item adds two children, a row and a delimiter, so three items give six children and the
	// last row is also followed by a delimiter; an empty array leaves the container empty.
	for (int i = 0; i < resourceItems.length; i++) {
	    // Rows are inflated with no parent and then added. The bonus text joins percent and name,
	    // so 15 and a name N give "15 %  N", and the distance is prefixed with the localized
	    // distance label.
	    View resourceView = inflater.inflate(
		    R.layout.view_for_special_resource, null);
	    ((ImageView) resourceView.findViewById(R.id.resource_img))
		    .setImageResource(GameIconResolver
			    .getSpecialResourceIcon(resourceItems[i].getId()));
	    ((TextView) resourceView.findViewById(R.id.resource_name))
		    .setText(resourceItems[i].getName());
	    ((TextView) resourceView.findViewById(R.id.resource_bonus))
		    .setText(resourceItems[i].getBonusPercent() + " %  "
			    + resourceItems[i].getBonusName());
	    ((TextView) resourceView.findViewById(R.id.resource_location))
		    .setText(resourceItems[i].getHolding());
	    ((TextView) resourceView.findViewById(R.id.resource_distance))
		    .setText(getLabel(R.string.distance) + ": "
			    + resourceItems[i].getDistance());
	    // Rows are appended to the container, which is cleared before the loop.
	    resourceContainer.addView(resourceView);
	    resourceContainer.addView(inflater.inflate(
		    R.layout.basic_line_delimiter, null));
	}
    }

    @Override
    public final boolean handlesBack() {
	// Reports that this view does not handle back presses itself.
	return false;
    }
}
