/*
 * Renders a tech tree as a vertical list of levels, one row per entry in levels, which starts
 * empty and is filled by the caller. Each row places the level's requirements side by side in
 * equal slots and outlines the selected one. From the second row on, it also draws an arrow from
 * the previous level's selection to this one. Tapping a requirement image decodes its tag into a
 * level and an index, cuts off every deeper level, stores the selection and passes the tapped view
 * to the listener.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeRequirementModel;
import org.pelrirel.android.v6.util.BitmapHelper;
import app.ui.helpers.AppHelper;
import techtree.RequirementClickListener;

public final class TechTreeBranchAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Rows in display order. onClick indexes this list with TechTreeLevel.position, so each
     * level's position must equal its index here. An earlier tap can replace it with a shorter
     * copy.
     */
    public ArrayList<TechTreeLevel> levels;
    public final View.OnClickListener listener;

    public static final class TechTreeRowHolder extends RecyclerView.ViewHolder {

        public TechTreeRowHolder(RelativeLayout v) {
            super(v);
        }
    }

    public TechTreeBranchAdapter(RequirementClickListener l) {
        listener = l;
        levels = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TechTreeRowHolder rowHolder = (TechTreeRowHolder) holder;
        TechTreeLevel currentLevel = levels.get(position);
        TechTreeLevel levelModel = null;
        // levelModel is the level above this row, so the first row gets no arrow.
        if (levels.size() > 1 && position > 0) {
            levelModel = levels.get(position - 1);
        }

        ImageView arrow = (ImageView) rowHolder.itemView.findViewById(R.id.arrow_holder);
        if (levelModel != null) {
            int paddingOnTheLeftGlowedPictureInDPI = 280 / BitmapHelper.getDensitySampleSize();
            int paddingOnTheLeftGlowedPicture = 240 / BitmapHelper.getDensitySampleSize();
            int lineArrowWidth = 74 / BitmapHelper.getDensitySampleSize();
            int lineArrowHeight = 104 / BitmapHelper.getDensitySampleSize();
            // An unselected level (selectedIndex -1) counts as if its first requirement were
            // chosen. Each average is the selection's offset from the row centre in slots: with 3
            // requirements and index 0, 0 - (3 - 1) / 2 = -1.
            int lastLevelSelected = levelModel.selectedIndex < 0 ? 0 : levelModel.selectedIndex;
            float lastAverageSelected = lastLevelSelected - (levelModel.requirements.length - 1) / 2.0f;
            int levelSelected = currentLevel.selectedIndex < 0 ? 0 : currentLevel.selectedIndex;
            float averageSelected = levelSelected - (currentLevel.requirements.length - 1) / 2.0f;

            RelativeLayout.LayoutParams arrowLayoutParams = null;
            int minMarginInDP = 0;

            // minMarginInDP sets the arrow's gap from the centre anchor, scaled from the previous
            // selection's offset. It is positive only when the previous level has several
            // requirements and this one has exactly three; otherwise it is negated.
            if (levelModel.requirements.length > 1 && currentLevel.requirements.length == 3) {
                minMarginInDP = Math.abs(Math.round(paddingOnTheLeftGlowedPicture * lastAverageSelected));
            } else {
                // With four or more requirements, index 0 or 3 pulls the offset half a slot toward
                // the centre: for 4 requirements and index 0, -1.5 becomes -1.0.
                if (levelModel.requirements.length >= 4) {
                    if (levelModel.selectedIndex == 0) {
                        lastAverageSelected += 0.5;
                    } else if (levelModel.selectedIndex == 3) {
                        lastAverageSelected -= 0.5;
                    }
                }

                // This row's selection shifts averageSelected, so it changes the arrow length.
                if (currentLevel.requirements.length >= 4) {
                    if (currentLevel.selectedIndex == 0) {
                        averageSelected += 0.5;
                    } else if (currentLevel.selectedIndex == 3) {
                        averageSelected -= 0.5;
                    }
                }
                minMarginInDP = Math.abs(Math.round(paddingOnTheLeftGlowedPicture * lastAverageSelected)) * (-1);
            }

            // The sign gives the arrow's direction and the size gives its width. With a density
            // divisor of 1, a one-requirement level above (offset 0) and three requirements here
            // with index 0 (offset -1) give round(280 * -1) = -280: a left arrow 280 wide.
            int marginInDIP = Math.round(paddingOnTheLeftGlowedPictureInDPI * (averageSelected - lastAverageSelected));

            // A leftward change ends the arrow at the centre anchor's left side, with
            // minMarginInDP as its right margin; the positive case mirrors this on the right.
            if (marginInDIP < 0) {
                arrow.setImageResource(android.R.color.transparent);
                arrow.setBackgroundResource(R.drawable.arrow_left);
                arrowLayoutParams = new RelativeLayout.LayoutParams(Math.abs(marginInDIP), lineArrowHeight);
                arrowLayoutParams.setMargins(0, 0, minMarginInDP, 0);
                arrowLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.anchor_center);
            } else if (marginInDIP > 0) {
                arrow.setImageResource(android.R.color.transparent);
                arrow.setBackgroundResource(R.drawable.arrow_right);
                arrowLayoutParams = new RelativeLayout.LayoutParams(Math.abs(marginInDIP), lineArrowHeight);
                arrowLayoutParams.setMargins(minMarginInDP, 0, 0, 0);
                arrowLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.anchor_center);
            } else {
                // With no sideways change, the arrow points straight down at a fixed width and
                // sits on the side of the previous selection.
                arrow.setImageResource(android.R.color.transparent);
                arrow.setBackgroundResource(R.drawable.arrow_down);
                arrowLayoutParams = new RelativeLayout.LayoutParams(lineArrowWidth, lineArrowHeight);

                // Scaling by -0.8 flips the sign and shrinks the margin. A previous offset of 1
                // gives -240 in the else branch above, then round(-240 * -0.8) = 192.
                minMarginInDP = Math.round(minMarginInDP * (-0.8f));

                if (lastAverageSelected == 0) {
                    // -1 is RelativeLayout.TRUE, so the arrow is centred under a middle selection.
                    arrowLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                } else if (lastAverageSelected < 0) {
                    arrowLayoutParams.setMargins(0, 0, minMarginInDP, 0);
                    arrowLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.anchor_center);
                } else if (lastAverageSelected > 0) {
                    arrowLayoutParams.setMargins(minMarginInDP, 0, 0, 0);
                    arrowLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.anchor_center);
                }
            }

            arrow.setLayoutParams(arrowLayoutParams);
            arrow.setVisibility(View.VISIBLE);
        } else {
            // Rows are recycled, so the first row must hide an arrow left from an earlier bind.
            arrow.setVisibility(View.GONE);
        }

        TechTreeRequirementModel[] requirements = currentLevel.requirements;
        // A level with no requirements drops whatever views the row held from an earlier bind.
        if (requirements == null || requirements.length <= 0) {
            ((LinearLayout) rowHolder.itemView.findViewById(R.id.requirements_holder)).removeAllViews();
            return;
        }
        LayoutInflater inflactor = (LayoutInflater) rowHolder.itemView.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout table = (LinearLayout) rowHolder.itemView.findViewById(R.id.requirements_holder);
        // A recycled row still holds the earlier bind's requirement views.
        table.removeAllViews();
        // Each requirement view has weight 1, so a weight sum equal to the count gives every slot
        // the same width.
        table.setWeightSum(requirements.length);
        int selectedIndex = currentLevel.selectedIndex;
        int requirementsCount = requirements.length;

        for (int i = 0; i < requirementsCount; i++) {
            TechTreeRequirementModel requirementModel = requirements[i];

            // A null entry still takes a slot, drawn with id 0, an empty name and level 0.
            Bitmap bitmap = BitmapHelper.getDevelopmentImage(
                    requirementModel != null ? requirementModel.getId() : 0, true);
            String name = requirementModel != null ? requirementModel.getName() : "";
            int level = requirementModel != null ? requirementModel.getLevel() : 0;

            View requirement = inflactor.inflate(R.layout.tech_tree_requirement,
                    null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            requirement.setLayoutParams(params);

            ImageView image = (ImageView) requirement.findViewById(R.id.image);
            // The tag encodes the level position and the requirement index within it
            int tag = currentLevel.position * 100 + i;
            // The plain tag carries the model for the listener. The tag keyed by the image's id
            // carries the int that onClick decodes. Position 2 and index 1 give 201, which reads
            // back correctly only while indices stay below 100.
            image.setTag(requirementModel);
            image.setTag(image.getId(), tag);
            image.setOnClickListener(this);
            image.setImageBitmap(bitmap);
            // Each requirement view is newly inflated, so no outline needs clearing.
            if (selectedIndex == i) {
                image.setBackgroundResource(R.drawable.tech_tree_outline);
            }

            // The image must sit in a RelativeLayout for this cast. With two requirements, each
            // image leaves the centre for the slot edge next to the other. With three, the outer
            // two move inward and the middle stays centred.
            RelativeLayout.LayoutParams imgLayoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
            if (requirementsCount == 2) {
                if (i == 0) {
                    imgLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                    imgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else {
                    imgLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                    imgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }
            } else if (requirementsCount == 3) {
                if (i == 0) {
                    imgLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                    imgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (i == 2) {
                    imgLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                    imgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }
            }

            RelativeLayout levelHolder = (RelativeLayout) requirement.findViewById(R.id.level_holder);
            levelHolder.setVisibility(View.VISIBLE);

            TextView levelText = (TextView) requirement.findViewById(R.id.level_text);
            levelText.setText(String.format("%d", level));

            TextView text = (TextView) requirement.findViewById(R.id.text);
            text.setText(name);

            table.addView(requirement);
        }

    }

    @Override
    public void onClick(View v) {
        // Only images bound above carry this keyed tag; 201 decodes to level 2, index 1.
        int id = (Integer) v.getTag(v.getId());
        int level = id / 100;
        int requirementIndex = id % 100;

        // Tapping any level but the last keeps levels 0 to level and drops deeper ones. The list
        // is copied because subList is only a view of the old one.
        if (level < levels.size() - 1) {
            ArrayList<TechTreeLevel> subList = new ArrayList<>(levels.subList(0,
                    level + 1));
            levels = subList;
            notifyDataSetChanged();
        }

        // The listener hears of the tap only when the decoded level and index are in range and a
        // selection is stored.
        if (level >= 0 && level < levels.size()) {
            TechTreeLevel levelModel = levels.get(level);
            if (requirementIndex >= 0 && requirementIndex < levelModel.requirements.length) {
                levelModel.selectedIndex = requirementIndex;
                listener.onClick(v);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        final RelativeLayout v = (RelativeLayout) AppHelper.inflateView(parent, R.layout.tech_tree_item, parent, false);
        return new TechTreeRowHolder(v);
    }

    /**
     * This is an inner class, so levels are created through an adapter instance. selectedIndex -1
     * means nothing is chosen. Null or empty requirements bind as an empty row.
     */
    public final class TechTreeLevel {
        public final int position;
        public int selectedIndex;
        public final TechTreeRequirementModel[] requirements;

        public TechTreeLevel(int position, TechTreeRequirementModel[] requirements) {
            this.position = position;
            selectedIndex = -1;
            this.requirements = requirements;
        }
    }

}
