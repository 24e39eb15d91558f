/*
 * Turns one session log item into a two-column list row, with who logged in on the left and the
 * time on the right.
 */
package app.activitylog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.diary.ActivityLogEntity;

import app.adapters.ViewFactory;

public final class ActivityLogItemRenderer implements ViewFactory {
    @Override
    public final View createView(final LayoutInflater inflater, final int sectionIndex,
                                 final Object item, View convertView, final ViewGroup parent) {
        final ActivityLogEntity.SessionLogsItem model = (ActivityLogEntity.SessionLogsItem) item;
        // A recycled row is reused as it is and only its two texts are rewritten; a new row is
        // inflated, without a parent, only when none is offered.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_two_columns, null);
        }

        ((TextView) convertView.findViewById(R.id.first_column)).setText(model.getLastLoginBy());
        ((TextView) convertView.findViewById(R.id.second_column)).setText(model.getTime());
        return convertView;
    }
}
