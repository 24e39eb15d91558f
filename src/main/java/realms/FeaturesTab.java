/*
 * Tab showing the realm's game settings from the CalendarEntity model: speed, alliance loyalty
 * coefficient, instant construction and research limits, and a notice shown only for endless
 * realms. initViews caches the text views, and updateContent formats each model value into its
 * string resource and writes it into those views.
 */
package realms;

import android.view.View;
import android.widget.TextView;

import app.fragments.BaseFragment;
import app.mvc.controller.Controller;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.calendar.CalendarEntity;

public class FeaturesTab extends BaseFragment<CalendarEntity, Controller> {
    public TextView speedText;
    public TextView allianceLoyaltyText;
    public TextView instantConstructionText;
    public TextView instantResearchText;
    public TextView endlessOneProvinceText;

    @Override
    public int getLayoutResId() {
        return R.layout.realm_features_tab;
    }

    @Override public boolean handlesBack() {
        return false;
    }

    /**
     * Must run before updateContent, which dereferences every cached view without a null check.
     */
    @Override
    public void initViews(View view) {
        speedText = (TextView) view.findViewById(R.id.speed_tv);
        allianceLoyaltyText = (TextView) view.findViewById(R.id.alliance_loyalty);
        instantConstructionText = (TextView) view.findViewById(R.id.instant_construction);
        instantResearchText = (TextView) view.findViewById(R.id.instant_research);
        endlessOneProvinceText = (TextView) view.findViewById(R.id.endless_one_province);
    }

    @Override
    public void updateContent() {
        // Only the speed line is upper-cased after formatting, using the default locale of
        // toUpperCase().
        String speed = getString(R.string.calendar_speed, model.getSpeed()).toUpperCase();
        speedText.setText(speed);
        String allianceLoyalty =
                getString(R.string.calendar_alliance_loyalty_info, model.getAllianceLoyaltyStatusTimeCoeff());
        allianceLoyaltyText.setText(allianceLoyalty);
        String instantConstruction =
                getString(R.string.calendar_instant_construction, model.getMaxInstantConstruction());
        instantConstructionText.setText(instantConstruction);
        String instantResearch = getString(R.string.calendar_instant_research, model.getMaxInstantResearch());
        instantResearchText.setText(instantResearch);

        // Both branches set visibility, so the notice hides again when the model changes from an
        // endless realm to one that is not.
        if (model.isEndless()) {
            endlessOneProvinceText.setVisibility(View.VISIBLE);
        } else {
            endlessOneProvinceText.setVisibility(View.GONE);
        }
    }
}
