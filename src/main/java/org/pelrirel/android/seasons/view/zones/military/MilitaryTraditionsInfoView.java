/*
 * Shows the military tradition tab: current and next level numbers, rank icons and tier icons for
 * the tradition in the shared buildingData, plus a retire button whose visibility follows the
 * data. Views are looked up once in bindViews. refreshContent then reads buildingData and fills
 * them, calling updateTierIcons only after traditionCode is set. When the data asks for it,
 * refreshContent has the parent MilitaryBuildingTabHost add its arrow hint to this view's root.
 */
package org.pelrirel.android.seasons.view.zones.military;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.shared.model.entity.BuildingData;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.impl.FortificationPresenter;
import org.pelrirel.android.seasons.view.TabBuildingView;
import org.pelrirel.android.seasons.view.battles.LegionUtils;

public class MilitaryTraditionsInfoView extends TabBuildingView {

    private TextView leftCircleText;
    private TextView rightCircleText;
    private int traditionLevel;
    private ImageView currentTierRankIcon;
    private ImageView nextTierRankIcon;
    private ImageView nextTierIcon;
    private ImageView currentTierIcon;

    private int currentLevel;
    private Button retireButton;
    private String traditionCode;
    private String buildingCode;

    @Override
    public BasePresenter createPresenter() {
        // Creates a new FortificationPresenter through updateVillageFlag.
        return updateVillageFlag();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_military_traditions_info;
    }


    @Override
    protected void onViewReady(View view) {

    }


    public FortificationPresenter updateVillageFlag() {
        return new FortificationPresenter();
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void bindViews(View view) {
        currentTierIcon =
                (ImageView) view.findViewById(R.id.current_tier);
        nextTierIcon =
                (ImageView) view.findViewById(R.id.next_tier);

        leftCircleText =
                (TextView) view.findViewById(R.id.leftMilitaryCircle);

        rightCircleText = (TextView) view.findViewById(
                R.id.rightMilitaryCircle);

        currentTierRankIcon =
                (ImageView) view.findViewById(R.id.current_tier_rank_img);
        nextTierRankIcon =
                (ImageView) view.findViewById(R.id.next_tier_rank_img);

        retireButton =
                (Button) view.findViewById(R.id.retire_soldiers_button);

        // RetireClickListener is given this view; the retire action itself happens there.
        retireButton.setOnClickListener(new RetireClickListener(this));
    }


    @Override
    protected void refreshContent() {
        // Kept in a field because updateTierIcons reads it.
        traditionCode = ((BuildingData) buildingData).getTradition().getTraditionCode();
        buildingCode = ((BuildingData) buildingData).getBuilding().getCode();
        // 8 and 0 are the values of View.GONE and View.VISIBLE, so the button shows only when
        // retiring is available.
        int retired = 8;
        if (((BuildingData) buildingData).isRetireAvailable()) {
            retired = 0;
        }
        retireButton.setVisibility(retired);
        traditionLevel = ((BuildingData) buildingData)
                        .getTradition().getTier();
        currentLevel =
                ((BuildingData) buildingData).getTradition().getCurrentLevel();

        // The left circle shows the current level and the right one the next level; for example,
        // level 4 gives 4 and 5.
        rightCircleText.setText(String.format("%d", currentLevel + 1));

        LegionUtils.applyTextStyle(rightCircleText);
        leftCircleText.setText(String.format("%d", currentLevel));
        LegionUtils.applyTextStyle(leftCircleText);


        int nextRankTier =
                ((BuildingData) buildingData).getNextRankTier();
        int currentRankTier =
                ((BuildingData) buildingData).getCurrentRankTier();
        // This local hides the currentLevel field and holds the tradition's rank, not its level.
        int currentLevel = ((BuildingData) buildingData)
                        .getTradition().getRank();

        int currentIcon;
        // Uses the larger of rank and current rank tier. For example, rank 2 with tier 3 shows the
        // icon for 3, and rank 4 with tier 3 shows the icon for 4.
        if (currentLevel >= currentRankTier)
            currentIcon = LegionUtils.getRankIcon(currentLevel);
        else
            currentIcon = LegionUtils.getRankIcon(currentRankTier);
        int nextIcon = LegionUtils.getRankIcon(nextRankTier);

        currentTierRankIcon.setImageResource(currentIcon);
        nextTierRankIcon.setImageResource(nextIcon);

        // A zero resource id from getRankIcon hides the image instead of leaving an empty slot.
        if (currentIcon == 0) {
            currentTierRankIcon.setVisibility(View.GONE);
        } else {
            currentTierRankIcon.setVisibility(View.VISIBLE);
        }

        if (nextIcon == 0) {
            nextTierRankIcon.setVisibility(View.GONE);
        } else {
            nextTierRankIcon.setVisibility(View.VISIBLE);
        }
        updateTierIcons();

        // The parent tab host is cast to MilitaryBuildingTabHost. setupTabHost skips a root that
        // already holds the arrow, so repeated refreshes add it only once.
        if (((BuildingData) buildingData).shouldShowArrow()) {
            MilitaryBuildingTabHost host =
                    (MilitaryBuildingTabHost) getParentTabHost();
            host.setupTabHost((ViewGroup) getRootView());
        }
    }

    private void updateTierIcons() {
        // The tier is read again here, and icons for the tier and the next tier are picked in
        // blue; for example, tier 2 shows icons for 2 and 3.
        traditionLevel =
                ((BuildingData) buildingData)
                        .getTradition().getTier();
        LegionUtils.LegionColor color = LegionUtils.LegionColor.BLUE;

        int currentIcon = LegionUtils.getTierIcon(traditionCode,
                color, traditionLevel);
        int nextIcon = LegionUtils.getTierIcon(traditionCode,
                color, traditionLevel + 1);

        currentTierIcon.setImageResource(currentIcon);
        nextTierIcon.setImageResource(nextIcon);
    }


    @Override
    protected String getTitle() {
        return getString(R.string.miltary_tradition_info_title);
    }


    @Override
    public boolean isLeafView() {
        return false;
    }
}
