/*
 * Turns a page into a three-page ViewPager with the content in the middle, where a swipe to either
 * side triggers an action for that side. inflate wraps the content in a FrameLayout or ScrollView,
 * installs a SwipePagerAdapter with it as page 1, and listens for page changes. While the user
 * drags, onPageScrolled switches the side page's icon and text between an "arrow" state and a
 * "circle" (release) state at the halfway point. Selecting page 0 or 2 starts a 400 ms task that
 * calls the SwipeListener and snaps back to page 1. A visibility set before inflation is kept and
 * applied later.
 */
package app.ui.pages;

import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.viewPager.IOViewPager;
import org.pelrirel.android.v6.mvc.view.ImperiaView;

public final class SwipeStatePager implements SwipeState, ViewPager.OnPageChangeListener {

    /**
     * Must also be a Fragment, because inflate casts it to get the activity that hosts the pages.
     */
    public final ImperiaView<?, ?> controller;
    public final SwipeListener swipeListener;
    /**
     * Starts as INVISIBLE. A setVisibility call made before inflate is only stored here and is
     * applied to the page once inflate creates it.
     */
    public int visibility;

    public FrameLayout rootLayout;

    public IOViewPager pager;
    public SwipePagerAdapter pagerAdapter;

    public ImageView leftIcon, rightIcon;
    public TextView leftText, rightText;

    public AsyncTask<Void, Void, Void> pendingTask;

    public final boolean nonScrollable;
    /**
     * Any text left null falls back to a label built from two string resources joined by a space.
     */
    public String rightReloadText, leftArrowText, leftReloadText, rightArrowText;

    public SwipeStatePager(ImperiaView<?, ?> imperiaView, SwipeListener swipeListener, boolean nonScrollable) {
        this.controller = imperiaView;
        this.swipeListener = swipeListener;
        this.nonScrollable = nonScrollable;
        visibility = View.INVISIBLE;
    }

    @Override
    public int getLayoutRes(boolean withTabs) {
        return withTabs ? R.layout.view_base_swipable_tabview
                : R.layout.view_base_swipable;
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup viewPager, int view) {
        FragmentActivity activity = ((Fragment) controller).getActivity();
        // The container passed in must be an IOViewPager; this object becomes its page change
        // listener.
        pager = (IOViewPager) viewPager;
        pager.setOnPageChangeListener(this);
        View page;
        int currentVisibility = visibility;
        if (nonScrollable) {
            page = new FrameLayout(activity);
            inflater.inflate(view, (FrameLayout) page, true);
        } else {
            // ScrollView extends FrameLayout, so the FrameLayout casts below hold in both
            // branches. Fill-viewport stretches short content to the full page height.
            page = new ScrollView(activity);
            ((ScrollView) page).setFillViewport(true);
            page.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            inflater.inflate(view, (FrameLayout) page, true);
        }
        page.setVisibility(currentVisibility);
        rootLayout = (FrameLayout) page;
        pagerAdapter = new SwipePagerAdapter(activity, inflater, rootLayout);
        pager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        // Opens on the centre page without animation, so the side pages are only seen while
        // swiping.
        pager.setCurrentItem(1, false);
        return rootLayout;
    }

    @Override
    public void setVisibility(int visibility, View rootLayout) {
        this.visibility = visibility;
        // Before inflate has run there is no page yet, so the value is only stored for later.
        if (this.rootLayout != null) {
            this.rootLayout.setVisibility(visibility);
        }
    }

    /**
     * This adapter is used for the implementation of the swipeable pages of this layout. It
     * encapsulates three pages - a center one on which all data is presented and two on the left and
     * right - which are displayed only during swipe actions. Also on the left/right page there are
     * texts and icons for indicating swipe functionality.
     */
    public final class SwipePagerAdapter extends PagerAdapter {

        public final Context context;
        public final LayoutInflater inflater;
        public final ViewGroup centerPage;

        public SwipePagerAdapter(FragmentActivity context, LayoutInflater inflater,
                          FrameLayout centerPage) {
            this.context = context;
            this.inflater = inflater;
            this.centerPage = centerPage;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Each page object is the view itself, as returned by instantiateItem.
            return view == obj;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The centre page is always the same view; destroyItem removes it from the container,
            // so it can be added again later.
            if (position == 1) {
                container.addView(centerPage);
                return centerPage;
            }
            FrameLayout frameLayout = new FrameLayout(context);
            switch (position) {
                case 0:
                    inflater.inflate(R.layout.view_swipe_switch_province_left,
                            frameLayout, true);
                    leftText = frameLayout.findViewById(R.id.swipe_text_view);
                    leftIcon = frameLayout.findViewById(R.id.swipe_icon);
                    // The side texts can only be filled once their views exist, because
                    // showLeftArrow and showRightArrow do nothing while the views are null.
                    showLeftArrow();
                    break;
                case 2:
                    inflater.inflate(R.layout.view_swipe_switch_province_right,
                            frameLayout, true);
                    rightText = frameLayout.findViewById(R.id.swipe_text_view);
                    rightIcon = frameLayout.findViewById(R.id.swipe_icon);
                    showRightArrow();
                    break;
                default:
                    break;
            }
            container.addView(frameLayout);

            return frameLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public void showRightArrow() {
        if (rightIcon != null && rightText != null) {
            // onPageScrolled checks this tag to tell whether the icon currently shows the arrow or
            // the reload circle.
            rightIcon.setTag("arrow");
            rightIcon.setImageResource(R.drawable.img_swipe_right_arr);
            if (rightArrowText == null) {
                String rightText = controller.getLabel(R.string.ui_swipe_more)
                        + " " + controller.getLabel(R.string.swipe_to_next);
                this.rightText.setText(rightText);
            } else {
                rightText.setText(rightArrowText);
            }
        }
    }

    public void showLeftArrow() {
        if (leftIcon != null && leftText != null) {
            leftIcon.setTag("arrow");
            leftIcon.setImageResource(R.drawable.img_swipe_left_arr);
            if (leftArrowText == null) {
                String leftText = controller.getLabel(R.string.ui_swipe_more)
                        + " " + controller.getLabel(R.string.swipe_to_previous);
                this.leftText.setText(leftText);
            } else {
                leftText.setText(leftArrowText);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager reports the left page of the visible pair and how far the view has moved
        // toward the next page. After the flip, offset below 0.5 means more than half of the side
        // page is visible. Example: position 0 with offset 0.3 shows 70% of the left page, and
        // position 1 with positionOffset 0.7 gives offset 0.3, so 70% of the right page shows.
        float offset = positionOffset;
        if (position == 1) {
            offset = 1 - positionOffset;
        }

        if (offset < 0.5) {
            // The tag test makes the switch happen once per crossing of the halfway point, not on
            // every scroll frame.
            if (position == 0 && leftIcon != null
                    && leftIcon.getTag().equals("arrow")) {
                if (leftIcon != null && leftText != null) {
                    leftIcon.setTag("circle");
                    leftIcon.setImageResource(R.drawable.img_swipe_reload_arr);
                    if (leftReloadText == null) {
                        String leftText = controller.getLabel(R.string.ui_swipe_enough)
                                + " " + controller.getLabel(R.string.swipe_to_previous);
                        this.leftText.setText(leftText);
                    } else {
                        leftText.setText(leftReloadText);
                    }
                }
            } else if (position == 1 && rightIcon != null
                    && rightIcon.getTag().equals("arrow")) {
                if (rightIcon != null && rightText != null) {
                    rightIcon.setTag("circle");
                    rightIcon.setImageResource(R.drawable.img_swipe_reload_arr);
                    if (rightReloadText == null) {
                        String rightText = controller.getLabel(R.string.ui_swipe_enough)
                                + " " + controller.getLabel(R.string.swipe_to_next);
                        this.rightText.setText(rightText);
                    } else {
                        rightText.setText(rightReloadText);
                    }
                }
            }
        } else {
            // Dragging back below halfway restores the arrow, but only if that side's icon had
            // been switched to the circle.
            if (position == 0 && leftIcon != null
                    && leftIcon.getTag().equals("circle")) {
                showLeftArrow();
            } else if (position == 1 && rightIcon != null
                    && rightIcon.getTag().equals("circle")) {
                showRightArrow();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 1 starts nothing; only landing on a side page starts a task.
        if (position == 0) {
            pendingTask = new LeftSwipeTask(this,
                    swipeListener).execute();
        } else if (position == 2) {
            pendingTask = new RightSwipeTask(this,
                    swipeListener).execute();
        }
    }

    /**
     * Receives the action for each completed swipe, once per selection of a side page.
     */
    public interface SwipeListener {
        void onRightSwipe();

        void onLeftSwipe();
    }

    /**
     * The 400 ms sleep runs off the main thread, and onPostExecute then runs on the main thread.
     * Weak references let the layout and listener be collected while the task waits; if either is
     * gone, its part of the work is skipped.
     */
    public static final class LeftSwipeTask extends AsyncTask<Void, Void, Void> {

        public final WeakReference<SwipeStatePager> layoutRef;
        public final WeakReference<SwipeListener> listenerRef;

        public LeftSwipeTask(SwipeStatePager fragment,
                      SwipeListener listener) {
            layoutRef = new WeakReference<>(fragment);
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        protected Void doInBackground(Void... empty) {
            SystemClock.sleep(400);
            return null;
        }

        @Override
        protected void onPostExecute(Void empty) {

            if (listenerRef != null) {
                SwipeListener listener = listenerRef.get();
                if (listener != null) {
                    // The listener is called before the pager snaps back to the centre page.
                    listener.onLeftSwipe();
                }
            }
            if (layoutRef != null) {
                SwipeStatePager layout = layoutRef.get();
                if (layout != null) {
                    IOViewPager pager = layout.pager;
                    if (pager != null) {
                        // Returns to the centre page without animation. Both sides are then reset
                        // to arrows, because a drag may have left either icon showing the circle.
                        pager.setCurrentItem(1, false);
                    }
                    layout.showLeftArrow();
                    layout.showRightArrow();
                }
            }
        }
    }

    /**
     * Mirrors LeftSwipeTask, with the same 400 ms delay and snap back to page 1, but calls
     * onRightSwipe.
     */
    public static final class RightSwipeTask extends AsyncTask<Void, Void, Void> {

        public final WeakReference<SwipeStatePager> layoutRef;
        public final WeakReference<SwipeListener> listenerRef;

        public RightSwipeTask(SwipeStatePager fragment,
                       SwipeListener listener) {
            layoutRef = new WeakReference<>(fragment);
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        protected Void doInBackground(Void... empty) {
            SystemClock.sleep(400);
            return null;
        }

        @Override
        protected void onPostExecute(Void empty) {

            if (listenerRef != null) {
                SwipeListener listener = listenerRef.get();
                if (listener != null) {
                    listener.onRightSwipe();
                }
            }
            if (layoutRef != null) {
                SwipeStatePager layout = layoutRef.get();
                if (layout != null) {
                    IOViewPager pager = layout.pager;
                    if (pager != null) {
                        pager.setCurrentItem(1, false);
                    }
                    layout.showLeftArrow();
                    layout.showRightArrow();
                }
            }
        }
    }
}
