package app.terrain;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;

import org.pelrirel.android.seasons.R;

import app.adapters.ItemAdapter;
import app.adapters.TerrainBonus;
import app.dialog.GlobalMapDialog;
import app.mvc.controller.Controller;
import app.ui.pages.ActivityTerrainBonusProvider;

/**
 * Global map dialog for a holding that stands on a terrain. Once the subclass has filled its own
 * content it shows the terrain description and bonuses and, when the holding has one, the special
 * resource, the way the annex province screen does.
 */
public abstract class TerrainDialogBase<E extends Serializable, C extends Controller> extends GlobalMapDialog<E, C> {

	public abstract TerrainBonus[] getTerrainBonuses();

	public abstract String getTerrainDescription();

	public abstract boolean hasSpecialResource();

	public abstract String getSpecialResourceName();

	public abstract int getSpecialResourceId();

	public abstract String getSpecialResourceDescription();

	@Override
	public void onContentCreated(View content) {
		super.onContentCreated(content);
		((TextView) content.findViewById(R.id.terrain_description)).setText(getTerrainDescription());
		ListView bonusesList = (ListView) content.findViewById(R.id.terrain_bonuses_list);
		bonusesList.setAdapter(new ItemAdapter<>(getActivity(), new ActivityTerrainBonusProvider(getActivity()),
				getTerrainBonuses()));
		View specialResourceLayout = content.findViewById(R.id.special_resource_layout);
		if (!hasSpecialResource()) {
			specialResourceLayout.setVisibility(View.GONE);
		} else {
			specialResourceLayout.setVisibility(View.VISIBLE);
			((TextView) specialResourceLayout.findViewById(R.id.special_resource_name)).setText(getSpecialResourceName());
			((TextView) specialResourceLayout.findViewById(R.id.special_resource_description))
					.setText(getSpecialResourceDescription());
			showSpecialResource(getSpecialResourceId());
		}
	}
}
