/*
 * Lists an alliance's researches from the LegionHelper held in entity, with a header for the
 * research now in progress. Each row shows the research name with a level label, its image and a
 * lock overlay chosen from its error code. Selecting a row asks ResearchBuildingPresenter to open
 * that research with a bundle that names this view. Each updateViews either fills the header and
 * starts a countdown toward the end time, or hides the header when nothing is in progress. When
 * onResult sees the "startedResearch" key in k(), it shows progress and reloads through the
 * presenter.
 */
package org.pelrirel.android.seasons.alliances;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

import org.pelrirel.api.data.model.LegionHelper;
import org.pelrirel.api.data.model.Research;
import org.pelrirel.api.data.model.ResearchInfo;
import org.pelrirel.api.data.model.ResearchProgress;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.custom.view.CustomProgressBarHorizontalWithImage;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.impl.ResearchBuildingPresenter;
import org.pelrirel.android.seasons.view.TabListView;
import org.pelrirel.android.seasons.view.zones.economy.EconomyUtils;

public class AllianceResearchesView extends TabListView {

    private ImageView mImageView;
    private TextView titleText;
    /**
     * Created once by startCountdown and never reset here, so later refreshes keep the first
     * countdown.
     */
    CountDownTimer timer;
    TextView timerText;

    @Override
    protected Object[] getItems() {
        return getResearches();
    }

    @Override
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected void bindItem(View view, int position, Object item) {
        fillResearchItem(view, position, (Research) item);
    }

    /**
     * This does not redraw the row; it opens the selected research through onResearchClicked.
     */
    @Override
    protected void updateItem(View view, int position, Object item) {
        onResearchClicked(view, position, (Research) item);
    }

    protected void onResearchClicked(View view, int position,
            final Research research) {

        Bundle bundle = new Bundle();
        // The presenter receives this class's simple name under "researchBuildingKey" and tab
        // index 1.
        bundle.putString("researchBuildingKey",
                AllianceResearchesView.class.getSimpleName());
        bundle.putInt("TAB", 1);
        ((ResearchBuildingPresenter) presenter).openResearch(research, bundle);
    }

    public ResearchBuildingPresenter createPresenter() {
        return new ResearchBuildingPresenter();
    }

    @Override
    protected boolean hasFooter() {
        return true;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.view_research_list_item;
    }

    @Override
    protected int getHeaderLayout() {
        return R.layout.view_research_in_progress;
    }

    @Override
    protected String getTitle() {
        return this.b(R.string.alliance_stronghold_facilities);
    }

    @Override
    public boolean isDetailsView() {
        return false;
    }

    /**
     * Returns null when the helper has no list; otherwise an array in list order, which is empty
     * for an empty list.
     */
    protected Research[] getResearches() {
        LegionHelper legionHelper = (LegionHelper) entity;
        List<Research> list = legionHelper.getResearches();

        Research[] array = null;
        if (list != null) {
            array = new Research[list.size()];
            list.toArray(array);
        }
        return array;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        RelativeLayout listHolder = (RelativeLayout) view
                .findViewById(R.id.listView_holder);
        listHolder.setClipChildren(true);
        listHolder.setClipToPadding(true);

        // The in-progress buttons and progress bar are made INVISIBLE rather than GONE, so the
        // header keeps its size; only title, image and timer are filled later.
        hideInProgressControls(view);
        initInProgressViews(view);
    }

    private void hideInProgressControls(View view) {
        RelativeLayout layout = (RelativeLayout) view
                .findViewById(R.id.research_in_progress_buttons);

        layout.setVisibility(View.INVISIBLE);
        ((CustomProgressBarHorizontalWithImage) view
                .findViewById(R.id.research_in_progress_progress_bar))
                .setVisibility(View.INVISIBLE);
    }

    private void initInProgressViews(View view) {
        titleText = (TextView) view
                .findViewById(R.id.research_in_progress__title);
        adjustTextSize(titleText, 12);
        mImageView = (ImageView) view
                .findViewById(R.id.research_in_progress_image);
        timerText = (TextView) view
                .findViewById(R.id.research_in_progress_timer);
        timerText.setVisibility(View.VISIBLE);

    }

    @Override
    protected void updateViews() {
        super.updateViews();
        refreshItems();
    }

    private void refreshItems() {
        LegionHelper legionHelper = (LegionHelper) entity;
        ResearchProgress researchInProgress = legionHelper.getResearchInProgress();
        // With no research in progress, the header is hidden and the timer is left untouched.
        if (researchInProgress != null) {

            showHeaderView();
            showInProgressTitle(researchInProgress);
            showInProgressImage(researchInProgress);
            startCountdown(researchInProgress);
        } else {
            hideHeaderView();
        }

    }

    private void startCountdown(ResearchProgress researchInProgress) {
        // Only the first call creates and starts a timer. If a different research is in progress
        // at a later refresh, the countdown still runs toward the end time computed first.
        if (timer == null) {
            long endTime = computeEndTime(researchInProgress);
            // Ticks every 1000 ms toward the duration from computeEndTime, with this view passed
            // to the timer.
            timer = new ResearchCountDownTimer(this,
                    endTime, 1000);
            timer.start();
        }
    }

    private void showInProgressTitle(ResearchProgress researchInProgress) {
        String villageName = researchInProgress.getInfo().getName();
        int level = researchInProgress.getInfo().getLevel();
        titleText.setText(villageName + " " + level);
    }

    private void showInProgressImage(ResearchProgress researchInProgress) {
        String
                villageType = researchInProgress.getInfo().getType();

        mImageView.setImageResource(EconomyUtils.getResearchImage(villageType));

    }

    /**
     * Returns a duration rather than a clock time: stamp - (now - 12000). If the research ends
     * 60000 ms from now, the result is 60000 + 12000 = 72000 ms.
     */
    private long computeEndTime(ResearchProgress researchInProgress) {
        long stamp = researchInProgress.getEndTime();
        long now = Calendar.getInstance().getTimeInMillis();
        return stamp - adjustEndTime(now, stamp);
    }

    private long adjustEndTime(long current, long stamp) {
        // The result is the current time less 12000 ms, which adds 12 seconds to the duration in
        // computeEndTime.
        return current - 12000;
    }

    protected void fillResearchItem(View view, int position,
            Research research) {
        ResearchInfo buildingInfo = research
                .getInfo();

        TextView researchTitle = (TextView) view
                .findViewById(R.id.research_title);
        adjustTextSize(researchTitle, 12);

        ImageView researchImage = (ImageView) view
                .findViewById(R.id.research_image);

        // The label shown after the name comes from the research's level index, through
        // EconomyUtils.
        int index = EconomyUtils.getLevelIndex(research);
        String name = EconomyUtils.getLevelLabel(index);

        researchTitle.setText(buildingInfo.getName() + " " + name);
        setResearchImage(researchImage, research);

        TextView descText = (TextView) view
                .findViewById(R.id.research_description);

        descText.setText(buildingInfo.getDescription());

        TextView goldText = (TextView) view.findViewById(R.id.research_gold);

        // The gold text is hidden on every row.
        goldText.setVisibility(View.GONE);
    }

    private void setResearchImage(ImageView imageView, Research research) {
        String type = research.getInfo().getType();

        // The research image is set as the background so that the foreground can hold an overlay:
        // a fully transparent ColorDrawable(0) when available, or a lock icon otherwise.
        imageView.setBackgroundResource(EconomyUtils.getResearchImage(type));

        if (research.isAvailable()) {
            imageView.setImageDrawable(new ColorDrawable(0));
        } else {
            imageView.setImageResource(getLockDrawable(research
                    .getErrorCode()));
        }
    }

    /**
     * Error 2 gives the goldforreason icon and 6 the max-level icon; every other code gives the
     * plain transparent lock.
     */
    private int getLockDrawable(int error) {
        int lock = R.drawable.img_lock_transparent;
        switch (error) {

        case 2:
            lock = R.drawable.goldforreason;
            break;

        case 6:
            lock = R.drawable.max_level_icon;
            break;

        }
        return lock;
    }

    @Override
    public void onResult(boolean submited, Bundle result) {
        // containsKey is used, so the reload runs even when the stored value is false.
        boolean isFromResearch = k().containsKey(
                "startedResearch");
        if (isFromResearch) {
            showProgress();
            refreshPresenter();
        }
    }

    final void refreshPresenter() {
        ((ResearchBuildingPresenter) presenter).reload();
    }

}
