package app.commandcenter.template;

import app.dialog.PickerDialog;

public class TemplateTabWeight extends PickerDialog {
    @Override
    public final float getWidthFactor() {
        // Picker dialog used for replacing a preset; it takes 85% of the width factor.
        return 0.85f;
    }
}
