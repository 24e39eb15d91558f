/*
 * Screen for activating free holiday protection, built on PremiumBaseFragment's shared layout. It
 * fills the base fields before calling the base setup and refresh methods, then adjusts the
 * activate button and price text from the model. Pressing activate plays a sound and then either
 * asks for confirmation or sends activateHoliday straight away, depending on the confirmation
 * setting.
 */
package premium2;

import android.view.View;

import app.mvc.controller.Controller;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.premium.HolidayProtectionEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.PremiumAsyncService;
import org.pelrirel.android.v6.util.LocaleManager;
import app.premium4.HolidayProtectionCallback;
import app.premium4.EmptyPremiumActionW;
import app.settings.OtherSettingsFragment;

public class HolidayProtectionFragment extends PremiumBaseFragment<HolidayProtectionEntity, EmptyPremiumActionW> implements View.OnClickListener {

    /**
     * Static accessor that lets HolidayProtectionDialogListener reach this fragment's controller.
     */
    public static Controller getController(HolidayProtectionFragment fragment) {
        return fragment.controller;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.premium_holiday_protection);
    }

    @Override
    public final void initViews(View rootView) {
        // iconRes and freeHoliday must be set before super.initViews, because the base class reads
        // both to pick the icon and the price drawables.
        iconRes = R.drawable.avatar_holiday_mode;
        freeHoliday = true;
        super.initViews(rootView);

    }

    @Override
    public final void onClick(View v) {
        playSoundFx();
        // With confirmations on, the request waits for the dialog's button 111. With them off, it
        // is sent at once using the same callback wiring.
        if (OtherSettingsFragment.isConfirmationsEnabled()) {
            MessageDialog d = DialogFactory.createWithMessageId(DialogScreen.DialogType.CONFIRMATION,
                    R.string.premium_holiday_protection_dialog, new HolidayProtectionDialogListener(this));
            d.show(getFragmentManager(), "HOLIDAY_PROTECTION");
        } else {
            ((PremiumAsyncService) AsyncServiceFactory.createAsyncService(
                    PremiumAsyncService.class, new HolidayProtectionCallback(((EmptyPremiumActionW)
                            this.controller).listener))
            ).activateHoliday();
        }
    }

    @Override
    public final void updateContent() {
        // ownedCount and infoText are read by super.updateContent, so they are assigned first. The
        // model's active-until value is formatted into the info string.
        ownedCount = model.getAvailableDiamonds();
        infoText = LocaleManager.format(getLabel(R.string.premium_holiday_protection_info), model.getActiveUntil());
        super.updateContent();

        // Since freeHoliday is true, the base already wrote the free label. This branch keeps it
        // when activation is possible and otherwise replaces it with the active-until value while
        // hiding the button.
        if (model.canActivate()) {
            activateButton.setVisibility(View.VISIBLE);
            priceView.setText(getLabel(R.string.premium_free));
        } else {
            activateButton.setVisibility(View.GONE);
            priceView.setText(model.getActiveUntil());
        }
    }

}
