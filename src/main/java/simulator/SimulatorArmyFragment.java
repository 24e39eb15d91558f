/*
 * Shows each side's general and chosen skills in two RecyclerViews and keeps them in step with the
 * fragment's stored generals and skill lists. updateContent seeds the generals from the model
 * once. syncSkillList then rebuilds a side's SkillsModel list from its general, and
 * rebuildLeftList or rebuildRightList turns that list into adapter rows. A general delivered to
 * onHoldingResult replaces one side and resyncs it. Clicks open dialogs whose listeners receive
 * the side flag.
 */
package simulator;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.mvc.controller.Controller;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.GeneralInfoEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ChooseTalentItem;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.SkillsModel;
import org.pelrirel.android.v6.util.BitmapHelper;

/**
 * Simulator tab with the general and the general's skills of both sides. Each list shows the
 * general in row 0 and one skill per further row.
 */
public class SimulatorArmyFragment extends SimulatorBaseFragment {

    /**
     * Both adapters are created lazily on the first rebuild and reused afterwards.
     */
    public ArmyAdapter leftAdapter;
    public ArmyAdapter rightAdapter;

    /** Cleared after the first update so the generals are read from the model only once. */
    public boolean initialLoad = true;

    /**
     * Adapter for one side: row 0 is the GeneralInfo (possibly null), the rest SkillsModels.
     */
    public static final class ArmyAdapter extends RecyclerView.Adapter {

        /** Marks the receiver of the row clicks; the click listeners cast it to what they need. */
        public interface ItemListener {
        }

        public final LayoutInflater inflater;
        public List<Serializable> items;
        public final ItemListener listener;
        public final boolean isLeftSide;

        public ArmyAdapter(Context context, List<Serializable> items, ItemListener listener,
                boolean isLeftSide) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.items = items;
            this.listener = listener;
            this.isLeftSide = isLeftSide;
        }

        @Override
        public final int getItemCount() {
            // A null item list shows no rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public final int getItemViewType(int position) {
            // Type 0 picks the general layout in onCreateViewHolder and type 1 the skill layout,
            // so row 0 must always hold the general slot.
            return position == 0 ? 0 : 1;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View view = holder.itemView;
            TextView name = view.findViewById(R.id.name);
            if (position == 0) {
                // Row 0 may hold null when a side has no general; casting null is allowed, and the
                // null branch shows a placeholder title.
                SimulatorEntity.GeneralInfo info = (SimulatorEntity.GeneralInfo) items.get(0);
                if (info != null) {
                    name.setText(info.getName());
                } else {
                    name.setText(R.string.simulator_generals);
                }
                name.setOnClickListener(new ProfileClickListener(this, position));
                view.findViewById(R.id.choose_general).setOnClickListener(
                        new AttackGeneralClickListener(this, position));
                view.findViewById(R.id.clear_skills).setOnClickListener(
                        new ClearSkillsClickListener(this, position));
            } else {
                SkillsModel skill = (SkillsModel) items.get(position);
                // The fragment is reached through the listener, which must be an
                // ActionResultListener. getGeneralSkills builds a fresh map on every skill-row
                // bind.
                SimulatorEntity.GeneralSkill info = ((ActionResultListener) listener).parent
                        .getGeneralSkills().get(skill.getId());
                // If the default parameters lack the id, the raw id is shown. For example, an
                // unknown id with selected level 3 reads as the id followed by " 3".
                String label = info == null ? skill.getId() : info.getName();
                if (skill.getSelectedLevel() != null) {
                    label += " " + skill.getSelectedLevel();
                }
                name.setText(label);
                // These three ids are drawn as non-talent skills; every other id is drawn as a
                // talent.
                boolean isTalent = !skill.getId().equals("emperor") && !skill.getId().equals("heir")
                        && !skill.getId().equals("disgraceful");
                ImageView image = view.findViewById(R.id.skill_image);
                image.setImageDrawable(BitmapHelper.getSkillDrawable(inflater.getContext(),
                        skill.getId(), isTalent));
                image.setOnClickListener(new TalentLevelClickListener(this, position));
                view.findViewById(R.id.close_button).setOnClickListener(
                        new RemoveSkillClickListener(this, position));
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(viewType == 0 ? R.layout.simulator_general_item
                    : R.layout.simulator_skill_item, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to
            // wrap the inflated view.
            return new RecyclerView.ViewHolder(view) {
            };
        }
    }

    /**
     * Returns the same controller as getControllerOther, but takes the fragment as an argument.
     */
    public static Controller getControllerAlt(SimulatorArmyFragment fragment) {
        return fragment.controller;
    }

    public final Controller getControllerOther() {
        return controller;
    }

    /** General skills of the default parameters by id. */
    public final Map<String, SimulatorEntity.GeneralSkill> getGeneralSkills() {
        // A new map is built on each call. A null skills array gives an empty map, and a repeated
        // id keeps the later entry.
        HashMap<String, SimulatorEntity.GeneralSkill> skills = new HashMap<>();
        SimulatorEntity.GeneralSkill[] all = model.getParameters().getGeneralSkills();
        if (all != null) {
            for (SimulatorEntity.GeneralSkill skill : all) {
                skills.put(skill.getId(), skill);
            }
        }
        return skills;
    }

    /**
     * Fills one side's skill list from its general: one entry per skill the general has, with
     * the general's level and talent for it.
     */
    public final void syncSkillList(boolean left) {
        // The left side pairs the inverted skill list with getGeneralInfo; the right side pairs
        // the plain list with getOppositeGeneralInfo.
        List<SkillsModel> skills = left ? getInvertedSkillList(attackerSide, swapped)
                : getSkillList(attackerSide, swapped);
        SimulatorEntity.GeneralInfo general = left ? getGeneralInfo(attackerSide, swapped)
                : getOppositeGeneralInfo(attackerSide, swapped);
        // The list is cleared first, so a null general or a general with null skills leaves that
        // side with no skills.
        skills.clear();
        if (general != null && general.getSkills() != null) {
            Map<String, SimulatorEntity.GeneralSkill> generalSkills = getGeneralSkills();
            HashMap<String, String> talents = general.getTalents();
            for (Map.Entry<String, String> entry : general.getSkills().entrySet()) {
                SimulatorEntity.GeneralSkill skill = generalSkills.get(entry.getKey());
                // A skill the general has but the default parameters lack is dropped. The talent
                // is null when the general has no talents map or no entry for that id.
                if (skill != null) {
                    skills.add(new SkillsModel(skill, entry.getValue(),
                            talents == null ? null : talents.get(entry.getKey())));
                }
            }
        }
        // The rows are rebuilt here, because the adapter holds its own list copied from the skill
        // list.
        if (left) {
            rebuildLeftList();
        } else {
            rebuildRightList();
        }
    }

    public final void rebuildLeftList() {
        List<Serializable> items = new ArrayList<>();
        // The general always goes first, even when null, so the skill rows start at position 1 as
        // onBindViewHolder expects.
        items.add(getGeneralInfo(attackerSide, swapped));
        items.addAll(getInvertedSkillList(attackerSide, swapped));
        // The first call creates the adapter and attaches it to attackerList. Later calls only
        // swap the items and notify, so the same ActionResultListener stays in use.
        if (leftAdapter == null) {
            leftAdapter = new ArmyAdapter(getContext(), items, new ActionResultListener(this, true), true);
            attackerList.setAdapter(leftAdapter);
        } else {
            leftAdapter.items = items;
            leftAdapter.notifyDataSetChanged();
        }
    }

    public final void rebuildRightList() {
        List<Serializable> items = new ArrayList<>();
        items.add(getOppositeGeneralInfo(attackerSide, swapped));
        items.addAll(getSkillList(attackerSide, swapped));
        // Mirrors the left side but attaches to defenderList with a right-side listener.
        if (rightAdapter == null) {
            rightAdapter = new ArmyAdapter(getContext(), items, new ActionResultListener(this, false), false);
            defenderList.setAdapter(rightAdapter);
        } else {
            rightAdapter.items = items;
            rightAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void updateContent() {
        super.updateContent();
        // Generals are read from the model only on the first update, so a general later set by
        // onHoldingResult is not overwritten by a refresh.
        if (initialLoad) {
            generalInfoA = model.getAttacker() == null ? null : model.getAttacker().getGeneral();
            generalInfoB = model.getDefender() == null ? null : model.getDefender().getGeneral();
            // Both sides are synced before the flag is cleared. Each sync already rebuilds its
            // list, so on the first update each list is built twice.
            syncSkillList(true);
            syncSkillList(false);
            initialLoad = false;
        }
        // Runs on every update to pick up changes to the stored generals and skill lists.
        rebuildLeftList();
        rebuildRightList();
    }

    /** A general loaded for one side replaces that side's general and skills. */
    @Override
    public final void onHoldingResult(Bundle bundle, Object holdingData) {
        super.onHoldingResult(bundle, holdingData);
        // Both a GeneralInfoEntity and a bundle are needed. A missing side key reads as false,
        // which is treated as the right side.
        if (holdingData instanceof GeneralInfoEntity && bundle != null) {
            boolean left = bundle.getBoolean("choosen_general_for_left_side");
            SimulatorEntity.GeneralInfo info = ((GeneralInfoEntity) holdingData).getGeneralInfo();
            // The bundle's side is mapped through isLeftA, so the general lands in generalInfoA or
            // generalInfoB depending on attackerSide and swapped. syncSkillList then uses the
            // bundle's own flag.
            if (left == isLeftA(attackerSide, swapped)) {
                generalInfoA = info;
            } else {
                generalInfoB = info;
            }
            syncSkillList(left);
        }
    }

    @Override
    public final void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.add_attacker_item || view.getId() == R.id.add_defender_item) {
            boolean left = view.getId() == R.id.add_attacker_item;
            List<SkillsModel> skills = left ? getInvertedSkillList(attackerSide, swapped)
                    : getSkillList(attackerSide, swapped);
            ArrayList<ChooseTalentItem> talents = new ArrayList<>();
            // One entry is offered per skill in the default parameters, not only those the general
            // already has.
            for (String id : getGeneralSkills().keySet()) {
                ChooseTalentItem item = new ChooseTalentItem();
                item.setType(id);
                // Pre-selection relies on SkillsModel equality with a model built from the id
                // alone.
                item.setSelected(skills.contains(new SkillsModel(id)));
                talents.add(item);
            }
            Bundle args = new Bundle();
            args.putInt("title_txt_id", R.string.simulator_generals);
            args.putInt("layout_r_id_scrollable", R.layout.simulator_choose_army);
            // ArmyChooserDialog is created through DialogFactory with the title and scrollable
            // layout args, then given the talents and callback.
            ArmyChooserDialog dialog = DialogFactory.instantiate(ArmyChooserDialog.class, args, null);
            dialog.talents = talents;
            dialog.callback = new ChooseTalentResultListener(this, left);
            dialog.show(getChildFragmentManager(), "choose_talent_tag");
        } else if (view.getId() == R.id.attacker_actions || view.getId() == R.id.defender_actions) {
            boolean left = view.getId() == R.id.attacker_actions;
            // Action ids 4 to 7 are what ActionChoiceListener receives with the left flag.
            ActionSelectDialog dialog = ActionSelectDialog.newInstance(Arrays.asList(
                    new ActionSelectDialog.ActionItem(R.string.simulator_show_all, 4),
                    new ActionSelectDialog.ActionItem(R.string.simulator_remove_all, 5),
                    new ActionSelectDialog.ActionItem(R.string.simulator_clear_all, 6),
                    new ActionSelectDialog.ActionItem(R.string.simulator_generals, 7)));
            dialog.callback = new ActionChoiceListener(this, left);
            dialog.show(getChildFragmentManager(), "choose_action");
        } else if (view.getId() != R.id.handle_button) {
            hideContent();
        }
    }
}
