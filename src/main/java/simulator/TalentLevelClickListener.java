/*
 * Opens a dialog for setting a skill's talent and level. On click it takes the SkillsModel at the
 * stored position, looks up the matching GeneralSkill and its icon bitmap, and shows a
 * SkillsDialog built from them. The dialog's callback is a SkillsResultListener bound to the same
 * model, adapter and position. Nothing happens without an item listener.
 */
package simulator;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.SkillsModel;
import org.pelrirel.android.v6.util.BitmapHelper;
import app.ui.helpers.AppHelper;

public final class TalentLevelClickListener implements View.OnClickListener {

    public final SimulatorArmyFragment.ArmyAdapter adapter;
    public final int position;

    public TalentLevelClickListener(SimulatorArmyFragment.ArmyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SimulatorArmyFragment.ArmyAdapter.ItemListener listener = adapter.listener;
        if (listener != null) {
            ActionResultListener fragment = (ActionResultListener) listener;
            List<Serializable> items = adapter.items;
            int pos = position;
            // The row must hold a SkillsModel; its id keys both the skill map lookup and the icon
            // lookup.
            SkillsModel skillsModel = (SkillsModel) items.get(pos);
            SimulatorArmyFragment simulator = fragment.parent;
            SimulatorEntity.GeneralSkill skill = simulator.getGeneralSkills().get(skillsModel.getId());
            // The ids emperor, heir and disgraceful are treated as non-talents: their icon is
            // loaded with isTalent false and the dialog hides its talent controls.
            boolean isTalent = !skillsModel.getId().equals("emperor") && !skillsModel.getId()
                    .equals("heir") && !skillsModel.getId().equals("disgraceful");
            Bitmap bmp = BitmapHelper.getSkillDrawable(simulator.getContext(),
                    skillsModel.getId(), isTalent).getBitmap();
            // Arguments give the dialog a positive select button; the skill name as title and the
            // scrollable layout are added next.
            Bundle args = AppHelper.buildBundle("positive_bnt_txt_id", R.string.attack_select,
                            "positive_bnt", true);
            args.putString("title_txt", skill.getName());
            args.putInt("layout_r_id_scrollable", R.layout.simulator_talent_and_level_dialog);
            SkillsDialog dialog = DialogFactory.instantiate(SkillsDialog.class, args, null);
            // These fields are set directly on the new instance before show, so the dialog has
            // them when it is displayed.
            dialog.skill = skill;
            dialog.skillsModel = skillsModel;
            dialog.skillImage = bmp;
            dialog.hideTalents = !isTalent;
            dialog.callback = new SkillsResultListener(skillsModel, adapter, pos);
            // The dialog is shown through the simulator fragment's child fragment manager under a
            // fixed tag.
            dialog.show(simulator.getChildFragmentManager(), "set_talent_and_level");
        }
    }
}
