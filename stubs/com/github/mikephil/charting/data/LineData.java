// Stand-in for MPAndroidChart 2.2 (com.github.mikephil.charting.data.LineData): the x labels, the line data sets and their value range.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<String> mXVals = new ArrayList<>();
    private final List<ILineDataSet> mDataSets = new ArrayList<>();
    private float mYMin;
    private float mYMax;

    public List<String> getXVals() {
        return mXVals;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public void addXValue(String xVal) {
        mXVals.add(xVal);
    }

    public List<ILineDataSet> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public void addDataSet(ILineDataSet dataSet) {
        mDataSets.add(dataSet);
        notifyDataChanged();
    }

    /** Recomputes the value range over all data sets. */
    public void notifyDataChanged() {
        boolean first = true;
        for (ILineDataSet set : mDataSets) {
            for (Entry entry : ((LineDataSet) set).getYVals()) {
                if (first || entry.getVal() < mYMin) {
                    mYMin = entry.getVal();
                }
                if (first || entry.getVal() > mYMax) {
                    mYMax = entry.getVal();
                }
                first = false;
            }
        }
        if (first) {
            mYMin = 0;
            mYMax = 0;
        }
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }
}
