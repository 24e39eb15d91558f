package ranking2;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.view.GestureDetectorCompat;

import java.util.ArrayList;
import java.util.Collections;

import app.adapters.ItemAdapter;
import app.dialog3.MapHoldingsController;
import app.service.results.AllianceController;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingModel;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;

/**
 * Base for paged ranking lists: keeps loaded entries sorted by rank, maps pages to adapters and
 * handles swipe and scroll paging.
 */
@SuppressWarnings("WeakerAccess")
public abstract class RankingBaseFragment<E extends RankingModel, C extends AllianceController> extends AbstractView<E, C>
        implements RankingNavigationListener, AbsListView.OnScrollListener,
        MapHoldingsController.HoldingResultListener {

    /**
     * The number of the currently loaded page.
     */
    public int currentPage = 0;

    /**
     * The position to which we must scroll in pages, when we have loaded a new page or get previous
     * page. Also, it's the first visible item when scrolling.
     */
    public int scrollPosition = 0;

    /**
     * Flag that shows that we have reached the end of the rankings list. Loading new page is not
     * possible in this scenario.
     */
    public boolean endReached = false;

    /**
     * The position of the item that is centered in the list after layout.
     */
    public int focusPosition = -1;

    /**
     * The full list of all entries that have been loaded, sorted by rank. Scrolling to the
     * "my rank" entry is done through this list.
     */
    public final ArrayList sortedEntries = new ArrayList();

    /**
     * The adapters which hold the items for the pages.
     */
    public ItemAdapter<?>[] pageAdapters;

    /**
     * The numbers of the pages that have been loaded.
     */
    public ArrayList pageStarts;

    /**
     * The {@link GestureDetectorCompat} which reports flings horizontally on the rankings list.
     */
    public GestureDetectorCompat gestureDetector;

    /**
     * The listener that is used to report the fling actions.
     */
    public RankingGestureListener gestureListener;

    /**
     * The listener that intercepts touch events for the list and provides them to the
     * {@link GestureDetectorCompat}.
     */
    public View.OnTouchListener touchListener;

    /**
     * Array of views that are used as previous / next page indicator. These are added to the
     * footer.
     */
    public ImageView[] pageIndicators;

    /**
     * The list of rankings.
     */
    public ListView rankingList;

    /**
     * Filled in initViews; the column icons get their hints from setupColumnHeaders.
     */
    public ViewGroup footerView;
    public TwoColumnsLayout footerLayout;
    public ImageView secondColumnIcon;
    public ImageView thirdColumnIcon;
    public ImageView fourthColumnIcon;

    /**
     * The click listener for the footer buttons.
     */
    public final FooterClickListener footerClickListener;

    /**
     * The total items count in the list
     */
    public int totalItemCount = 0;

    /**
     * The last requested page to load. This is used to prevent loading the same page, in case of
     * timing issues when scrolling the list.
     */
    public int lastRequestedPage = Integer.MIN_VALUE;

    /**
     * Flag showing whether we are loading the next page.
     */
    public boolean loadingNextPage;

    /**
     * Creates a new ranking base fragment.
     */
    public RankingBaseFragment() {
        super();

        // Created in the constructor because the field is final; it is an inner listener of this
        // fragment.
        footerClickListener = new FooterClickListener(this);
    }

    @Override
    public void initViews(View rootView) {
        // Registers this fragment with the controller so later responses can reach it.
        this.controller.updateListener = this;

        // Remove the default touch listener
        viewContainer.setOnTouchListener(null);

        // Do the pages only after we know how many are they
        pageIndicators = new ImageView[getPageCount() + 1];

        gestureListener = new RankingGestureListener(getActivity());
        gestureListener.listener = this;
        gestureDetector = new GestureDetectorCompat(getActivity(), gestureListener);

        // Set up the gesture interception
        touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops parents from taking over the touch stream so horizontal flings reach the
                // detector.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return gestureDetector.onTouchEvent(event);
            }
        };

        rankingList = (ListView) rootView.findViewById(R.id.rankings_list);
        rankingList.setOverScrollMode(ListView.OVER_SCROLL_NEVER);

        setupTouchDismiss(R.id.rankings_list);

        rankingList.setOnTouchListener(touchListener);
        rankingList.setOnScrollListener(this);
        rankingList.setClickable(false);

        rootView.findViewById(R.id.ranking_first_column).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTooltip(v, getString(R.string.profile_military_rank));
            }
        });
        secondColumnIcon = (ImageView) rootView.findViewById(R.id.ranking_second_column);
        secondColumnIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTooltip(v, getString(R.string.ui_label_name));
            }
        });

        thirdColumnIcon = (ImageView) rootView.findViewById(R.id.ranking_third_column);
        fourthColumnIcon = (ImageView) rootView.findViewById(R.id.ranking_fourth_column);

        /*
         * Keep the loaded page numbers if they already exist.
         */
        if (this.pageStarts == null) {
            this.pageStarts = new ArrayList<>();
        }

        if (this.pageAdapters == null) {
            // Sized like the indicators so currentPage from 0 to getPageCount() can index it.
            this.pageAdapters = new ItemAdapter[getPageCount() + 1];
        }

        // Inflate the footer
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        footerView = (ViewGroup) inflater.inflate(R.layout.rankings_footer, null);
        footerLayout = (TwoColumnsLayout) footerView.findViewById(R.id.ranking_footer_buttons);

        LinearLayout pagesContainer = (LinearLayout) footerView.findViewById(R.id.ranking_pages);

        // Add the page indicators
        for (int i = 0; i < pageIndicators.length; i++) {
            pageIndicators[i] = new ImageView(getActivity());
            pageIndicators[i].setImageResource(R.drawable.selector_ranking);
            pageIndicators[i].setClickable(false);
            pageIndicators[i].setFocusable(false);
            pageIndicators[i].setSelected(false);
            pageIndicators[i].setPadding(5, 0, 0, 0);

            pagesContainer.addView(pageIndicators[i]);
        }

        // Reset the indicator state
        pageIndicators[0].setSelected(true);

        baseViewFooter.addView(footerView);
    }

    /**
     * Sets up the ranking fragment for loading the content.
     */
    @Override
    public final void updateContent() {
        showFooter();

        // Subclasses reset their data before the page items and indicator are rebuilt from the new
        // model.
        onResetRequested();

        // Create the footer's button list and add it to the footer of the page
        footerLayout.setViews(createPageItems());
        updatePageIndicator();

        // Reset the list of start positions
        if (this.pageStarts != null) {
            this.pageStarts.clear();
        }

        // Reset the default scroll start
        scrollPosition = 0;

        // Reset the sorted entries
        sortedEntries.clear();

        // Initially, add the current page entries
        addModelEntries(model);

        updateHeader();

        // The first time, scroll to the user rank item
        if (model.isMyRankAvailable()) {
            int myRank = model.getUserRank();
            for (int i = 0; i < sortedEntries.size(); i++) {
                Object entry = sortedEntries.get(i);
                if (((RankingModel.RankingPlayerItem) entry).getRank() == myRank) {
                    scrollPosition = i;
                    break;
                }
            }

            rankingList.setSelection(scrollPosition);
        }
        // The listener removes itself after its first layout pass, so this centers focusPosition
        // only once per update.
        rankingList.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToPositionListener(this));
    }

    public final void setupColumnHeaders(@StringRes final int thirdColumnHint, @StringRes final int fourthColumnHint,
            @DrawableRes final int thirdColumnDrawable, @DrawableRes final int fourthColumnDrawable) {
        thirdColumnIcon.setImageResource(thirdColumnDrawable);
        thirdColumnIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTooltip(v, getString(thirdColumnHint));
            }
        });

        fourthColumnIcon.setImageResource(fourthColumnDrawable);
        fourthColumnIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTooltip(v, getString(fourthColumnHint));
            }
        });
    }

    /**
     * Adds new entries to the rankings list.
     *
     * @param model The model that holds the new entries to add.
     */
    public final void addModelEntries(final RankingModel model) {
        // Check if we've reached the end
        this.endReached = model.isLastPage();

        // Add the items to the full list, then sort it
        RankingModel.RankingPlayerItem[] rankingEntries = model.getPlayers();

        if (rankingEntries != null) {
            Collections.addAll(sortedEntries, rankingEntries);

            // Re-sorted after each page because an earlier page can be added after later ones.
            Collections.sort(sortedEntries, new RankingComparator());
        }

        // Get the page and add it to the pages list, in front if it precedes the first one
        int newPageNumber = model.getCurrentPage();

        // A page lower than the first loaded one goes to the front, so index 0 stays the lowest
        // page and the end the highest, if pages come in order.
        if (pageStarts.size() > 0 && newPageNumber < (Integer) pageStarts.get(0)) {
            pageStarts.add(0, newPageNumber);
        } else {
            pageStarts.add(newPageNumber);
        }

        onEntriesChanged();

        refreshPage();
    }

    public final void colorRankText(final TextView rankText, final int itemRank) {
        if (itemRank == model.getUserRank()) {
            //if colored, then its my rank
            rankText.setTextColor(getResources().getColor(R.color.TextColorLightTheme));
        } else {
            rankText.setTextColor(getResources().getColor(R.color.TextColorInDefaultBackground));
        }
    }

    /**
     * Updates the header information after the content has been reloaded.
     */
    public abstract void updateHeader();

    /**
     * Called when new entries have been added to the list. The fragment must operate over
     * {@link #sortedEntries} to update its content.
     */
    public abstract void onEntriesChanged();

    /**
     * Creates the footer buttons.
     *
     * @return The list of footer buttons
     */
    public abstract ArrayList createPageItems();

    /**
     * Returns the index of the last page.
     *
     * @return The index of the last page.
     */
    public abstract int getPageCount();

    /**
     * Called when the "my rank" footer button is clicked.
     */
    public abstract void onMyRankClicked();

    /**
     * Called when the "last page" footer button is clicked.
     */
    public abstract void onLastPageClicked();

    /**
     * Called when the "first page" footer button is clicked.
     */
    public abstract void onFirstPageClicked();

    /**
     * Called at the start of {@link #updateContent()} to reset the fragment's data.
     */
    public abstract void onResetRequested();

    /**
     * Requests the given page.
     *
     * @param page The page to request.
     */
    public abstract void loadPage(final int page);

    public final void updatePageIndicator() {
        for (ImageView indicator : pageIndicators) {
            indicator.setSelected(false);
        }

        // In right-to-left layouts the indicators run backwards; with 4 indicators, page 1 selects
        // index 2.
        int indicatorPos = LocaleManager.rtl ? pageIndicators.length - 1 - currentPage : currentPage;

        pageIndicators[indicatorPos].setSelected(true);
    }

    public final void refreshPage() {
        rankingList.setAdapter(pageAdapters[currentPage]);

        // After a next-page load the selection moves one row down, and the flag is cleared so it
        // applies once.
        int position = loadingNextPage ? scrollPosition + 1 : scrollPosition;
        loadingNextPage = false;
        rankingList.setSelection(position);
    }

    @Override
    public final void previousPage() {
        if (currentPage == 0) {
            return;
        }
        currentPage--;
        // scrollPosition moves forward on both previous and next page changes.
        scrollPosition++;

        refreshPage();
        updateHeader();
        updatePageIndicator();
    }

    @Override
    public final void nextPage() {
        // getPageCount() is the last page index, so currentPage stops there.
        if (currentPage == getPageCount()) {
            return;
        }
        currentPage++;
        scrollPosition++;

        refreshPage();
        updateHeader();
        updatePageIndicator();
    }

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final int getLayoutResourceId() {
        return R.layout.ranking_main_view;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        scrollPosition = firstVisibleItem;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        int firstPos = rankingList.getFirstVisiblePosition();
        int lastPos = rankingList.getLastVisiblePosition();

        // Near the top, including row 0, the page before the first loaded one is requested.
        if (firstPos <= 3) {
            // Load the previous page, as we have reached top of the list
            Integer pageStart = (Integer) pageStarts.get(0);
            int pageToLoad = pageStart - 1;
            // Page 0 is never requested from here; lastRequestedPage stops repeated requests while
            // scroll events keep coming.
            if (pageToLoad > 0 && pageToLoad != lastRequestedPage) {
                loadingNextPage = false;
                loadPage(pageToLoad);
                lastRequestedPage = pageToLoad;
                // Shifts the position by 20 rows, presumably a page's size, to allow for the rows
                // that will be added above.
                scrollPosition += 20;
            }
        } else if (lastPos >= totalItemCount - 3 && !endReached) {
            // Load the next page, as we have reached bottom of the list
            int loadedPageSize = pageStarts.size();
            Integer pageStart = (Integer) pageStarts.get(loadedPageSize - 1);
            int pageToLoad = pageStart + 1;
            if (pageToLoad != lastRequestedPage) {
                loadingNextPage = true;
                loadPage(pageToLoad);
                lastRequestedPage = pageToLoad;
            }
        }
    }
}
