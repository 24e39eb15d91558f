/*
 * A message dialog that shows one unit's image with editable field and garrison counts, pre-filled
 * from the unit. newInstance builds the dialog arguments, then assigns the unit, image and
 * fieldOnly flag on the instance that onContentCreated reads. getExtras parses both inputs back
 * through parseCount.
 */
package simulator;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.UnitModel;
import app.ui.helpers.AppHelper;

/**
 * Dialog for entering the field and garrison count of one simulator unit. With fieldOnly set (the
 * read-only side, which shows no garrison) only the field count is offered. The counts are
 * returned under "unit_field_count" and "unit_garrison_count".
 */
public class UnitCountDialog extends MessageDialog {

    public UnitModel unit;
    public Bitmap unitImage;
    public boolean fieldOnly;
    public EditText fieldInput;
    public EditText garrisonInput;

    @Override
    public final void onContentCreated(View view) {
        ((ImageView) view.findViewById(R.id.unit_image)).setImageBitmap(unitImage);
        fieldInput = (EditText) view.findViewById(R.id.field_count);
        fieldInput.setText(String.valueOf(unit.getFieldCount()));
        garrisonInput = (EditText) view.findViewById(R.id.garrison_count);
        garrisonInput.setText(String.valueOf(unit.getGarrisonCount()));
        // GONE only hides the garrison input; its text still holds the unit's current count.
        garrisonInput.setVisibility(fieldOnly ? View.GONE : View.VISIBLE);
    }

    @Override
    public final Bundle getExtras() {
        Bundle extras = new Bundle();
        extras.putInt("unit_field_count", parseCount(fieldInput, unit.getFieldCount()));
        // Also written when fieldOnly is set; the hidden input then yields the unit's current
        // garrison count unchanged.
        extras.putInt("unit_garrison_count", parseCount(garrisonInput, unit.getGarrisonCount()));
        return extras;
    }

    /** Empty or unparsable text keeps the unit's current count. */
    public static int parseCount(EditText input, int current) {
        try {
            // Example: " 12 " gives 12 after trimming, and "-5" gives -5. Empty text, or
            // "3000000000" (which overflows an int), throws and falls back to current.
            return Integer.parseInt(input.getText().toString().trim());
        } catch (NumberFormatException e) {
            return current;
        }
    }

    public static UnitCountDialog newInstance(UnitModel unit, Bitmap image, boolean fieldOnly) {
        Bundle extras = AppHelper.buildBundle(
                "positive_bnt_txt_id", R.string.attack_select,
                "positive_bnt", true);
        extras.putString("title_txt", unit.getName());
        extras.putInt("layout_r_id", R.layout.simulator_unit_count_dialog);
        // unit, unitImage and fieldOnly are set on the instance, not in the bundle, so the dialog
        // must be created through this method.
        UnitCountDialog dialog = DialogFactory.instantiate(UnitCountDialog.class, extras, null);
        dialog.unit = unit;
        dialog.unitImage = image;
        dialog.fieldOnly = fieldOnly;
        return dialog;
    }
}
