/*
 * Base for battle screens that adds button bars and a seasonal background to the shared container.
 * addDefaultButtons and addReplayButtons both add the same top bar and differ only in the bottom
 * layout they inflate. Every bar is added with RelativeLayout params, and applySeasonBackground
 * also hides the title bar found in the same container.
 */
package org.pelrirel.android.seasons.view.battles;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.b.a.d.b_2;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.util.SeasonUtils;
import org.pelrirel.android.seasons.view.BaseView;

public abstract class BattlesAbstract<M extends b_2, C extends BasePresenter> extends BaseView<M, C> {

    protected void addDefaultButtons(LayoutInflater inflater) {
        // Top buttons
        addTopButtons(inflater);

        // Bottom buttons
        addBottomButtons(inflater);

    }

    protected void addReplayButtons(LayoutInflater inflater) {
        // Top buttons
        addTopButtons(inflater);

        // Bottom buttons
        addReplayBottomButtons(inflater);
    }

    private void addBottomButtons(LayoutInflater inflater) {
        // Inflates with the container as parent but does not attach, so addBottomView can add the
        // view with its own bottom-aligned params.
        addBottomView(inflater.inflate(R.layout.battle_bottom_buttons_layout, container, false));
    }

    protected void addReplayBottomButtons(LayoutInflater inflater) {
        addBottomView(inflater.inflate(R.layout.battle_bottom_buttons_layout_for_replay, container, false));
    }

    protected void addBottomView(View bottomView) {
        RelativeLayout.LayoutParams bottomViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Resources resources = getResources();
        // Margins of 10dp bottom, 12dp left and 16dp right are converted to pixels and truncated
        // by the int cast; at a density of 2.0 they become 20, 24 and 32 px.
        float bottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, resources.getDisplayMetrics());
        float left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, resources.getDisplayMetrics());
        float right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, resources.getDisplayMetrics());
        bottomViewParams.setMargins((int) left, 0, (int) right, (int) bottom);
        container.addView(bottomView, bottomViewParams);
    }

    protected void addTopButtons(LayoutInflater inflater) {
        View topView = inflater.inflate(R.layout.battle_top_buttons_layout, container, false);
        RelativeLayout.LayoutParams topViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // No alignment rule is added, so the top bar sits at the container's default top-left
        // position.
        container.addView(topView, topViewParams);
    }

    protected void applySeasonBackground(final int currentSeason) {
        // Padding is cleared so the battle background fills the whole view.
        backgroundView.setPadding(0, 0, 0, 0);
        Drawable background;
        // Season 0 uses the winter background, any other the summer one
        if (SeasonUtils.getSeason(currentSeason) == 0) {
            background = getResources().getDrawable(R.drawable.winter_battle);
        } else {
            background = getResources().getDrawable(R.drawable.summer_battle);
        }
        setBackgroundDrawable(backgroundView,background);
        // findViewById returns null if the container has no view_title_bar, and the next line
        // would then throw NullPointerException.
        ViewGroup mTitleBar = (ViewGroup) container.findViewById(R.id.view_title_bar);
        mTitleBar.setVisibility(View.GONE);
    }

}
