/*
 * Full-screen variant of the activity log. It creates the list helper when the view is created,
 * wires the list in initViews and refills the adapter from the bound model each time updateContent
 * runs. The title uses the same string resource as the dialog variant, and back presses are not
 * handled here.
 */
package app.activitylog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.diary.ActivityLogEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;

import app.controller.callbacks.VillageViewLoader;

public class ActivityLogView extends AbstractView<ActivityLogEntity, VillageViewLoader> {
    public ActivityLogListHelper listHelper;

    @Override
    public final String getTitleText() {
        return listHelper.context.getString(R.string.activity_log_title);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        listHelper.setupListView(view);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listHelper = new ActivityLogListHelper(getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_activity_log;
    }

    @Override
    public final void updateContent() {
        // Replaces the adapter's items with the model's session logs, so setupListView must
        // already have run.
        listHelper.adapter.setItems(model.getSessionLogs());
    }
}
