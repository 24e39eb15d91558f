/*
 * Holds the list view, adapter and row renderer for the activity log screens, so the dialog and
 * the full view set up their lists the same way. setupListView must run before anything touches
 * adapter, which stays null until then.
 */
package app.activitylog;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.diary.ActivityLogEntity;

import app.adapters.ItemAdapter;

public final class ActivityLogListHelper {
    public final Context context;
    public ListView listView;
    public final ActivityLogItemRenderer itemRenderer = new ActivityLogItemRenderer();
    public ItemAdapter<ActivityLogEntity.SessionLogsItem> adapter;

    public ActivityLogListHelper(final FragmentActivity context) {
        this.context = context;
    }

    public final void setupListView(final View parent) {
        listView = parent.findViewById(R.id.activity_log_list_view);
        // The adapter starts with an empty array; callers fill it later through setItems.
        adapter = new ItemAdapter<>(context, itemRenderer, new ActivityLogEntity.SessionLogsItem[0]);
        listView.setAdapter(adapter);
    }
}
