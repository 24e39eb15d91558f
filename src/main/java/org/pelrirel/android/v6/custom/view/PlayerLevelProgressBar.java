package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * Shows a level badge and a progress bar with a "current / end" points label.
 */
public class PlayerLevelProgressBar extends FrameLayout {

    public ProgressBar progressBar;
    public TextView levelText;
    public TextView levelBadge;

    public PlayerLevelProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PlayerLevelProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public final void initViews(Context context) {
        inflate(context, R.layout.progressbar_levels, this);
        progressBar = findViewById(R.id.progress_bar);
        levelBadge = findViewById(R.id.progress_level_badge);
        levelText = findViewById(R.id.progress_level_text);
    }

    public void setLevel(int level) {
        if(levelBadge == null) {
            return;
        }
        levelBadge.setText(String.valueOf(level));
    }

    /**
     * For example, an end of 30,000,000,000 exceeds the int range and gives a max of 3,000,000.
     * The start value is scaled whenever the end is, so both share the same scale.
     * The label always shows the full values.
     */
    public final void updateProgress(long startPoints, long endPoints) {
        if(progressBar != null && levelText != null) {
            // values beyond the int range are scaled down to fit the progress bar
            boolean useScaledProgress = endPoints > Integer.MAX_VALUE;
            int max = 0;
            if(useScaledProgress) {
                max = (int) (endPoints / 10000);
            } else {
                max = (int) endPoints;
            }
            int progress = 0;
            if (useScaledProgress || startPoints > Integer.MAX_VALUE) {
                progress = (int) (startPoints / 10000);
            } else {
                progress = (int) startPoints;
            }
            progressBar.setMax(max);
            progressBar.setProgress(progress);
            String currentPointsString = NumberUtils.formatNumber(startPoints);
            String endPointsString = NumberUtils.formatNumber(endPoints);
            String textToDisplay = currentPointsString + " / " + endPointsString;
            levelText.setText(textToDisplay);
        }
    }
}
