/*
 * Reacts to the holiday protection confirmation dialog. Button id 111 starts an activateHoliday
 * request on a new PremiumAsyncService, whose HolidayProtectionCallback wraps the fragment
 * controller's listener. Button id 112 only dismisses the dialog, and any other id is ignored.
 */
package premium2;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.PremiumAsyncService;
import app.premium4.HolidayProtectionCallback;
import app.premium4.EmptyPremiumActionW;

public final class HolidayProtectionDialogListener implements MessageDialog.ButtonListener {
    public final HolidayProtectionFragment fragment;

    public HolidayProtectionDialogListener(HolidayProtectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle data, int buttonId) {
        switch (buttonId) {
            case 111: {
                ((PremiumAsyncService) AsyncServiceFactory.createAsyncService(
                        PremiumAsyncService.class, new HolidayProtectionCallback(((EmptyPremiumActionW)
                                HolidayProtectionFragment.getController(fragment)).listener))
                ).activateHoliday();
                break;
            }
            case 112: {
                dialog.dismiss();
                break;
            }
        }
    }
}
