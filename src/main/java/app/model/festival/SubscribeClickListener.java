/*
 * Click handler for a province's subscription checkbox. Ticking the box opens a yes/no
 * confirmation built from the row's ProvinceTag and leaves the subscribing to
 * SubscribeDialogListener. Unticking it unsubscribes at once and refreshes the list.
 */
package app.model.festival;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import app.festivals.FestivalsController;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.util.LocaleManager;

public final class SubscribeClickListener implements View.OnClickListener {
    public final BigGradualFragment fragment;

    public SubscribeClickListener(BigGradualFragment bigGradualFragment) {
        this.fragment = bigGradualFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.playSoundFx();
        BigGradualFragment.ProvinceTag tag = (BigGradualFragment.ProvinceTag) view.getTag();
        int provinceId = tag.provinceId;
        CheckBox checkBox = (CheckBox) view;
        // A CheckBox has already toggled by the time onClick runs, so checked here means the user
        // just ticked it. The box is unticked again until the dialog is confirmed, and
        // refreshAdapter then sets it from the model.
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
            // The message gets the hours as days, plus the price. For example, hours 50 gives
            // 50/24 = 2.0833; times 100 is 208.33; plus 0.5 is 208.83; floored, that is 208, so
            // 2.08 is shown.
            int price = tag.price;
            // Hours are shown as days, rounded to two decimals
            MessageDialog dialog = DialogFactory.instantiate(SubscribeConfirmDialog.class,
                    SubscribeConfirmDialog.createSubscribeArgs(provinceId, LocaleManager.format(fragment.getLabel(R.string.subscribe_message), Math.floor((((double) tag.hours) / 24.0d) * 100.0d + 0.5d) / 100.0d, price)), new SubscribeDialogListener(fragment));
            // However the dialog is dismissed, the fragment's hideContent runs.
            dialog.addDismissListener(new MessageDialog.DismissListener() {
                @Override
                public final void onDismissed(DialogInterface dialogInterface) {
                    fragment.hideContent();
                }
            });
            dialog.show(fragment.getFragmentManager(), "confirmation_subscribe");
            return;
        }
        ((FestivalsController) BigGradualFragment.serviceForUnsubscribe(fragment)).getFestivalsService().unSubscribeBigGradual(provinceId);
        // Unticking needs no confirmation: the unsubscribe call is made directly and the list is
        // then redrawn from the model.
        fragment.refreshAdapter();
    }
}
