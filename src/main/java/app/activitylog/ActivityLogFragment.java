/*
 * Shows the session log entries of an activity log entity inside a message dialog, using the same
 * list helper as the full-screen view. onCreateView builds the helper and writes the title and
 * layout into the fragment arguments before the parent dialog inflates. onContentCreated then
 * wires the list and fills it from the activityLog field, which a caller must set beforehand; it
 * relies on onCreateView having run first.
 */
package app.activitylog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.diary.ActivityLogEntity;

public class ActivityLogFragment extends MessageDialog {
    public ActivityLogEntity activityLog;
    public ActivityLogListHelper listHelper;

    @Override
    public final void onContentCreated(View contentView) {
        listHelper.setupListView(contentView);
        listHelper.adapter.setItems(activityLog.getSessionLogs());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listHelper = new ActivityLogListHelper(getActivity());
        Bundle extra = new Bundle();
        extra.putString("title_txt", listHelper.context.getString(R.string.activity_log_title));
        extra.putInt("layout_r_id", R.layout.view_activity_log);
        // getArguments() must already hold a Bundle; the title and layout keys are merged into it,
        // so any existing arguments stay. The merge comes before the super call so both keys are
        // present when it runs.
        getArguments().putAll(extra);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
