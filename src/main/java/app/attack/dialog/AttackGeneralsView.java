/*
 * Shows the generals from an AttackGeneralEntity model as a grid of person views. Each cell is
 * bound to its GeneralsItem, and the cell's reload image gets its own click listener. A click on
 * that image goes through selectGeneral, which writes the general's id and a flag into the
 * inherited params bundle and then refreshes this fragment.
 */
package app.attack.dialog;

import android.view.View;
import android.widget.ImageView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackGeneralEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackGeneralEntity.GeneralsItem;
import org.pelrirel.android.v6.mvc.view.GridSelectionFragment;
import app.greatpeoplecallbacks.GreatPersonProfilePage;

public class AttackGeneralsView extends GridSelectionFragment {

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.command_center_attack_general);
	}

	@Override
	public final String getEmptyText() {
		return getLabel(R.string.command_center_attack_empty_generals_view);
	}

	@Override
	public final int getColumnCount() {
		return R.layout.grid_general_governor;
	}

	
	@Override
	public final String getTitle() {
		// The selection title appears only when both the model and its generals array are
		// non-null; otherwise it returns null.
		return model != null && ((AttackGeneralEntity) model).getGenerals() != null ? getLabel(R.string.command_center_attack_general_select) : null;
	}

	@Override
	public final Object[] loadItems() {
		// Without a model this returns null, not an empty array.
		return (AttackGeneralEntity) model == null ? null : ((AttackGeneralEntity) model).getGenerals();
	}

	@Override
	public final void onItemSelected(Object item) {
		GeneralsItem generalItem = (GeneralsItem) item;
	}

	@Override
	public final void onItemDeselected(View itemView, Object item) {
		GeneralsItem generalItem = (GeneralsItem) item;
	}

	@Override
	public final void bindItemView(View view, int position, Object item) {
		final GeneralsItem generalItem = (GeneralsItem) item;
		MeldeNorView personView = (MeldeNorView) view.findViewById(R.id.generals_governors_person_view);
		// The controller must be a GreatPersonProfilePage, or this cast throws ClassCastException
		// during binding.
		personView.setOnGreatPersonClickController((GreatPersonProfilePage) controller);
		personView.setIsGeneral(true);
		personView.setPerson(generalItem, generalItem.isEmperor());
		personView.showAddButton();
		ImageView changeGeneral = (ImageView) personView.findViewById(R.id.person_reload);
		// A new listener is made on every bind, so a recycled cell always acts on the item it was
		// last bound to.
		changeGeneral.setOnClickListener(new GeneralItemClickListener(this, generalItem));
	}
	
	/**
	 * Because the class is static, it holds the fragment only through the explicit view field.
	 */
	private static class GeneralItemClickListener implements View.OnClickListener {

		private AttackGeneralsView view;
		private GeneralsItem item;
		
		public GeneralItemClickListener(AttackGeneralsView view, GeneralsItem item) {
			this.view = view;
			this.item = item;
		}
		
		@Override
		public void onClick(View v) {
			AttackGeneralsView.selectGeneral(view, item);
		}
		
		
	}

	// Passes the chosen general on through the view's params and refreshes it
	public static void selectGeneral(AttackGeneralsView view, GeneralsItem generalsItem) {
		// The id and flag are written before refresh, so the refresh already sees them in params.
		view.params.putInt("attack_general_id", generalsItem.getId());
		view.params.putBoolean("from_attack_general_view", true);
		view.refresh();
	}
}
