/*
 * Calls hideContent on the chart fragment that opened the legend once the dialog is dismissed.
 * EvolutionChartFragment.onClick registers it.
 */
package app.throne.evolution;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class LegendDismissListener implements MessageDialog.DismissListener {
    public final EvolutionChartFragment fragment;

    public LegendDismissListener(EvolutionChartFragment evolutionChartFragment) {
        fragment = evolutionChartFragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialogInterface) {
        fragment.hideContent();
    }
}
