// Stand-in for MPAndroidChart 2.2 (com.github.mikephil.charting.components.Legend); the stand-in chart draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
