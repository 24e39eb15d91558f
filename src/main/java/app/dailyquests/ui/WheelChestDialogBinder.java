/*
 * Fills the chest dialog's view with the chest's hour count, a localized message and an icon, and
 * enables or disables the claim button from the enabled flag. Its button callback either claims
 * the chest by id through the wheel service or closes the dialog. The host reference serves both
 * the string lookup and the controller access.
 */
package app.dailyquests.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneEntity;
import util.StringUtils;

public final class WheelChestDialogBinder implements MessageDialog.ViewCreatedListener {
    public final WheelOfFortuneEntity.Chest chest;
    public final int iconRes;
    public final boolean enabled;
    public final WheelOfFortuneView.BaseElvetorView host;
    public final int chestId;

    public WheelChestDialogBinder(int iconRes, int chestId,
                                   WheelOfFortuneView.BaseElvetorView host,
                                   WheelOfFortuneEntity.Chest chest, boolean enabled) {
        this.host = host;
        this.chest = chest;
        this.iconRes = iconRes;
        this.enabled = enabled;
        this.chestId = chestId;
    }

    @Override
    public void onDialogViewCreated(MessageDialog dialog, View view) {
        // The text becomes the hour count, one space, then the localized message; for example, 8
        // hours gives "8 " followed by the message.
        String hours = String.valueOf(chest.getHours());
        ((TextView) view.findViewById(R.id.dialog_wheel_chest_tv))
                .setText(StringUtils.startBuilder(hours, " ").append(
                        host.host.getString(R.string.dialog_wheel_chest_msg)).toString());
        ((ImageView) view.findViewById(R.id.dialog_wheel_chest_img)).setImageResource(iconRes);
        // 111 is the dialog's claim button
        view.findViewById(111).setEnabled(enabled);
    }

    @Override
    public void onButtonClicked(MessageDialog dialog, Bundle args, int buttonId) {
        // Claiming does not dismiss the dialog here, and button ids other than 111 and 112 are
        // ignored.
        if (buttonId == 111) {
            WheelOfFortuneView.controllerOf(host.host)
                    .getWheelOfFortuneService()
                    .claimChest(chestId);
        } else if (buttonId == 112) {
            dialog.dismiss();
        }
    }
}
