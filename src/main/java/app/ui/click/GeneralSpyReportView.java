/*
 * Fragment tab that shows the general found in a spy report. initViews binds the portrait, name
 * and skill list and hides all three. updateContent merges the general's skills and talents into
 * one array for GeneralSkillAdapter. A GeneralLayoutListener then fills in and reveals the views
 * after the list is laid out. The general field is the shared state that listener reads, so
 * updateContent sets it before registering the listener.
 */
package app.ui.click;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.adapters.ItemsBaseAdapter;
import app.fragments.BaseFragment;
import app.placeholder.NoOpController;
import utils.ArrayUtils;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.SpyReportEntity;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.ViewUtils2;

public class GeneralSpyReportView extends BaseFragment<SpyReportEntity, NoOpController> {

    public TextView generalNameText;
    public MeldeNorView generalView;
    public ListView skillsList;
    public GeneralSkillAdapter skillsAdapter;
    /**
     * Set in updateContent and read later by GeneralLayoutListener during the layout pass.
     */
    public SpyReportEntity.General general;

    @Override
    public final int getLayoutResId() {
        return R.layout.view_general_spy_report;
    }

    @Override
    public boolean handlesBack() {
        return false;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * Adds the "arg_open_village_on_refresh" flag to params before the base refresh, creating the
     * bundle first when none was passed in.
     */
    @Override
    public void onRefresh() {
        if (params == null) {
            params = new Bundle();
        }
        params.putBoolean("arg_open_village_on_refresh", true);
        super.onRefresh();
    }

    @Override
    public void initViews(View view) {
        generalView = (MeldeNorView) view.findViewById(R.id.espionage_report_general);
        // Kept hidden until GeneralLayoutListener has filled the portrait; the list and the name
        // below are handled the same way.
        generalView.setVisibility(View.GONE);

        skillsList = (ListView) view.findViewById(R.id.espionage_general_spy_listview);
        skillsAdapter = new GeneralSkillAdapter(getActivity());
        skillsList.setAdapter(skillsAdapter);
        skillsList.setVisibility(View.GONE);

        generalNameText = (TextView) view.findViewById(R.id.espionage_great_person_name);
        generalNameText.setVisibility(View.GONE);
    }

    @Override
    public void updateContent() {
        // Requires a holding that has a general; a null at either step throws NullPointerException
        // here.
        general = model.getHolding().getGeneral();
        // Skills come first and talents follow in one GeneralSkill array, so 3 skills and 2
        // talents give 5 rows in that order.
        GeneralSkill[] skills = ArrayUtils.concatArrays(GeneralSkill.class, general
                .getSkills(), general.getTalents());
        skillsAdapter.setItems(skills);

        // The general's views are filled in once the list has been laid out
        skillsList.getViewTreeObserver().addOnGlobalLayoutListener(new GeneralLayoutListener(this));
    }

    /**
     * Builds one row per GeneralSkill with its level flag, name, optional description and image.
     * No row can be selected.
     */
    public final class GeneralSkillAdapter extends ItemsBaseAdapter {

        public GeneralSkillAdapter(FragmentActivity context) {
            super(context, null);
        }

        @Override
        public int getItemLayout(int position) {
            return R.layout.list_item_general_governor_skills;
        }

        @Override
        public void bindView(View view, Object item, int position, int index, ViewGroup parent) {
            GeneralSkill talent = (GeneralSkill) item;
            TextView viewLevel = (TextView) ViewUtils2.findChildView(R.id.talent_level_txt_v, view);
            int level = talent.getLevel();
            Fragment fragment = GeneralSpyReportView.this;
            // A level above zero is shown as white text on the red flag. A level of zero or below
            // hides the level view entirely.
            if (level > 0) {
                viewLevel.setText(LocaleManager.format("%s", level));
                viewLevel.setVisibility(View.VISIBLE);
                viewLevel.setBackgroundResource(R.drawable.img_level_great_people_red_flag);
                viewLevel.setTextColor(fragment.getResources().getColor(R.color.TextColorWhite));
            } else {
                viewLevel.setVisibility(View.GONE);
            }

            TextView viewName = (TextView) ViewUtils2.findChildView
                    (R.id.general_governor_skill_name_level_up, view);
            viewName.setText(talent.getName());

            TextView viewDescription = (TextView) ViewUtils2.findChildView
                    (R.id.general_governor_skill_description, view);
            // A null description hides its view, so the row shrinks to the name and image.
            if (talent.getDescription() != null) {
                viewDescription.setText(talent.getDescription());
                viewDescription.setVisibility(View.VISIBLE);
            } else {
                viewDescription.setVisibility(View.GONE);
            }

            ImageView image = (ImageView) ViewUtils2.findChildView(R.id.profile_talent_img_v, view);
            // The image is looked up by the skill's numeric id formatted as a string. The padding
            // is reset to zero on every bind.
            Drawable talentDrawable = BitmapHelper.getSkillDrawable(fragment.getActivity(), LocaleManager.format("%s",
                    talent.getId()), true);
            image.setImageDrawable(talentDrawable);
            image.setPadding(0, 0, 0, 0);
        }

        /**
         * Together with isEnabled returning false for every position, this makes all rows
         * non-clickable.
         */
        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }
    }
}
