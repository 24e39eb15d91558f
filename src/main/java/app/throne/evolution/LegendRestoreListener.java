/*
 * Applies the legend dialog's check box states to the chart's line data sets and redraws, but only
 * when the dialog reports button 113; other button ids change nothing.
 */
package app.throne.evolution;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;

import com.github.mikephil.charting.data.LineDataSet;

public final class LegendRestoreListener implements MessageDialog.ButtonListener {
    public final EvolutionChartFragment fragment;

    public LegendRestoreListener(EvolutionChartFragment evolutionChartFragment) {
        fragment = evolutionChartFragment;
    }

    @Override
    public final void onButtonClicked(MessageDialog messageDialog, Bundle params, int buttonId) {
        if (buttonId == 113) {
            EvolutionChartFragment chartFragment = fragment;
            boolean[] checkedStates = params.getBooleanArray("checkedCheckBoxes");
            // Flag i sets the visibility of data set i, so the chart must hold at least as many
            // data sets as there are flags.
            for (int i = 0; i < checkedStates.length; i++) {
                ((LineDataSet) chartFragment.chartData.getDataSetByIndex(i)).setVisible(checkedStates[i]);
            }
            chartFragment.chart.notifyDataSetChanged();
            chartFragment.chart.invalidate();
        }
    }
}
