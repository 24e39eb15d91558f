/*
 * Shows a screen offering a reward for opting in to two kinds of marketing mail, and sends that
 * opt-in. The checkboxes decide whether the claim button is enabled; a claim click collects one
 * setting id per checked box and asks the asynchronous GDPR service to agree to them. The result
 * returns through onHoldingResult, which shows the empty state on success and otherwise restores
 * the content and layout.
 */
package gdpr;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;

import app.callbacks.gdpr.GdprController;
import app.callbacks.gdpr.SettingsForwardCallback;
import app.dialog3.MapHoldingsController;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.gdpr.MarketingEntity;
import org.pelrirel.android.v6.mvc.entity.village.widgets.PrivacySettingsWidget;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.gdpr.GDPRService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;

public class MarketingView extends AbstractView<MarketingEntity, GdprController> implements CompoundButton.OnCheckedChangeListener, View.OnClickListener,
    MapHoldingsController.HoldingResultListener {

    //region Widgets
    public CheckBox gameRelatedCheckBox;
    public CheckBox thirdPartyCheckBox;
    public IOButton claimButton;
    public TextView rewardInfo;
    public TextView rewardAmount;
    //endregion Widgets

    @Override
    public final int getLayoutId() {
        return R.layout.marketing_layout;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(final View view) {
        gameRelatedCheckBox = (CheckBox) view.findViewById(R.id.cb_game_related);
        // Both boxes share this listener, so a change to either one recomputes the claim button
        // state.
        gameRelatedCheckBox.setOnCheckedChangeListener(this);

        thirdPartyCheckBox = (CheckBox) view.findViewById(R.id.cb_third_party);
        thirdPartyCheckBox.setOnCheckedChangeListener(this);

        claimButton = (IOButton) view.findViewById(R.id.claim);
        claimButton.setOnClickListener(this);
        // Stays disabled until a box is checked or updateContent finds an existing opt-in.
        claimButton.setEnabled(false);

        rewardInfo = (TextView) view.findViewById(R.id.reward_info);
        rewardAmount = (TextView) view.findViewById(R.id.reward_amount);

        // Gives the controller a reference back to this view.
        controller.view = this;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // True when at least one box is checked, e.g. only the third-party box checked gives true.
        claimButton.setEnabled(gameRelatedCheckBox.isChecked() || thirdPartyCheckBox.isChecked());
    }

    @Override
    public final void onClick(final View v) {
        // The layout is disabled on every click; each path that sends no request restores it at
        // once, and a sent request leaves it disabled until the service result arrives.
        disableLayout();
        disableRootView();

        if(v.getId() == R.id.claim) {
            final ArrayList<Integer> toActivate = new ArrayList<Integer>();
            if(gameRelatedCheckBox.isChecked()) {
                // The game-related box maps to setting id 3 and the third-party box to 8, so with
                // both checked the list is [3, 8].
                toActivate.add(3);
            }
            if(thirdPartyCheckBox.isChecked()) {
                toActivate.add(8);
            }
            if(toActivate.size() > 0) {
                Class<GDPRService> privacyServiceClass = GDPRService.class;
                // SettingsForwardCallback gets both the controller and its listener for the reply.
                GDPRService service = AsyncServiceFactory.createAsyncService(privacyServiceClass, new SettingsForwardCallback(controller, controller.listener));
                service.agreeSettings(toActivate);
            } else {
                hideContent();
                enableLayout();
            }
        } else {
            hideContent();
            enableLayout();
        }
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.marketing_title);
    }

    @Override
    public final void updateContent() {
        PrivacySettingsWidget settingsWidget = model.getPrivacySettingsWidget();
        // With no widget in the model, the boxes, button and reward text keep their current state.
        if(settingsWidget != null) {
            PrivacySettingsWidget.SettingItem gameRelated = settingsWidget.getMailGameRelatedSettings();
            PrivacySettingsWidget.SettingItem thirdParty = settingsWidget.getMailThirdPartySettings();

            // setChecked also fires onCheckedChanged, so the claim button follows; the explicit
            // setEnabled below gives the same result.
            gameRelatedCheckBox.setChecked(gameRelated.isValue());
            thirdPartyCheckBox.setChecked(thirdParty.isValue());
            claimButton.setEnabled(gameRelated.isValue() || thirdParty.isValue());

            int hours = settingsWidget.getHoursIncome();
            rewardInfo.setText(getString(R.string.marketing_second_info, hours));
            // The hour count is padded with a space on each side, e.g. 24 becomes " 24 ".
            rewardAmount.setText(LocaleManager.format(" %d ", hours));
        }
    }

    @Override
    public final void onHoldingResult(final Bundle requestIds, final Object result) {
        // Null results and other result types are ignored.
        if (result != null && result instanceof RequestResultEntity) {
            final RequestResultEntity resultEntity = (RequestResultEntity) result;
            handleEntityMessages(resultEntity);
            if (resultEntity.getSuccess()) {
                showEmpty();
            } else {
                hideContent();
                enableLayout();
            }
        }
    }
}
