/*
 * A dialog that lets the user pick how many of a build item to construct, showing the total wood,
 * iron, stone, gold and build time for the picked count. newInstance packs the item into the
 * arguments, and onContentCreated reads it back and sets up the number picker. Every picker change
 * recomputes the totals. Confirming dismisses the dialog and passes the count and item to the
 * listener field, which the caller must set to receive the result.
 */
package app.build;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.widget.NumberPicker;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.util.ViewUtils;
import app.ui.helpers.AppHelper;
import app.task.AppUtils;

public class ConstructionPickerDialog extends MessageDialog implements NumberPicker.OnValueChangeListener {
    public BuildScreenEntity.ItemsItem item;
    public TextView ironText;
    public TextView goldText;
    public TextView stoneText;
    public TextView woodText;
    public TextView timeText;
    public NumberPicker picker;
    public OnConstructionConfirmedListener listener;

    public interface OnConstructionConfirmedListener {
        void onConfirm(int quantity, BuildScreenEntity.ItemsItem item);
    }

    public static ConstructionPickerDialog newInstance(BuildScreenEntity.ItemsItem item) {
        Bundle bundle = AppHelper.buildBundle("positive_bnt_txt_id", R.string.start_building, "positive_bnt", true);
        bundle.putString("title_txt", item.getName());
        bundle.putInt("layout_r_id_scrollable", R.layout.dialog_build_construction_picker);
        bundle.putSerializable("arg_build_item", item);

        ConstructionPickerDialog dialog = DialogFactory.instantiate(ConstructionPickerDialog.class, bundle, null);
        // Only button 111 acts. The dialog is dismissed first and then the listener, if set,
        // receives the picker's current value and the item.
        MessageDialog.ButtonListener buttonListener = new MessageDialog.ButtonListener() {
            @Override
            public void onButtonClicked(MessageDialog msgDialog, Bundle result, int which) {
                if (which == 111) {
                    dialog.dismiss();
                    if (dialog.listener != null) {
                        dialog.listener.onConfirm(dialog.picker.getValue(), dialog.item);
                    }
                }
            }
        };
        dialog.callback = buttonListener;
        return dialog;
    }

    @Override
    public final void onContentCreated(View contentView) {
        if (dialogContent != null) {
            int padding = dialogContent.getPaddingLeft();
            int padding2 = dialogContent.getPaddingTop();
            int padding3 = dialogContent.getPaddingRight();
            int padding4 = dialogContent.getPaddingBottom();
            // Halves only the bottom padding; for example, 20 px becomes 10 while the other sides
            // are kept.
            dialogContent.setPadding(padding, padding2, padding3, padding4 / 2);
        }
        View divView = contentView.findViewById(R.id.div2);
        int dimensPixelOffset = getResources().getDimensionPixelOffset(R.dimen.dp5);
        ViewUtils.setMargins(divView, dimensPixelOffset, Integer.MAX_VALUE, dimensPixelOffset, Integer.MAX_VALUE);
        TextView authorOrTextView = (TextView) contentView.findViewById(R.id.construction_msg);
        authorOrTextView.setText(R.string.dialog_build_construction_message);
        authorOrTextView.setVisibility(View.VISIBLE);
        picker = (NumberPicker) contentView.findViewById(R.id.dialog_build_construction_picker);
        woodText = (TextView) contentView.findViewById(R.id.textWood);
        ironText = (TextView) contentView.findViewById(R.id.textIron);
        stoneText = (TextView) contentView.findViewById(R.id.textStone);
        goldText = (TextView) contentView.findViewById(R.id.textGold);
        timeText = (TextView) contentView.findViewById(R.id.dialog_build_construction_time_to_build);
        Bundle bundle = getArguments();
        // Without arguments the item and picker are never set up, and later calls to updateCosts
        // rely on both.
        if (bundle != null) {
            item = (BuildScreenEntity.ItemsItem) bundle.getSerializable("arg_build_item");
            int maxCount = item.getMaxToBuild();
            int minCount = 1;
            // If maxToBuild is below 1, the bounds are swapped; for example, 0 gives the range
            // 0..1.
            if (maxCount < minCount) {
                int tmp = maxCount;
                maxCount = minCount;
                minCount = tmp;
            }
            // Builds one text label per value; for example, maxToBuild 5 gives "1" to "5".
            Integer[] values = new Integer[maxCount - minCount + 1];
            for (int i = minCount, j = 0; i <= maxCount; i++, j++) {
                values[j] = i;
            }
            NumberPicker picker = this.picker;
            String[] displayedValues2 = new String[values.length];
            for (int i = 0; i < displayedValues2.length; i++) {
                Integer val = values[i];
                if (val == null) {
                    displayedValues2[i] = "";
                } else {
                    displayedValues2[i] = val.toString();
                }
            }
            picker.setDisplayedValues(displayedValues2);
            // The picker starts at 1 and is bounded by maxToBuild. With wrapping off, scrolling
            // stops at either end.
            this.picker.setMinValue(1);
            this.picker.setMaxValue(item.getMaxToBuild());
            this.picker.setValue(1);
            this.picker.setWrapSelectorWheel(false);
            this.picker.setOnValueChangedListener(this);
            updateCosts();
        }
    }

    @Override
    public final void onValueChange(android.widget.NumberPicker numberPicker, int oldValue, int newValue) {
        updateCosts();
    }

    /**
     * Each per-unit cost is multiplied by the picked count; for example, wood 120 × 3 shows 360,
     * and a 600-second build × 3 is formatted from 1800 seconds.
     */
    public final void updateCosts() {
        ViewUtils.setFormattedNumber(item.getWood() * picker.getValue(), woodText);
        ViewUtils.setFormattedNumber(item.getIron() * picker.getValue(), ironText);
        ViewUtils.setFormattedNumber(item.getStone() * picker.getValue(), stoneText);
        ViewUtils.setFormattedNumber(item.getGold() * picker.getValue(), goldText);
        int time = item.getBuildTimeSeconds();
        timeText.setText(AppUtils.formatDurationSeconds(picker.getValue() * time, false));
    }
}
