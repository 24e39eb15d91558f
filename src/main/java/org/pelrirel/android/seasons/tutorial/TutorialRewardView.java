/*
 * Shows the reward granted for a tutorial step, with an AllianceState as the model. After data
 * loads, a TutorialRewardRunnable is posted with a 300 ms delay. showRewardDialog fills
 * rewardHolder with one row per granted resource, then opens a TutorialDialog with the step's
 * reward image. The footer button and Back either ask the LeaderboardPresenter for the next step
 * or, on the last step of the tutorial type, set DispatcherActivity's skip-transition flag and
 * leave. onCleanup dismisses the dialog and cancels a pending runnable.
 */
package org.pelrirel.android.seasons.tutorial;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.shared.model.entity.AllianceState;
import org.pelrirel.shared.model.entity.RewardNotice;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.presentation.BasePresenter;
import org.pelrirel.android.seasons.presentation.controller.LeaderboardPresenter;
import org.pelrirel.android.seasons.util.ImageUtils;
import org.pelrirel.android.seasons.view.BaseView;

public class TutorialRewardView extends BaseView {
    private Handler handler;
    private Runnable showDialogRunnable;
    private TutorialDialog tutorialDialog;
    /**
     * Receives the reward rows built by addRewardRow; it is looked up in initViews, so it has to
     * be set before showRewardDialog runs.
     */
    private LinearLayout rewardHolder;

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
        boolean isImportantChangesLandscapeKeyboard = displayMetrics.densityDpi > 160;
        boolean isHighPercentMobile = displayMetrics.heightPixels > 800;
        // Larger screens get a fixed-height content area with extra top padding
        if (isImportantChangesLandscapeKeyboard && isHighPercentMobile) {
            int h = m().getDimensionPixelSize(R.dimen.dp450);
            RelativeLayout.LayoutParams relativeLayoutParams
                    = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, h);
            // Unlike the help view, left, right and bottom padding are set to zero here rather
            // than kept.
            h = m().getDimensionPixelSize(R.dimen.dp70);
            contentLayout.setPadding(
                    0,
                    h,
                    0,
                    0);
            contentLayout.setLayoutParams(relativeLayoutParams);
        }
        // onDataLoaded posts to handler without a null check, so initLayout has to run before it.
        handler = new Handler();
        showDialogRunnable = new TutorialRewardRunnable(this);
    }

    @Override
    protected void initViews(View view) {
        setupFooterButton(view, b(R.string.ok), R.drawable.selector_next_turn_ok);
        rewardHolder = (LinearLayout) view.findViewById(R.id.holder);
    }

    @Override
    protected void onDataLoaded() {
        handler.postDelayed(showDialogRunnable, 300);
        // From step 15 on, the skip-transition flag is set as soon as data loads, before any
        // button is pressed; step 14 does not set it here.
        if (((AllianceState) model).getStep() >= 15) {
            DispatcherActivity.setSkipTransition(true);
        }
    }

    final void showRewardDialog() {
        // Rows are appended to rewardHolder without clearing it first, and they are added before
        // the dialog is opened.
        addRewardRows();
        tutorialDialog = TutorialDialog.newInstance(ImageUtils.getRewardImage(((AllianceState) model).getImageId()));
        tutorialDialog.a(l().f(), "woman_dialog");
    }

    private void addRewardRows() {
        // The reward's getters are called directly, so the model must carry a non-null reward.
        RewardNotice rewardNotice = ((AllianceState) model).getReward();
        addRewardRow(R.string.gold_income, R.drawable.gold, rewardNotice.getGold());
        addRewardRow(R.string.wood_production, R.drawable.wood, rewardNotice.getWood());
        addRewardRow(R.string.stone_production, R.drawable.stone, rewardNotice.getStone());
        addRewardRow(R.string.vegetables, R.drawable.vegetables, rewardNotice.getVegetables());
        addRewardRow(R.string.fruit, R.drawable.fruits, rewardNotice.getFruits());
        addRewardRow(R.string.grain, R.drawable.grain, rewardNotice.getGrain());
        addRewardRow(R.string.turns, R.drawable.time, ((AllianceState) model).getReward().getTurns());
        addRewardRow(R.string.diamonds, R.drawable.diamond, rewardNotice.getDiamonds());
        addRewardRow(R.string.iron, R.drawable.iron, rewardNotice.getIron());
        // Only step 7 adds the title-only army row, placed just above population.
        if (((AllianceState) model).getStep() == 7) {
            addRewardRow(R.string.army_restored, R.drawable.soldier, -1);
        }
        addRewardRow(R.string.population, R.drawable.population, rewardNotice.getPopulation());
    }

    // A value of -1 adds a row with the title only
    private void addRewardRow(int title, int icon, int value) {
        // Positive values get a two-column row. With a weight sum of 4, the title takes weight 3
        // and the value weight 1, so the title fills three quarters of the width and the number
        // sits right-aligned in the last quarter. Zero and negatives other than -1 add nothing, so
        // a gold reward of 0 leaves no gold row.
        if (value > 0) {
            LinearLayout linearLayout = new LinearLayout(l());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
            linearLayout.setWeightSum(4.0f);
            linearLayout.setPadding(
                    0,
                    0,
                    0,
                    m().getDimensionPixelSize(R.dimen.dp5));
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);

            TextView textView = new TextView(l());
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    3.0f));
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            textView.setCompoundDrawablePadding(
                    m().getDimensionPixelSize(R.dimen.dp1));
            textView.setText(title);
            // Single-line mode keeps a long title from growing the row height; the title-only row
            // below does not set it.
            textView.setSingleLine(true);
            textView.setTextSize(14);
            linearLayout.addView(textView);

            textView = new TextView(l());
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1.0f));
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            textView.setText(String.valueOf(value));
            textView.setTextSize(15);
            linearLayout.addView(textView);
            rewardHolder.addView(linearLayout);
        }
        if (value == -1) {
            // The title-only row has one full-width text view and no weights or value column.
            LinearLayout linearLayout = new LinearLayout(l());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
            linearLayout.setPadding(
                    0,
                    0,
                    0,
                    m().getDimensionPixelSize(R.dimen.dp5));
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            TextView textView = new TextView(l());
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            textView.setCompoundDrawablePadding(
                    m().getDimensionPixelSize(R.dimen.dp1));
            textView.setText(title);
            textView.setTextSize(14);
            linearLayout.addView(textView);

            rewardHolder.addView(linearLayout);
        }
    }


    @Override
    public String getBackgroundMusic() {
        // This is a fixed path, the same for every step.
        return "win/event_congratulations.mp3";
    }

    @Override
    protected String getTitle() {
        return b(R.string.reward);
    }

    @Override
    protected void onFooterButtonClick(View view) {
        super.onFooterButtonClick(view);
        // The number of steps depends on the tutorial type
        int tutorialType = ((AllianceState) model).getTutorialType();
        // The step limit depends on the type: 6 allows 12 steps, 5 allows 8, and any other type
        // 16. With type 5, step 7 opens the next step, while step 8 sets the skip flag and closes
        // the view.
        int maxTutorialSteps = 16;
        if (tutorialType == 6) {
            maxTutorialSteps = 12;
        } else if (tutorialType == 5) {
            maxTutorialSteps = 8;
        }
        // The presenter cast in this branch matches createTutorialPresenter, which returns a
        // LeaderboardPresenter.
        if (((AllianceState) model).getStep() < maxTutorialSteps) {
            ((LeaderboardPresenter) presenter).openNextStep();

        } else {
            DispatcherActivity.setSkipTransition(true);
            closeView();
        }
    }

    @Override
    public void onBackPressed() {
        // These are the same step limits as in onFooterButtonClick, so a change to one must be
        // copied to the other. On the last step this falls back to BaseView's Back handling
        // instead of closeView.
        int tutorialType = ((AllianceState) model).getTutorialType();
        int maxTutorialSteps = 16;
        if (tutorialType == 6) {
            maxTutorialSteps = 12;
        } else if (tutorialType == 5) {
            maxTutorialSteps = 8;
        }
        if (((AllianceState) model).getStep() < maxTutorialSteps) {
            ((LeaderboardPresenter) presenter).openNextStep();

        } else {
            DispatcherActivity.setSkipTransition(true);
            super.onBackPressed();
        }
    }

    @Override
    protected void onClose() {
        // Whenever onClose runs, the flag is set regardless of step, in addition to the last-step
        // branches.
        DispatcherActivity.setSkipTransition(true);
        super.onClose();
    }

    @Override
    protected void onCleanup() {
        super.onCleanup();
        // This is null if cleanup runs before the delayed runnable has shown the dialog.
        if (tutorialDialog != null) {
            tutorialDialog.dismissDialog();
        }
        if (handler != null && showDialogRunnable != null) {
            handler.removeCallbacks(showDialogRunnable);
        }
    }
}
