/*
 * Shows the privacy settings screen and starts its GDPR requests: mail preference toggles, data
 * export, and the erase or terms-withdrawal flow. Clicks arrive in onClick, which either sends a
 * setting update through the controller or opens a dialog whose callback or onDialogReady carries
 * the flow on. The agreePending flag, shared by onClick, confirmDataErasure and onDialogCreated,
 * decides whether the final confirmation erases data or sends setting id 1 as false. Request
 * results return through onHoldingResult.
 */
package gdpr;

import android.os.Bundle;
import android.support.v4.media.SharedHelpers;
import android.view.View;
import android.widget.CheckBox;

import login.EmailInputDialog;

import app.mvc.controller.Controller;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.gdpr.PrivacyEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;

import app.callbacks.gdpr.GdprSettingsController;
import app.dialog3.MapHoldingsController;


public class PrivacyView extends AbstractView<PrivacyEntity, GdprSettingsController> implements View.OnClickListener,
    MapHoldingsController.HoldingResultListener {
    //region Widgets
    public CheckBox gameRelatedCheckBox;
    public CheckBox thirdPartyCheckBox;
    //endregion Widgets
    public boolean agreePending;

    // Controller accessors used by the dialog callbacks.
    public static Controller getPrivacyController(PrivacyView view) {
        // Each of these three accessors returns the same controller field; the callbacks cast it
        // to GdprSettingsController.
        return view.controller;
    }

    public static Controller getPasswordController(PrivacyView view) {
        return view.controller;
    }

    public static Controller getMailController(PrivacyView view) {
        return view.controller;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_privacy;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(final View view) {
        // Gives the controller a reference back to this view.
        controller.view = this;

        CheckBox agreeCheckBox = (CheckBox) view.findViewById(R.id.agree_checkbox);
        // The agree box reacts to clicks to start the flow, while AgreeCheckListener keeps it
        // checked whatever the user does.
        agreeCheckBox.setOnClickListener(this);

        agreeCheckBox.setOnCheckedChangeListener(new AgreeCheckListener());

        gameRelatedCheckBox = (CheckBox) view.findViewById(R.id.mail_for_game_related_checkbox);
        // Click listeners rather than checked-change listeners are used, so setChecked in
        // updateContent sends no setting update; only user taps do.
        gameRelatedCheckBox.setOnClickListener(this);

        thirdPartyCheckBox = (CheckBox) view.findViewById(R.id.mail_for_third_party_checkbox);
        thirdPartyCheckBox.setOnClickListener(this);

        setFooterLayout(R.layout.privacy_footer);

        final IOButton exportDataBtn = (IOButton) baseViewFooter.findViewById(R.id.export_data_btn);
        exportDataBtn.setOnClickListener(this);
        final IOButton eraseDataBtn = (IOButton) baseViewFooter.findViewById(R.id.erase_data_btn);
        eraseDataBtn.setOnClickListener(this);

        showFooter();
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.agree_checkbox) {
            // This dialog carries show_warning true, so onDialogReady passes it to
            // confirmDataErasure(true), which opens the second warning dialog.
            agreePending = true;
            showConfirmDialog(SharedHelpers.booleanBundle("show_warning", true), getString(R.string.terms_disagree_info_1) + "\n\n" + getString(R.string.terms_disagree_info_2));
        } else if (view.getId() == R.id.mail_for_game_related_checkbox) {
            CheckBox cb = (CheckBox) view;
            // The box has already toggled when the click arrives, so its new state is sent, e.g.
            // unchecking sends setting 3 as false.
            controller.updateSetting2(3, cb.isChecked());
        } else if (view.getId() == R.id.mail_for_third_party_checkbox) {
            CheckBox cb = (CheckBox) view;
            controller.updateSetting2(8, cb.isChecked());
        } else if (view.getId() == R.id.export_data_btn) {
            // With a pending export that can be cancelled, a notice with the request date and a
            // cancel-export button is shown; otherwise an email dialog, prefilled with the model's
            // email, asks where to send a new export.
            if (model.isCanCancel()) {
                Bundle dialogExtras = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(R.string.dialog_title_notice, "title_txt_id");
                String s1 = getString(R.string.export_info_1);
                String s2 = getString(R.string.export_info_2);
                String finalText = LocaleManager.format(s1, model.getRequestDate()) + "\n\n" + s2;

                dialogExtras.putString("msg_txt", finalText);
                dialogExtras.putBoolean("negative_bnt", true);
                dialogExtras.putInt("negative_btn_txt_id", R.string.cancel_export);

                final MessageDialog dialog = DialogFactory.create(dialogExtras, new ExportConfirmCallback(this));
                dialog.show(getDialogFragmentManager(), getScreenName());
            } else {
                final Bundle notifyDialogExtras = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(R.string.dialog_title_notice, "title_txt_id");
                String notifyString = getString(R.string.send_data_export);
                String formattedNotifyString = LocaleManager.format(notifyString, model.getExportDataDays());
                notifyDialogExtras.putString("info_txt_key", formattedNotifyString);
                String confirmString = getString(R.string.send_data_confirmation);
                notifyDialogExtras.putString("additional_txt_key", confirmString);
                notifyDialogExtras.putInt("additional_txt_size_sp", 14);
                notifyDialogExtras.putBoolean("positive_bnt", true);
                notifyDialogExtras.putInt("positive_bnt_txt_id", R.string.yes);
                notifyDialogExtras.putBoolean("negative_bnt", true);
                notifyDialogExtras.putInt("negative_btn_txt_id", R.string.no);

                final EmailInputDialog notifyDialog = EmailInputDialog.newInstance(notifyDialogExtras, model.getEmail());
                notifyDialog.callback = new ExportMailCallback(this);
                notifyDialog.show(getDialogFragmentManager(), getScreenName());
            }
        } else if (view.getId() == R.id.erase_data_btn) {
            // The erase path skips the first dialog and goes straight to the warning dialog with
            // agreePending set.
            agreePending = true;
            confirmDataErasure(true);
        }
    }

    public final void confirmDataErasure(boolean showWarning) {
        if (!showWarning) {
            // On the final step the flag picks the action: a password dialog when pending and the
            // model has a password, a direct erase with a null password when pending without one,
            // or setting id 1 sent as false when the flag is clear.
            if (agreePending && model.isHasPassword()) {
                PrivacyPasswordListener passwordListener = new PrivacyPasswordListener(this);
                Bundle bundle = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intPairBundle(R.string.dialog_title_confirmation, R.layout.password_dialog_layout, "title_txt_id", "layout_r_id");
                bundle.putInt("negative_btn_txt_id", R.string.password_confirm);
                bundle.putBoolean("negative_bnt", true);
                DialogFactory.instantiate(PasswordDialog.class, bundle, new PasswordDialogCallback(passwordListener))
                    .show(getDialogFragmentManager(), "PasswordDialog");
            } else if (agreePending) {
                controller.eraseData(null);
            } else {
                controller.updateSetting2(1, false);
            }
            // The flag is cleared after every final step, so a later dialog starts with no pending
            // request.
            agreePending = false;
        } else {
            // The warning dialog is tagged show_warning false so its ready callback returns here
            // and runs the final step.
            showConfirmDialog(SharedHelpers.booleanBundle("show_warning", false), getString(R.string.terms_disagree_warn_1) + "\n\n" + getString(R.string.terms_disagree_warn_2));
        }
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.privacy);
    }

    @Override
    public final void onDialogReady(final MessageDialog dialog) {
        // The show_warning flag read from the dialog's extras chooses the step; a missing key
        // reads as false, which runs the final step.
        boolean showWarning = dialog.getExtras().getBoolean("show_warning");
        confirmDataErasure(showWarning);

    }

    @Override
    public final void onDialogCreated(MessageDialog dialog) {
        // Creating any dialog clears agreePending, so the final step sees a pending request only
        // if no dialog was created since the flag was set.
        agreePending = false;
    }

    @Override
    public final void updateContent() {
        PrivacyEntity.PrivacySettings settings = model.getSettings();
        // primary fills the game-related box and secondary the third-party box.
        boolean gamesValue = settings.primary.enabled;
        gameRelatedCheckBox.setChecked(gamesValue);
        boolean marketingValue = settings.secondary.enabled;
        thirdPartyCheckBox.setChecked(marketingValue);
    }

    @Override
    public final void onHoldingResult(final Bundle requestIds, final Object result) {
        if (result instanceof RequestResultEntity) {
            final RequestResultEntity resultEntity = (RequestResultEntity) result;
            handleEntityMessages(resultEntity);
            // Only a successful result whose request ids carry do_logout true resets the session;
            // every other result, a failed logout included, restores the content and layout.
            boolean wasLogout = requestIds.getBoolean("do_logout");
            if (resultEntity.getSuccess() && wasLogout) {
                resetSession();
            } else {
                hideContent();
                enableLayout();
            }
        }
    }
}
