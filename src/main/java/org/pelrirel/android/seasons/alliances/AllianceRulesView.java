/*
 * Shows the alliance rules form: motto, description, prosperity and joint type, filled from the
 * Alliance inside the AllianceData held in entity. updateViews reads two flags from the bundle
 * returned by k(): "alliance_close_view" closes the tab, and "alliance_can_edit_rules" decides
 * whether the fields stay editable. The footer button parses prosperity and, when editing is
 * allowed, sends all four values to AlliancePresenter.saveRules.
 */
package org.pelrirel.android.seasons.alliances;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.pelrirel.api.data.model.Alliance;
import org.pelrirel.api.data.model.AllianceData;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.custom.view.LimitedLinesEditText;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.impl.AlliancePresenter;
import org.pelrirel.android.seasons.view.TabHostView;
import org.pelrirel.android.seasons.view.TabView;

public class AllianceRulesView extends TabView {

    private AllianceJointTypeView jointTypeView;
    private LimitedLinesEditText descEdit;
    private LimitedLinesEditText mottoEdit;
    private EditText prosperityEdit;
    /**
     * Set only in updateViews and false until then, so a footer click before the first update
     * takes the not-authorized path.
     */
    private boolean canEdit;

    @Override
    public BasePresenter providePresenter() {
        return createModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_alliance_principles;
    }

    @Override
    protected int getFooterLayoutId() {
        return R.layout.default_footer_layout;
    }

    @Override
    protected void initViews(View view) {
        initFooterButton(view, b(R.string.ok),
                R.drawable.selector_next_turn_ok);
        mottoEdit = (LimitedLinesEditText) view
                .findViewById(R.id.principles_alliance_moto);
        // The motto is limited to 2 lines and the description to 5.
        mottoEdit.setMaxLines(2);

        descEdit = (LimitedLinesEditText) view
                .findViewById(R.id.principles_alliance_desc);
        descEdit.setMaxLines(5);
        prosperityEdit = (EditText) view
                .findViewById(R.id.prosperity_alliance);
        jointTypeView = (AllianceJointTypeView) view
                .findViewById(R.id.restriction);

        setupView(view);

    }

    @Override
    public void x() {
        super.x();
        updateView(rootView);
    }

    @Override
    protected boolean hasFooter() {
        return true;
    }

    @Override
    protected void updateViews() {
        Bundle bundle = k();
        final boolean shouldCloseFragment = bundle
                .getBoolean("alliance_close_view");
        if (shouldCloseFragment) {
            // The flag is removed before the tab closes, so a later updateViews on the same bundle
            // does not close again.
            bundle.remove("alliance_close_view");
            ((TabHostView) p()).closeCurrentTab();
        } else {
            AllianceData lens = (AllianceData) entity;
            Alliance model = lens.getAlliance();
            // The alliance's numeric joint type is turned into an AlliancePosition for the
            // selector; on save, getJointTypeId supplies the id again.
            AlliancePosition type = AlliancePosition.fromId(model.getJointType()
                    .intValue());
            jointTypeView.setJointType(type);

            descEdit.setText(model.getDescription());
            mottoEdit.setText(model.getMotto());
            // Prosperity is shown as a decimal string, which onFooterButtonClick parses back into
            // an int.
            prosperityEdit.setText(String.valueOf(model.getProsperity()));
            canEdit = bundle
                    .getBoolean("alliance_can_edit_rules");
            // Without permission, every input is disabled, coloured negative and the footer button
            // is disabled. Nothing here enables them again when the flag is true.
            if (!canEdit) {
                mottoEdit.setEnabled(false);
                descEdit.setEnabled(false);
                prosperityEdit.setEnabled(false);
                mottoEdit.setTextColor(m().getColor(R.color.TextColorNegative));
                descEdit.setTextColor(m().getColor(R.color.TextColorNegative));
                prosperityEdit.setTextColor(m().getColor(R.color.TextColorNegative));
                jointTypeView.setEnabled(false);
                disableFooterButton();
            }

        }

    }

    @Override
    public boolean isDetailsView() {
        return true;
    }

    @Override
    protected String getTitle() {
        return b(R.string.alliance_administration);
    }

    public AlliancePresenter createModel() {
        return new AlliancePresenter();
    }

    @Override
    protected void initFooter(ViewGroup group) {
        // Only makes the footer visible; the button itself is set up in initViews.
        footerView.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onFooterButtonClick(View view) {
        super.onFooterButtonClick(view);
        // All three texts are read before parsing, so a later save sends the values exactly as
        // typed.
        final String desc = descEdit.getText().toString();
        final String motto = mottoEdit.getText().toString();
        final String res = prosperityEdit.getText().toString();
        // parseInt runs before the permission check; empty or non-numeric prosperity is
        // rejected without saving.
        final int prosp;
        try {
            prosp = Integer.parseInt(res);
        } catch (NumberFormatException e) {
            hideProgress();
            return;
        }
        // On the save path progress is not hidden here; hideProgress runs only on the
        // parse-failure and not-authorized paths.
        if (canEdit) {
            showMessage(b(R.string.save));
            ((AlliancePresenter) presenter).saveRules(desc, motto, jointTypeView.getJointTypeId(), prosp);
        } else {
            showMessage(b(R.string.not_authorized));
            hideProgress();
        }

    }

}
