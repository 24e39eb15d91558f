/*
 * Grid screen that lists the generals held in the fragment's AttackGeneralEntity model and lets
 * the user choose one. loadItems supplies the generals array, and bindItemView fills each cell's
 * person view and wires its reload icon to GeneralClickListener. That listener calls
 * selectGeneral, which writes the chosen id into the fragment params and refreshes. The grid's own
 * select and deselect callbacks do nothing here, so a choice is made only through the reload icon.
 */
package simulator;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.greatpeoplecallbacks.GreatPersonProfilePage;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackGeneralEntity;
import org.pelrirel.android.v6.mvc.view.GridSelectionFragment;

public class GeneralsFragment extends GridSelectionFragment {

    @Override
    public final String getTitleText() {
        return getLabel(R.string.command_center_attack_general);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final String getEmptyText() {
        return getLabel(R.string.command_center_attack_empty_generals_view);
    }
    
    @Override
    public final int getColumnCount() {
        // Despite its name, GridSelectionFragment.initViews inflates each cell from the layout id
        // returned here.
        return R.layout.grid_general_governor;
    }

    @Override
    public final String getTitle() {
        AttackGeneralEntity generalModel = (AttackGeneralEntity) model;
        AttackGeneralEntity.GeneralsItem[] items = generalModel == null ? null : generalModel.getGenerals();
        
        // With no model or no generals array the title is null; otherwise the select prompt is
        // shown.
        return items == null ? null : getLabel(R.string.command_center_attack_general_select);
    }

    @Override
    public final Object[] loadItems() {
        // get items to show in list
        AttackGeneralEntity generalsEntity = (AttackGeneralEntity) model;

        // Returns null while no model is set.
        return generalsEntity == null ? null : generalsEntity.getGenerals();
    }

    @Override
    public final void onItemDeselected(View view, Object item) {
    }

    @Override
    public final void onItemSelected(Object item) {
        AttackGeneralEntity.GeneralsItem general = (AttackGeneralEntity.GeneralsItem) item;
    }

    @Override
    public final void bindItemView(View view, int position, Object item) {
        final AttackGeneralEntity.GeneralsItem general = (AttackGeneralEntity.GeneralsItem) item;
        final MeldeNorView personView = view.findViewById(R.id.generals_governors_person_view);
        // The controller is cast to GreatPersonProfilePage, so binding throws ClassCastException
        // if it does not implement it.
        personView.setOnGreatPersonClickController((GreatPersonProfilePage) controller);
        personView.setIsGeneral(true);
        personView.setPerson(general, general.isEmperor());
        personView.showAddButton();

        ImageView reloadButton = personView.findViewById(R.id.person_reload);
        reloadButton.setOnClickListener(new GeneralClickListener(this, general));

    }

    /**
     * Stores the chosen general's id in the request
     * params and refreshes the view
     *
     * @param fragment -- {@link GeneralsFragment}
     */
    public static void selectGeneral(GeneralsFragment fragment,
                                      AttackGeneralEntity.GeneralsItem item) {
        // Params are created only when missing, so an existing bundle keeps its other entries. The
        // id then overwrites any earlier choice under the same key before refresh.
        if (fragment.params == null) {
            fragment.params = new Bundle();
        }

        // pass selected item as param
        fragment.params.putInt("choosen_general", item.getId());

        fragment.refresh();
    }
}
