/*
 * Shows one tutorial step as a help screen whose model is a TutorialInfo. initLayout enlarges the
 * content area on dense, tall screens and creates a Handler and a TutorialHelpRunnable, which
 * onDataLoaded posts with a 300 ms delay. showTutorialStep fills the header and long text from
 * either the current step or a quest, then opens a TutorialDialog with a help image. Both the
 * footer button and Back close the view. onCleanup dismisses the dialog and cancels a runnable
 * that is still pending.
 */
package org.pelrirel.android.seasons.tutorial;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.shared.model.entity.AllianceState;
import org.pelrirel.shared.model.entity.TutorialInfo;
import org.pelrirel.shared.model.entity.TutorialQuest;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.presentation.BasePresenter;
import org.pelrirel.android.seasons.presentation.controller.LeaderboardPresenter;
import org.pelrirel.android.seasons.util.ImageUtils;
import org.pelrirel.android.seasons.view.BaseView;

public class TutorialHelpView extends BaseView {
    private Handler handler;
    private Runnable showStepRunnable;
    private TextView longTextView;
    private TutorialDialog tutorialDialog;

    @Override
    public BasePresenter createPresenter() {
        return createTutorialPresenter();
    }

    public LeaderboardPresenter createTutorialPresenter() {
        return new LeaderboardPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.tutorial_view;
    }

    @Override
    protected int getFooterLayoutResId() {
        return R.layout.default_footer_layout;
    }

    @Override
    protected void initLayout(LayoutInflater layoutInflater) {
        super.initLayout(layoutInflater);
        DisplayMetrics displayMetrics = m().getDisplayMetrics();
        // Both tests are strict and must hold together: 240 dpi with a height of 1280 px takes the
        // branch, while exactly 160 dpi or exactly 800 px does not.
        boolean isImportantChangesLandscapeKeyboard = displayMetrics.densityDpi > 160;
        boolean isHighPercentMobile = displayMetrics.heightPixels > 800;
        // Larger screens get a fixed-height content area with extra top padding
        if (isImportantChangesLandscapeKeyboard && isHighPercentMobile) {
            int h = m().getDimensionPixelSize(R.dimen.dp450);
            RelativeLayout.LayoutParams relativeLayoutParams
                    = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, h);
            // h is reused: first it holds the fixed content height, now the top padding. The other
            // three paddings keep their current values.
            h = m().getDimensionPixelSize(R.dimen.dp70);
            contentLayout.setPadding(
                    contentLayout.getPaddingLeft(),
                    h,
                    contentLayout.getPaddingRight(),
                    contentLayout.getPaddingBottom());
            contentLayout.setLayoutParams(relativeLayoutParams);
        }
        // onDataLoaded posts to handler without a null check, so it depends on initLayout having
        // run first.
        handler = new Handler();
        showStepRunnable = new TutorialHelpRunnable(this);
    }

    @Override
    protected void initViews(View view) {
        setupFooterButton(view, b(R.string.ok), R.drawable.selector_next_turn_ok);
        longTextView = (TextView) view.findViewById(R.id.long_text);
        // The text starts empty and is only filled once a tutorial step is shown.
        longTextView.setText("");
        longTextView.setVisibility(View.VISIBLE);
        view.findViewById(R.id.tutorial_empty_spaces).setVisibility(View.VISIBLE);
    }


    @Override
    protected void onDataLoaded() {
        // If the view is cleaned up within these 300 ms, onCleanup removes the post.
        handler.postDelayed(showStepRunnable, 300);
    }

    final void showTutorialStep() {
        String shortText = "";
        String longText = "";
        int sprite = 0;
        AllianceState briefInfo = ((TutorialInfo) model).getTutorialStep();
        TutorialQuest tutorialQuest = ((TutorialInfo) model).getQuest();
        // A current step takes precedence over a quest. With neither, the header and text stay
        // empty and sprite 0 is used.
        if (briefInfo != null) {
            shortText = String.format(
                    b(R.string.tutorial_step),
                    ((TutorialInfo) model).getTutorialStep().getStep(),
                    ((TutorialInfo) model).getStepsCount());
            // Past the last step the formatted header is replaced: step 5 of 4 shows the completed
            // text, while step 4 of 4 keeps the formatted one.
            if (((TutorialInfo) model).getTutorialStep().getStep() > ((TutorialInfo) model).getStepsCount()) {
                shortText = b(R.string.tutorial_is_completed);
            }
            longText = ((TutorialInfo) model).getDescription();
            sprite = ((TutorialInfo) model).getTutorialStep().getImageId();
        } else if (tutorialQuest != null) {
            shortText = b(R.string.tutorial);
            longText = tutorialQuest.getDescription();
            // Quests always use help image 6 and the generic tutorial title.
            sprite = 6;
        }
        setHeaderText(shortText);
        longTextView.setText(longText);
        // A new dialog is built on every call, and only the most recent one is kept for onCleanup
        // to dismiss.
        tutorialDialog = TutorialDialog.newInstance(ImageUtils.getHelpImage(sprite));
        tutorialDialog.a(l().f(), "woman_dialog");
    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    public void onBackPressed() {
        closeView();
    }

    @Override
    protected void onFooterButtonClick(View view) {
        super.onFooterButtonClick(view);
        closeView();
    }

    @Override
    protected void onCleanup() {
        super.onCleanup();
        // This is null when cleanup happens before the delayed step has run.
        if (tutorialDialog != null) {
            tutorialDialog.dismissDialog();
        }
        if (handler != null && showStepRunnable != null) {
            handler.removeCallbacks(showStepRunnable);
        }
    }

}
