/*
 * Shows a talent picker dialog with governor and general tabs over one RecyclerView. The caller
 * fills governorSkills, generalSkills and selectedSkill before showing it. onContentCreated builds
 * a single TalentAdapter on the governor list, and tab clicks swap the adapter's list in place.
 * Row clicks set the adapter's selectedSkill through SkillClickListener, and getExtras hands that
 * selection back to the caller's listener.
 */
package app.dialogs;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.greatpeople.creategreatepeople.GreatManEntity;
import org.pelrirel.android.v6.util.BitmapHelper;

public class TalentSelectDialog extends MessageDialog {

    public RecyclerView skillList;
    public IOButton governorButton;
    public IOButton generalButton;
    public ImageView governorDivider;
    public ImageView generalDivider;

    /**
     * Assigned by the caller before the content is created. The adapter holds these same list
     * objects, not copies.
     */
    public ArrayList<GreatManEntity.Skill> governorSkills;
    public ArrayList<GreatManEntity.Skill> generalSkills;
    /**
     * Holds only the initial selection; later picks live in the adapter's selectedSkill.
     */
    public GreatManEntity.Skill selectedSkill;


    @Override
    public final Bundle getExtras() {
        // Reads the adapter's selection, which differs from selectedSkill after a row click.
        TalentAdapter adapter = (TalentAdapter) skillList.getAdapter();
        GreatManEntity.Skill resultSkill = adapter.selectedSkill;

        Bundle bundle = new Bundle();

        // With nothing chosen the bundle is empty, and the listener in showTalentSelector then
        // keeps the slot unchanged.
        if (resultSkill != null) {
            bundle.putSerializable("result_avatar", resultSkill);
        }

        return bundle;
    }

    @Override
    public final void onContentCreated(View view) {
        governorDivider = view.findViewById(R.id.goverment_button_divider);
        generalDivider = view.findViewById(R.id.general_button_divider);

        governorButton = view.findViewById(R.id.governor_button);
        governorButton.setSkipAnimation(true);
        governorButton.setOnClickListener(this);

        generalButton = view.findViewById(R.id.general_button);
        generalButton.setSkipAnimation(true);
        generalButton.setOnClickListener(this);

        // The dialog opens on the governor tab, matching the list the adapter starts with below.
        updateButtonState(governorButton, governorDivider, true);
        updateButtonState(generalButton, generalDivider, false);


        skillList = view.findViewById(R.id.recycler);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());

        skillList.setLayoutManager(layoutManager);

        TalentAdapter adapter = new TalentAdapter(getContext(), governorSkills, selectedSkill);
        skillList.setAdapter(adapter);
    }

    /**
     * The active tab is disabled so clicking it again does nothing, and its divider is hidden. The
     * other tab becomes clickable with its divider shown.
     */
    public final void updateButtonState(IOButton button, ImageView divider, boolean isActive) {
        if (isActive) {
            button.setTextColor(getResources().getColor(R.color.TextColorWhite));
            button.setEnabled(false);
            divider.setVisibility(View.INVISIBLE);
        } else {
            button.setTextColor(getResources().getColor(R.color.TextColorVillageMenus));
            button.setEnabled(true);
            divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.governor_button) {
            playClickSound();

            updateButtonState(governorButton, governorDivider, true);
            updateButtonState(generalButton, generalDivider, false);

            TalentAdapter adapter = (TalentAdapter) skillList.getAdapter();
            // Only the list is swapped; the selection stays in the adapter. A skill picked on one
            // tab therefore remains the result after switching tabs.
            adapter.skills = governorSkills;

            adapter.notifyDataSetChanged();
            return;
        }

        if (v.getId() == R.id.general_button) {
            playClickSound();

            updateButtonState(governorButton, governorDivider, false);
            updateButtonState(generalButton, generalDivider, true);

            TalentAdapter adapter = (TalentAdapter) skillList.getAdapter();
            adapter.skills = generalSkills;

            adapter.notifyDataSetChanged();
            return;
        }

        // Clicks on any other view fall through to MessageDialog.
        super.onClick(v);
    }

    public static final class TalentViewHolder extends RecyclerView.ViewHolder {
        public final RadioButton radioButton;
        public final ImageView image;
        public final TextView title;
        public final TextView description;

        public TalentViewHolder(View itemView) {
            super(itemView);

            radioButton = itemView.findViewById(R.id.radio_btn);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
        }
    }

    /**
     * Binds one row per entry in skills and tracks the selection by id.
     */
    public static final class TalentAdapter extends RecyclerView.Adapter {

        public final Context context;
        public final LayoutInflater inflater;
        public ArrayList<GreatManEntity.Skill> skills;

        public GreatManEntity.Skill selectedSkill;

        public TalentAdapter(Context context, ArrayList<GreatManEntity.Skill> skills, @Nullable GreatManEntity.Skill selectedSkill) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.skills = skills;
            this.context = context;
            this.selectedSkill = selectedSkill;
        }

        @Override
        public final int getItemCount() {
            // A list not yet set gives an empty list instead of an exception.
            if (skills == null) return 0;
            return skills.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TalentViewHolder itemViewHolder = (TalentViewHolder) holder;
            GreatManEntity.Skill item = skills.get(position);

            BitmapDrawable drawable = BitmapHelper.getSkillDrawable(context, String.valueOf(item.getId()), true);
            itemViewHolder.image.setImageDrawable(drawable);
            itemViewHolder.title.setText(item.getName());
            itemViewHolder.description.setText(item.getDescription());


            // Matched by id rather than by object, so a Skill passed in from the fragment checks
            // the row with the same id.
            boolean isSelected = selectedSkill != null && selectedSkill.getId() == item.getId();
            itemViewHolder.radioButton.setChecked(isSelected);

            // A new listener on each bind ties the row to its current item, since recycled views
            // change items.
            itemViewHolder.itemView.setOnClickListener(new SkillClickListener(this, item));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false, leaving the RecyclerView to attach the row.
            View taskView = inflater.inflate(
                    R.layout.select_gp_talent_item,
                    parent, false
            );
            return new TalentViewHolder(taskView);
        }
    }
}
