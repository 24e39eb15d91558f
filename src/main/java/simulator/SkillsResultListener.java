/*
 * Keeps the skill model, the army adapter and the row position given at construction. This lets a
 * dialog's result be written back and that row redrawn without any lookup.
 */
package simulator;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.SkillsModel;

/**
 * Applies the talent and level chosen in the dialog
 * to the skill model and refreshes its item
 */
public final class SkillsResultListener implements MessageDialog.ButtonListener {
    public final SkillsModel model;
    public final SimulatorArmyFragment.ArmyAdapter adapter;
    public final int position;

    public SkillsResultListener(SkillsModel skillsModel, SimulatorArmyFragment.ArmyAdapter parent, int position) {
        model = skillsModel;
        adapter = parent;
        this.position = position;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle extraBundle, int buttonId) {
        // Only button 111 applies the result; other buttons leave the model alone.
        if (buttonId == 111) {
            // A missing key yields null, which clears the talent or level on the model.
            String selectedTalentInfo = extraBundle.getString("selected_talent_key", null);
            String selectedLevel = extraBundle.getString("selected_level_key",null);
            model.setSelectedTalentInfo(selectedTalentInfo);
            model.setSelectedLevel(selectedLevel);

            // Only the row at position is rebound, not the whole list.
            adapter.notifyItemChanged(position);
        }
    }
}
