package app.commandcenter.template;

import app.dialog.PickerDialog;

public class TemplateTabWeight extends PickerDialog {
    @Override
    public final float getMaxHeightRatio() {
        // Picker dialog used for replacing a preset; it may take up to 85% of the screen height.
        return 0.85f;
    }
}
