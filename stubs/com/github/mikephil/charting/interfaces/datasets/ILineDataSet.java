// Stand-in for MPAndroidChart 2.2 (com.github.mikephil.charting.interfaces.datasets.ILineDataSet).
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
    void setDrawValues(boolean enabled);

    boolean isVisible();

    void setVisible(boolean visible);
}
