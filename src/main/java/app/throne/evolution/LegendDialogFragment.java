/*
 * Shows one colored check box per chart series and tracks which ones are ticked. Its arguments
 * carry the series names, line colors and starting visibility built in
 * EvolutionChartFragment.onClick. Each click flips one entry in checkedStates, and getExtras
 * returns that array under the key LegendRestoreListener reads.
 */
package app.throne.evolution;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.dialog.MessageDialog;

public class LegendDialogFragment extends MessageDialog {
    /**
     * One flag per series, where true means visible; it starts as the array from the arguments and
     * clicks change it in place.
     */
    public boolean[] checkedStates;

    @Override
    public final Bundle getExtras() {
        Bundle bundle = new Bundle();
        bundle.putBooleanArray("checkedCheckBoxes", this.checkedStates);
        return bundle;
    }

    @Override
    public final void onContentCreated(View content) {
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        String[] strings = arguments.getStringArray("strings");
        int[] colors = arguments.getIntArray("colors");
        TwoColumnsLayout twoColumnsLayout = view.findViewById(R.id.checkboxes_holder);
        this.checkedStates = arguments.getBooleanArray("checkedCheckBoxes");
        List<View> checkBoxes = new ArrayList();

        // strings, colors and checkedStates are read at the same index, so colors and
        // checkedStates must be at least as long as strings.
        for(int i = 0; i < strings.length; ++i) {
            LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RelativeLayout relativeLayout = (RelativeLayout)inflater.inflate(R.layout.evolution_check_box_with_text, (ViewGroup)null);
            ImageButton checkBox = relativeLayout.findViewById(R.id.check_box);
            ((GradientDrawable)checkBox.getBackground()).setColor(colors[i]);
            TextView textView = relativeLayout.findViewById(R.id.text_view);
            textView.setText(strings[i]);
            // The check mark starts from the chart's current visibility, and no mark means the
            // line is hidden.
            if (this.checkedStates[i]) {
                checkBox.setImageDrawable(this.getResources().getDrawable(R.drawable.check_mark));
            } else {
                checkBox.setImageDrawable(null);
            }

            // Copied for each pass so every listener flips its own entry.
            int index = i;
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View viewm) {
                    boolean checked = !LegendDialogFragment.this.checkedStates[index];
                    LegendDialogFragment.this.checkedStates[index] = checked;
                    if (checked) {
                        checkBox.setImageDrawable(LegendDialogFragment.this.getResources().getDrawable(R.drawable.check_mark));
                    } else {
                        checkBox.setImageDrawable(null);
                    }

                }
            });
            checkBoxes.add(relativeLayout);
        }

        twoColumnsLayout.setViews(checkBoxes);
    }
}
