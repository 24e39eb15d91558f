/*
 * Draws one line chart from one of up to four selectable series, and lets the user switch series,
 * narrow the date range and hide lines through a legend dialog. Subclasses supply the series
 * through the four getChart...Entity methods, and getCurrentEntity picks one by which button is
 * selected, so button selection is the state everything else reads. updateContent, onClick and
 * onRangeChanged each end in fillChart, which rebuilds every data set from the entity's keys and
 * values between rangeStart and rangeEnd. initViews must run first, because it creates the views,
 * colors and chartData that the others use.
 */
package app.throne.evolution;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.fragments.BaseFragment;
import app.mvc.controller.BaseController;
import app.ui.helpers.AppHelper;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoThumbSlider.RangeBar;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.thronehall.evolution.ThroneHallEvolutionChartEntity;
import org.pelrirel.android.v6.mvc.entity.thronehall.evolution.ThroneHallEvolutionEntity;


public abstract class EvolutionChartFragment extends BaseFragment<ThroneHallEvolutionEntity, BaseController> implements View.OnClickListener,
        RangeBar.OnRangeBarChangeListener {
    /**
     * Same hues as lineColors at alpha 51 of 255, about 20% opacity, paired by index with the line
     * of the same key.
     */
    public int[] fillColors;
    public TextView dateView;
    /**
     * Inclusive start index into the current entity's dates and values; rangeEnd is the inclusive
     * end. Both go back to the full span on every chart switch and content update.
     */
    public int rangeStart;
    /**
     * One color per key, indexed by key position in fillChart and handed to the legend dialog, so
     * a chart can draw at most nine keys.
     */
    public int[] lineColors;
    public ImageView chartOneButton;
    public ImageView chartTwoButton;
    public ImageView chartThreeButton;
    public ImageView chartFourButton;
    public TextView chartNameView;
    public int rangeEnd;
    public LineChart chart;
    /**
     * Set on the chart in initViews; fillChart and LegendRestoreListener change it directly.
     */
    public LineData chartData;
    public RangeBar dateSeekBar;

    /**
     * Each subclass returns the entity for one button, and may return null for a button it hides.
     */
    public abstract ThroneHallEvolutionChartEntity getChartOneEntity();

    public abstract ThroneHallEvolutionChartEntity getChartTwoEntity();

    public abstract ThroneHallEvolutionChartEntity getChartThreeEntity();

    public abstract ThroneHallEvolutionChartEntity getChartFourEntity();

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public void initViews(View view) {
        chartOneButton = view.findViewById(R.id.chart_one);
        chartOneButton.setOnClickListener(this);

        chartTwoButton = view.findViewById(R.id.chart_two);
        chartTwoButton.setOnClickListener(this);

        chartThreeButton = view.findViewById(R.id.chart_three);
        chartThreeButton.setOnClickListener(this);

        chartFourButton = view.findViewById(R.id.chart_four);
        chartFourButton.setOnClickListener(this);

        chartNameView = view.findViewById(R.id.chart_name);

        ((IOButton) view.findViewById(R.id.legend_button)).setOnClickListener(this);

        dateView = view.findViewById(R.id.date);

        chartData = new LineData();
        // The data object is new and empty here, so this loop only affects data sets if LineData
        // creates some in its constructor.
        Iterator it = chartData.getDataSets().iterator();
        while (it.hasNext()) {
            ILineDataSet iLineDataSet = (ILineDataSet) it.next();
            iLineDataSet.setDrawValues(false);
        }

        chart = view.findViewById(R.id.chart);
        chart.setLogEnabled(true);
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        // Axis text takes the date label's current color so the two match.
        xAxis.setTextColor(dateView.getCurrentTextColor());
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setYOffset(getResources().getDimension(R.dimen.dp5));
        // Labels stay hidden until onRangeChanged picks a narrow enough window.
        xAxis.setDrawLabels(false);
        xAxis.setAvoidFirstLastClipping(true);
        chart.getLegend().setEnabled(false);

        chart.setDescription("");
        chart.setData(chartData);
        chart.setDrawGridBackground(false);

        chart.getAxisLeft().setTextColor(dateView.getCurrentTextColor());
        chart.getAxisRight().setEnabled(false);

        // These calls pass resolved color values.
        chart.setBorderColor(getResources().getColor(R.color.TextColorBlack));
        chart.setDrawBorders(true);
        chart.getAxisLeft().setGridColor(getResources().getColor(R.color.TextColorBlack));
        // With touch off the chart can't be dragged or zoomed, so dateSeekBar is the only way to
        // change the visible span.
        chart.setTouchEnabled(false);

        lineColors = new int[]{Color.rgb(255, 218, 107), Color.rgb(104, 220, 123), Color.rgb(209, 215, 210),
                Color.rgb(109, 207, 246), Color.rgb(0, 114, 188), Color.rgb(240, 146, 45), Color.rgb(242, 108, 79),
                Color.rgb(126, 78, 185), Color.rgb(158, 11, 15)};
        fillColors = new int[]{Color.argb(51, 255, 218, 107), Color.argb(51, 104, 220, 123), Color.argb(51, 209, 215, 210),
                Color.argb(51, 109, 207, 246), Color.argb(51, 0, 114, 188), Color.argb(51, 240, 146, 45), Color.argb(51, 242, 108, 79),
                Color.argb(51, 126, 78, 185), Color.argb(51, 158, 11, 15)};

        dateSeekBar = view.findViewById(R.id.date_seek_bar);
        // Every pin move reaches onRangeChanged on this fragment.
        dateSeekBar.setOnRangeBarChangeListener(this);
        dateSeekBar.setConnectingLineColor(-10873836);
    }

    @Override
    public final void onClick(View view) {
        // A chart button click clears all four selections first, so only the clicked one stays
        // selected for getCurrentEntity; the legend button leaves selection alone.
        if (view.getId() != R.id.legend_button) {
            chartOneButton.setSelected(false);
            chartTwoButton.setSelected(false);
            chartThreeButton.setSelected(false);
            chartFourButton.setSelected(false);
        }
        if (view.getId() == R.id.chart_one) {
            view.setSelected(true);
        } else if (view.getId() == R.id.chart_two) {
            view.setSelected(true);
        } else if (view.getId() == R.id.chart_three) {
            view.setSelected(true);
        } else if (view.getId() == R.id.chart_four) {
            view.setSelected(true);
        } else if (view.getId() == R.id.legend_button) {
            // Builds the dialog arguments under the keys strings, colors and checkedCheckBoxes,
            // which are the keys LegendDialogFragment reads.
            Bundle args = AppHelper.buildBundle("neutral_btn_txt_id", R.string.ok, "neutral_btn", true);
            args.putInt("title_txt_id", R.string.evolution_legend_dialog_title);
            args.putInt("layout_r_id_scrollable", R.layout.evolution_legend_dialog_layout);
            args.putStringArray("strings", getCurrentEntity().getStrings());
            args.putIntArray("colors", lineColors);

            // One flag per legend string, copied from each data set's visibility. The data set
            // count must not exceed the string count, and strings without a data set stay false.
            boolean[] checkedItems = new boolean[getCurrentEntity().getStrings().length];
            int i = 0;
            while (i < chartData.getDataSetCount()) {
                checkedItems[i] = ((LineDataSet) chartData.getDataSetByIndex(i)).isVisible();
                i++;
            }
            args.putBooleanArray("checkedCheckBoxes", checkedItems);
            // LegendRestoreListener writes the chosen visibility back to the data sets, and
            // LegendDismissListener runs when the dialog closes.
            MessageDialog messageDialog = (MessageDialog) DialogFactory.instantiate(LegendDialogFragment.class, args, new LegendRestoreListener(this));
            messageDialog.addDismissListener(new LegendDismissListener(this));
            messageDialog.show(this.getFragmentManager(), "legend dialog");
        }
        // Switching charts rebuilds everything from the full range of the newly selected chart.
        if (view.getId() != R.id.legend_button) {
            rangeStart = 0;
            rangeEnd = getCurrentEntity().getValues().size() - 1;
            chartNameView.setText(getCurrentEntity().getChartName());
            resetChart(getCurrentEntity());
        }
    }

    @Override
    public final void updateContent() {
        // Each content update goes back to chart one with its full range, whatever was shown
        // before.
        chartTwoButton.setSelected(false);
        chartThreeButton.setSelected(false);
        chartFourButton.setSelected(false);
        chartOneButton.setSelected(true);
        rangeStart = 0;
        ThroneHallEvolutionChartEntity chartEntity = this.getCurrentEntity();
        rangeEnd = chartEntity.getValues().size() - 1;
        String[] dates = chartEntity.getDates();
        chart.getXAxis().setValues(Arrays.asList(dates));
        resetChart(chartEntity);
        chartNameView.setText(chartEntity.getChartName());
        // Reads index 0 and the last index, so the dates array must not be empty.
        dateView.setText(String.format(this.getLabel(R.string.evolution_dates_format), new Object[]{dates[0], dates[dates.length - 1]}));
    }

    public final void resetChart(ThroneHallEvolutionChartEntity chartEntity) {
        // Empties the data sets and redraws, then sizes the seek bar to one tick per value before
        // refilling.
        LineData data = chart.getData();
        data.getDataSets().clear();
        data.notifyDataChanged();
        chart.invalidate();
        int dateSize = chartEntity.getValues().size();
        // With fewer than two values the tick count keeps its previous setting.
        if (dateSize >= 2) {
            dateSeekBar.setTickCount(dateSize);
        }
        fillChart(chartEntity);
    }


    public final ThroneHallEvolutionChartEntity getCurrentEntity() {
        // Buttons are checked in order one to four. When none of the first three is selected it
        // falls back to chart four, even if that button is hidden.
        if (chartOneButton.isSelected()) {
            return getChartOneEntity();
        } else if (chartTwoButton.isSelected()) {
            return getChartTwoEntity();
        } else if (chartThreeButton.isSelected()) {
            return getChartThreeEntity();
        } else {
            return getChartFourEntity();
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.evolution_tab_layout;
    }

    public final void fillChart(ThroneHallEvolutionChartEntity chartEntity) {
        // Rebuilds chartData from scratch by clearing the x values and every data set, so repeated
        // calls never stack lines.
        chartData.getXVals().clear();
        LineData baseData = chartData;
        baseData.getDataSets().clear();
        baseData.notifyDataChanged();
        int i = rangeStart;
        while (i <= rangeEnd) {
            // X labels come from the selected chart's dates and values come from chartEntity;
            // every caller passes getCurrentEntity(), so both describe the same series.
            String date = getCurrentEntity().getDates()[i];
            baseData.addXValue(date);
            i++;
        }
        // One data set per key in key order, so key i takes lineColors[i], fillColors[i] and
        // legend row i.
        String[] dataKeys = chartEntity.getKeys();
        i = 0;
        while (i < dataKeys.length) {
            List<Entry> dataList = new ArrayList();
            List<HashMap<String, Integer>> data = chartEntity.getValues();
            int i2 = rangeStart;
            while (i2 <= rangeEnd) {
                // X positions are shifted by rangeStart so they start at 0 and line up with the x
                // values added above; for example, range 3..6 gives entries at 0, 1, 2 and 3.
                // Every value map must hold every key, because the Integer is unboxed directly.
                dataList.add(new Entry((float) data.get(i2).get(dataKeys[i]).intValue(), i2 - rangeStart));
                i2++;
            }
            // No label is given because the chart's own legend is turned off and the legend dialog
            // supplies the names.
            LineDataSet dataSet = new LineDataSet(dataList, null);
            int lineColor = lineColors[i];
            ArrayList arrayList = new ArrayList();
            arrayList.add(Integer.valueOf(lineColor));
            dataSet.setColors(arrayList);
            int fillColor = fillColors[i];
            dataSet.setFillColor(fillColor);
            dataSet.setDrawCircles(false);
            dataSet.setDrawFilled(true);
            dataSet.setDrawValues(false);

            baseData.addDataSet(dataSet);
            i++;
        }
        // The chart is told its data changed before redrawing, so it recomputes its bounds for the
        // new window.
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    @Override
    public final void onRangeChanged(int leftPinIndex, int rightPinIndex) {
        // Ignored before anything is plotted and when both pins sit on the same index, so a window
        // always spans at least two dates.
        if (chartData.getXValCount() != 0 && Math.abs(leftPinIndex - rightPinIndex) > 0) {
            // Pins are clamped to the last date index; for example, with 30 dates and pins 5 and
            // 40 the window becomes 5..29.
            int lastIndex = getCurrentEntity().getDates().length - 1;

            rangeStart = Math.min(leftPinIndex, lastIndex);
            rangeEnd = Math.min(rightPinIndex, lastIndex);
            dateView.setText(String.format(this.getLabel(R.string.evolution_dates_format), new Object[]{getCurrentEntity().getDates()[rangeStart], getCurrentEntity().getDates()[rangeEnd]}));
            fillChart(getCurrentEntity());
            // A span under 20 dates shows the x labels; wider spans hide them.
            if (rightPinIndex - leftPinIndex < 20) {
                XAxis xAxis = chart.getXAxis();
                xAxis.setDrawLabels(true);
            } else {
                XAxis xAxis = chart.getXAxis();
                xAxis.setDrawLabels(false);
            }
        }
    }
}
