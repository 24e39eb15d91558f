/*
 * Base for content shown inside a tab host. It inflates the tab view layout, puts the subclass
 * layout into a main frame that starts hidden, and adds an optional bottom frame tied to the
 * footer. onCreateView runs root, views, main view, footer and initViews in that order, then calls
 * afterCreate. Back presses are ignored by default, and pause and resume reach the object returned
 * by p() as onPaused and onResumed when that object is non-null.
 */
package org.pelrirel.android.seasons.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.b.a.d.b_2;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.util.DeviceUtils;

public abstract class TabView<M extends b_2, C extends BasePresenter> extends
        BaseView<M, C> implements TabContent {

    protected FrameLayout bottomFrame;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRootView(inflater);
        setupViews(inflater, (View) rootView);
        setupMainView(rootView);
        setupFooter(inflater, rootView);
        initViews((View) rootView);

        afterCreate();
        return rootView;
    }

    @SuppressLint("NewApi")
    @Override
    protected void setupViews(LayoutInflater inflater, View rootView) {
        // Hardware layers are used only on supported devices that are not low-end.
        if (DeviceUtils.isSupported() && !DeviceUtils.isLowEnd()) {
            rootView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        contentView = (ViewGroup) rootView.findViewById(R.id.view_container);
        int layoutId = getLayoutId();
        frame = (FrameLayout) rootView.findViewById(R.id.view_main_frame);

        // getLayoutId must return a real layout here. The main frame is hidden right after the
        // subclass layout is inflated into it.
        inflater.inflate(layoutId, frame, true);
        frame.setVisibility(View.GONE);

    }

    @Override
    protected ViewGroup createRootView(LayoutInflater inflater) {
        return (ViewGroup) inflater.inflate(R.layout.tab_view_layout, null);
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        // Cast to RelativeLayout, so the root of the tab view layout must be one.
        rootView = (RelativeLayout) createRootView(inflater);
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void setupFooter(LayoutInflater inflater, ViewGroup mainView) {
        super.setupFooter(inflater, mainView);

        // The bottom frame is shown only when a footer layout exists. Otherwise it stays null, and
        // showFooter and hideFooter skip it.
        if (getFooterLayoutId() != 0) {
            bottomFrame = (FrameLayout) mainView.findViewById(R.id.bottom_frame);
            bottomFrame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void showFooter() {
        super.showFooter();
        if (bottomFrame != null) {
            bottomFrame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void hideFooter() {
        super.hideFooter();
        if (bottomFrame != null) {
            bottomFrame.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // do nothing (to be overridden if needed)
    }

    @Override
    public void notifyPaused() {
        // Calls onPaused rather than notifyPaused, unlike TabListView.
        if ((BaseView<?, ?>) p() != null) {
            ((BaseView<?, ?>) p()).onPaused();
        }
    }

    @Override
    public void notifyResumed() {
        // Calls onResumed on the same object, matching notifyPaused above.
        if ((BaseView<?, ?>) p() != null) {
            ((BaseView<?, ?>) p()).onResumed();
        }
    }

}
