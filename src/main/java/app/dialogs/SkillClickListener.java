/*
 * Handles a row click in the talent list. It makes the row's skill the adapter's selection and
 * rebinds every row, so only that row's radio button is checked. Clicking the skill that is
 * already selected, matched by id, does nothing.
 */
package app.dialogs;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.greatpeople.creategreatepeople.GreatManEntity;

public final class SkillClickListener implements View.OnClickListener {

    public final TalentSelectDialog.TalentAdapter adapter;
    public final GreatManEntity.Skill skill;

    public SkillClickListener(TalentSelectDialog.TalentAdapter adapter, GreatManEntity.Skill skill) {
        this.adapter = adapter;
        this.skill = skill;
    }

    @Override
    public final void onClick(View view) {
        GreatManEntity.Skill s = adapter.selectedSkill;
        if (s != null && s.getId() == skill.getId()) return;

        adapter.selectedSkill = skill;

        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }
}
