/*
 * Shows the generals panel of a military report: each side's general name on a win or loss
 * background, the portrait, the experience gained and a grid of talents and skills. initViews
 * builds an optional simulate footer, caches both side holders and creates the skill click
 * handler. updateContent then runs the bind methods for the attacker and the defender in turn, and
 * each bind method copes with a missing side on its own. SkillsAdapter merges talents and skills
 * into one list. Tapping an entry opens a SkillDialog that is told whether it is a talent.
 */
package app.militaryreport;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.ExpandableHeightGridView;
import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportGeneralsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.simulator.SimulatorAsyncService;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import app.fragments.BaseFragment;
import app.commandcenter.ReportArmiesHolder;
import app.commandcenter.PlainResultCallback;
import app.model4.NamedItem;

public class GeneralsReportFragment extends BaseFragment<MilitaryReportGeneralsEntity, ReportArmiesHolder>
		implements View.OnClickListener {

	public ViewGroup attackerGeneralHolder;
	public ViewGroup defenderGeneralHolder;
	public TextView attackerNoGeneral;
	public TextView defenderNoGeneral;
	public SkillClickListener skillClickHandler;

	@Override
	public final int getLayoutResId() {
		return R.layout.view_military_report_generals;
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void onRewardDismissed() {
		if (params == null) {
			params = new Bundle();
		}
		params.putBoolean("arg_open_village_on_refresh", true);
		super.onRewardDismissed();
	}

	@Override
	public final void initViews(View view) {
		ArrayList list = new ArrayList<>();
		MilitaryReportFragment parent = (MilitaryReportFragment) getParentFragment();
		// Only the battle of the day, outside the tutorial, gets a simulate button with id 3.
		// Without it, the footer is hidden.
		if (parent != null && parent.battleOfTheDay && !isInTutorial) {
			IOButton simulate = new IOButton(getActivity());
			simulate.setText(R.string.simulate);
			simulate.setId(3);
			simulate.setOnClickListener(this);
			list.add(simulate);
		}
		if (list.size() > 0) {
			TwoColumnsLayout twoColumnsLayout = new TwoColumnsLayout(getActivity(), null);
			twoColumnsLayout.setViews(list);
			setFooterView(twoColumnsLayout);
			showFooter();
		} else {
			hideFooter();
		}

		attackerGeneralHolder = (ViewGroup) view.findViewById(R.id.attacker_general);
		defenderGeneralHolder = (ViewGroup) view.findViewById(R.id.defender_general);
		// Each side has its own "no general" label, found inside that side's holder so the two do
		// not collide.
		attackerNoGeneral = attackerGeneralHolder.findViewById(R.id.no_general);
		defenderNoGeneral = defenderGeneralHolder.findViewById(R.id.no_general);
		skillClickHandler = new SkillClickListener() {
			@Override
			public void onSkillClick(NamedItem skill, boolean isTalent) {
				SkillDialog skillDialog = SkillDialog.newInstance(skill, isTalent);
				skillDialog.show(getDialogFragmentManager(), "skillsDialog");
			}
		};
	}

	@Override
	public final void onClick(View v) {
		playSoundFx();
		// Id 3 is the only button handled here. A report opened from a simulation just closes.
		// Otherwise the simulator loads for the report id, and its result goes through
		// PlainResultCallback to the controller's listener.
		if (v.getId() == 3) {
			if (params.containsKey("simulation_battle")) {
				closeView();
			} else {
				int militaryReportId = params.getInt("military_report_id");
				AsyncServiceFactory.createAsyncService(SimulatorAsyncService.class, new PlainResultCallback(controller.listener)).loadSimulator(militaryReportId);
			}
		}
	}


	@Override
	public final void updateContent() {
		// A missing side only reveals its "no general" label here. The bind calls below still run
		// and handle the null themselves.
		if (model.getAttacker() == null) {
			attackerNoGeneral.setVisibility(View.VISIBLE);
		}

		if (model.getDefender() == null) {
			defenderNoGeneral.setVisibility(View.VISIBLE);
		}
		bindName(attackerGeneralHolder, model.getAttacker(), true);
		bindName(defenderGeneralHolder, model.getDefender(), false);

		bindGeneral(attackerGeneralHolder, model.getAttacker());
		bindGeneral(defenderGeneralHolder, model.getDefender());
		bindExperience(attackerGeneralHolder, model.getAttacker());
		bindExperience(defenderGeneralHolder, model.getDefender());

		bindSkills(attackerGeneralHolder, model.getAttacker());
		bindSkills(defenderGeneralHolder, model.getDefender());
	}

	public final void bindName(ViewGroup container, MilitaryReportGeneralsEntity.GeneralData general, boolean isAttacker) {
		TextView name = (TextView) container.findViewById(R.id.name);
		boolean isGreen = isAttacker ? model.isAttackerWinner() : !model.isAttackerWinner();
		// The winning side's name gets the green background and the losing side's the red one. A
		// missing general or name shows "-".
		name.setBackgroundResource(isGreen ? R.drawable.green : R.drawable.red);
		if (general != null && general.getGeneral() != null && general.getGeneral().getName() != null) {
			name.setText(general.getGeneral().getName());
		} else {
			name.setText("-");
		}
	}

	public static void bindGeneral(ViewGroup container, MilitaryReportGeneralsEntity.GeneralData general) {
		MeldeNorView generalView = (MeldeNorView) container.findViewById(R.id.military_report_general_view);
		// A general with a code is drawn as a general. Otherwise an empty General is set and then
		// cleared, so the view shows no one. The view is disabled either way, so the portrait does
		// not react to touches.
		if (general != null && general.getGeneral() != null && general.getGeneral().getCode() != null) {
			generalView.setIsGeneral(true);
			generalView.setPerson(general.getGeneral(), false);
		} else {
			generalView.setPerson(new MilitaryReportGeneralsEntity.General(), false);
			generalView.clearPerson();
		}
		generalView.setEnabled(false);
	}

	public final void bindSkills(ViewGroup container, MilitaryReportGeneralsEntity.GeneralData data) {
		// With no data for a side, the skills grid gets no new adapter.
		if (data != null) {
			ExpandableHeightGridView skillsGrid = (ExpandableHeightGridView) container.findViewById(R.id.skills_grid);
			skillsGrid.setAdapter(new SkillsAdapter(getActivity(), data.getGeneral().getTalents(), data.getGeneral().getSkills(), skillClickHandler));
		}
	}

	public static final class SkillsAdapter extends BaseAdapter {

		public NamedItem[] skills;
		public final SkillClickListener skillClickListener;
		public int talentCount;
		public final LayoutInflater inflater;
		public int padding;

		/**
		 * Copies talents first and then skills into one array, and records how many talents there
		 * are. For example, 2 talents and 3 skills give 5 entries: positions 0 to 1 are talents
		 * and 2 to 4 are skills. When both are null or empty, the array stays null and getCount
		 * returns 0.
		 */
		public SkillsAdapter(Context context, MilitaryReportGeneralsEntity.General.TalentsItem[] talents, MilitaryReportGeneralsEntity.General.SkillsItem[] skills, SkillClickListener skillClickListener) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.skillClickListener = skillClickListener;

			int size = 0;
			if (talents != null) {
				size = talents.length;
				talentCount = size;
			}
			if (skills != null) {
				size += skills.length;
			}
			if (size != 0) {
				this.skills = new NamedItem[size];
			}
			// Talents come first, followed by the skills
			int pos = 0;
			if (talents != null) {
				for (MilitaryReportGeneralsEntity.General.TalentsItem talent : talents) {
					this.skills[pos] = talent;
					pos++;
				}
			}
			if (skills != null) {
				for (MilitaryReportGeneralsEntity.General.SkillsItem skill : skills) {
					this.skills[pos] = skill;
					pos++;
				}
			}
		}

		@Override
		public final int getCount() {
			return skills == null ? 0 : skills.length;
		}

		@Override
		public final Object getItem(int position) {
			return skills[position];
		}

		@Override
		public final long getItemId(int position) {
			return 0;
		}

		@Override
		public final View getView(final int position, View convertView, ViewGroup parent) {
			View v;
			if (convertView == null) {
				v = inflater.inflate(R.layout.military_report_skill_item, parent, false);
			} else {
				v = convertView;
			}
			final NamedItem item = skills[position];
			// Padding is applied only when positive. Otherwise the layout's own padding stays.
			if (padding > 0) {
				v.setPadding(padding, padding, padding, padding);
			}
			ImageView talentImg = (ImageView) v.findViewById(R.id.talent_img);
			// The skill icon is looked up by the item's id, formatted as a string.
			String id = LocaleManager.format("%s", item.getId());
			Drawable d = BitmapHelper.getSkillDrawable(parent.getContext(), id, true);
			talentImg.setImageDrawable(d);

			TextView skillBonus = (TextView) v.findViewById(R.id.skill_bonus);
			// An empty title hides the bonus text instead of showing a blank line.
			if (!item.getTitle().isEmpty()) {
				skillBonus.setText(item.getTitle());
				skillBonus.setVisibility(View.VISIBLE);
			} else {
				skillBonus.setVisibility(View.GONE);
			}

			ImageView talentMark = (ImageView) v.findViewById(R.id.talent_mark);
			// Positions below talentCount are talents. They get the talent mark, and a click on
			// them reports true as isTalent.
			if (position < talentCount) {
				talentMark.setVisibility(View.VISIBLE);
			} else {
				talentMark.setVisibility(View.GONE);
			}

			TextView level = (TextView) v.findViewById(R.id.level);
			// The level is shown only when it is greater than zero.
			if (item.getLevel() > 0) {
				level.setVisibility(View.VISIBLE);
				level.setText(String.valueOf(item.getLevel()));
			} else {
				level.setVisibility(View.GONE);
			}

			talentImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (skillClickListener != null) {
						skillClickListener.onSkillClick(item, position < talentCount);
					}
				}
			});

			return v;
		}
	}

	/**
	 * Shows only the first gained-XP entry. When a general has no entries, the experience group is
	 * made INVISIBLE and keeps its space. When the side has no data at all, the group is removed
	 * from the layout with GONE.
	 */
	public static void bindExperience(ViewGroup container, MilitaryReportGeneralsEntity.GeneralData data) {
		if (data != null) {
			TextView xp = (TextView) container.findViewById(R.id.battle_experience);
			MilitaryReportGeneralsEntity.General.GainedXPItem[] exps = data.getGeneral().getGainedXP();
			if (exps != null && exps.length > 0) {
				Integer exp = exps[0].getValue();
				xp.setText(NumberUtils.FORMAT.format(exp));
			} else {
				container.<ViewGroup>findViewById(R.id.experience_group).setVisibility(View.INVISIBLE);
			}
		} else {
			container.<ViewGroup>findViewById(R.id.experience_group).setVisibility(View.GONE);
		}
	}

	public interface SkillClickListener {
		void onSkillClick(NamedItem namedItem, boolean isTalent);
	}
}
