/*
 * Pages through event entries in a ViewPager with arrow buttons, and the title shows the page as a
 * position out of the total. initViews reads the opened_from_pve argument, wires the pager and
 * arrows, and sets the village's siege flag. updateViews takes the event list from data, builds a
 * new adapter, and picks the starting page. onPageSelected keeps currentPage, arrow visibility and
 * the title in step with the pager. The adapter is kept as a Refreshable and refreshed when the
 * view is destroyed. When opened_from_pve was set, going back closes with a null result instead of
 * normal navigation.
 */
package org.pelrirel.android.seasons.view.events;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.List;
import java.util.Locale;

import org.pelrirel.common.model.entity.Building2;
import org.pelrirel.common.model.entity.EventEntity;
import org.pelrirel.common.model.entity.EventsEntity;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.impl.EventsPresenter;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.village.SeasonVillage;

public class EventsList extends BaseView implements ViewPager.OnPageChangeListener {
    ViewPager pager;
    /**
     * Stays false when there are no arguments or the flag is absent.
     */
    boolean openedFromPve;
    /**
     * Zero-based; the title shows it plus one.
     */
    int currentPage;
    private ImageView rightArrow;
    private ImageView leftArrow;
    List<EventEntity> events;

    /**
     * Holds the current adapter, which must implement Refreshable for this assignment to compile,
     * so it can be refreshed in onDestroy.
     */
    private Refreshable pagerCallback;

    @Override
    protected int getLayoutResId() {
        return R.layout.view_events;
    }

    @Override
    protected void initViews(View view) {
        readOpenedFromPve(getArguments());
        currentPage = 0;
        pager = (ViewPager) view.findViewById(R.id.events_pager);
        pager.addOnPageChangeListener(this);
        setFullScreen(true);
        leftArrow = (ImageView) view.findViewById(R.id.events_list_left_arrow);
        rightArrow = (ImageView) view.findViewById(R.id.events_list_right_arrow);
        setArrowListeners();
        // getVillage may return null here, in which case the siege flag is simply not set.
        SeasonVillage sv = getVillage();
        if (sv != null) {
            sv.setSiegeFlag(true);
        }
    }

    private void readOpenedFromPve(Bundle bundle) {
        if (bundle != null) {
            openedFromPve = bundle.getBoolean("opened_from_pve", false);
        }
    }

    private void setArrowListeners() {
        rightArrow.setOnClickListener(new NextPageListener(this));
        leftArrow.setOnClickListener(new PreviousPageListener(this));
    }

    @Override
    protected void updateViews() {
        // With "paid" set, goBack is called, yet the rest of this method still runs.
        // getArguments() must not be null here.
        if (getArguments().getBoolean("paid")) {
            goBack();
        }
        loadEvents();
        updateArrowVisibility();
        setupPager();
        updateTitle();
    }

    private void updateArrowVisibility() {
        // Only the right arrow is handled here. The left arrow keeps its layout visibility until a
        // page is selected.
        if(events != null && events.size() > 1) {
            rightArrow.setVisibility(View.VISIBLE);
        } else {
            rightArrow.setVisibility(View.GONE);
        }
    }

    private void loadEvents() {
        this.events = ((EventsEntity) data).getEvents();
    }

    private void setupPager() {
        EventsPagerAdapter adapter = new EventsPagerAdapter(getActivity(), events);
        pagerCallback = adapter;
        adapter.setListener(new PagerChangeListener(this));
        pager.setAdapter(adapter);
        pager.setPageMargin(20);
        pager.setPageTransformer(false, new PageTransformer());
        // With several events the pager opens on the last one, so 4 events start at item 3. With
        // one or none it uses currentPage, which initViews sets to 0.
        if (events != null && events.size() > 1) {
            pager.setCurrentItem(events.size() - 1);
        } else {
            pager.setCurrentItem(currentPage);
        }
    }

    @Override
    protected String getTitle() {
        return getString(R.string.events);
    }

    private void updateTitle() {
        String pageInfo = "";
        int size = events != null ? events.size() : 0;
        if (size > 0) {
            // Shows a one-based position, so page index 2 of 4 events appends " 3/4". With no
            // events, only the plain title is shown.
            pageInfo = String.format(Locale.getDefault(), " %d/%d", currentPage + 1, size);
        }
        String title = getString(R.string.events) + pageInfo;
        this.titleView.setText(title);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public EventsPresenter newPresenter() {
        return new EventsPresenter();
    }

    @Override
    public void onBackPressed() {
        // Back presses go through the goBack override, so the opened_from_pve case is honoured.
        goBack();
    }

    @Override
    public void goBack() {
        if (openedFromPve) {
            // The cast to Bundle selects the Bundle overload of closeWithResult when passing null.
            closeWithResult((Bundle) null);
        } else {
            super.goBack();
        }
    }

    @Override
    public void onPageSelected(int i) {
        this.currentPage = i;
        // INVISIBLE rather than GONE keeps the arrow's space, so the layout does not shift between
        // pages.
        if (i == 0) {
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
            // Counts from the adapter, so the last index is count minus one and the right arrow
            // hides there.
            if (i >= pager.getAdapter().getCount() - 1) {
                rightArrow.setVisibility(View.INVISIBLE);
            } else {
                rightArrow.setVisibility(View.VISIBLE);
            }
        }
        updateTitle();
    }

    private void saveCurrentPage(int pageNumber) {
        SeasonVillage sv = getVillage();
        if (sv != null) {
            Building2 eventBuilding = sv.getVillageData();
            eventBuilding.setCurrentEventPage(pageNumber);
            sv.setVillageData(eventBuilding);
        }
    }

    @Override
    public void onDestroy() {
        // Refreshes the adapter before the base class tears the view down.
        if (pagerCallback != null) {
            pagerCallback.refresh();
        }
        super.onDestroy();
    }

    public interface Refreshable {
        void refresh();
    }
}
