/*
 * Serves two controls of CouncilOfPrincipalsView: the hours field opens a picker with 23 entries,
 * and the move-forward button sends a move request. The picker writes its choice back into hoursEt
 * through PickerResultListener, and the button reads it from there, so the field is the only place
 * the choice is kept. Before sending, the model's available diamonds are checked against 10, the
 * same threshold the view uses for its error handling and its dialog.
 */
package app.settings;

import android.text.Editable;
import android.view.View;

import app.callback.settings.CouncilOfPrincipalsCallback;
import app.callback.settings.SettingsSectionC;
import app.dialog.PickerDialog;

import java.io.Serializable;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.settings.CouncilOfPrincipalsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.CouncilOfPrincipalsAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class CouncilClickListener extends AbstractView<CouncilOfPrincipalsEntity, SettingsSectionC>.SafeClickListener {
    public final CouncilOfPrincipalsView councilView;
    public CouncilClickListener(CouncilOfPrincipalsView councilView) {
        councilView.super();
        this.councilView = councilView;
    }

    @Override
    public final void onClickAction(View view) {
        if(view.getId() == R.id.btn_move_forward) {
            Editable hoursText = councilView.hoursEt.getText();
            String hours = hoursText.toString();
            // An empty field only calls hideContent and sends nothing.
            if(hours==null || hours.equals("")) {
                councilView.hideContent();
                return;
            }
            Serializable model = CouncilOfPrincipalsView.modelOf(councilView);
            int diamonds = ((CouncilOfPrincipalsEntity)model).getAvailableDiamonds();
            // With fewer than 10 diamonds, the dialog is shown locally and no request goes out.
            // For example, 9 diamonds shows the dialog, while 10 sends the request.
            if(diamonds < 10) {
                councilView.showNotEnoughDiamondsDialog(diamonds);
            } else {
                // The field holds the hour count itself, which is the picker index plus one, not
                // the index.
                int hoursToMove = Integer.parseInt(hours);
                CouncilOfPrincipalsAsyncService moveCouncilService = AsyncServiceFactory
                        .createAsyncService(CouncilOfPrincipalsAsyncService.class,
                                new CouncilOfPrincipalsCallback(((SettingsSectionC) CouncilOfPrincipalsView.controllerForMove(councilView)).listener));
                moveCouncilService.moveCouncil(hoursToMove);
            }
        } else if(view.getId() == R.id.et_hours) {
            int[] labelIds = {R.string.hours_forward_1, R.string.hours_forward_2, R.string.hours_forward_3,
                    R.string.hours_forward_4, R.string.hours_forward_5, R.string.hours_forward_6,
                    R.string.hours_forward_7, R.string.hours_forward_8, R.string.hours_forward_9,
                    R.string.hours_forward_10, R.string.hours_forward_11, R.string.hours_forward_12,
                    R.string.hours_forward_13,R.string.hours_forward_14,R.string.hours_forward_15,
                    R.string.hours_forward_16,R.string.hours_forward_17,R.string.hours_forward_18,
                    R.string.hours_forward_19,R.string.hours_forward_20,R.string.hours_forward_21,
                    R.string.hours_forward_22,R.string.hours_forward_23};
            // Entry i gets id i and the label hours_forward_(i+1), so ids run from 0 to 22;
            // PickerResultListener adds 1 back when it writes the field.
            PickerDialogValue[] values = new PickerDialogValue[23];

            for (int i = 0; i < values.length; i++) {
                String label = councilView.getLabel(labelIds[i]);
                values[i] = new PickerDialogValue(label, i);
            }
            int selectedValue = 0;
            Editable selectedHoursText = councilView.hoursEt.getText();
            String selectedHours = selectedHoursText.toString();
            // Converts the field back to an index: a field holding "5" preselects entry 4, and an
            // empty field keeps entry 0.
            if(selectedHours!=null && !selectedHours.equals(""))
                selectedValue = Integer.parseInt(selectedHours) - 1;
            // The result listener fills hoursEt, and the dismiss listener calls hideContent when
            // the picker closes.
            PickerDialog setSpiesDialog = DialogFactory.createPickerWithTitleId(R.string.move_forward_dialog_title, R.string.set,
                    values, selectedValue, new PickerResultListener(councilView));
            setSpiesDialog.addDismissListener(new DialogDismissListener(councilView));
            setSpiesDialog.show(councilView.getFragmentManager(), "move_forward_dialog");
        }
    }
}
