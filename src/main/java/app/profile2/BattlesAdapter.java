/*
 * Feeds a ListView with one row per LabelProvider. A titled row shows the title and subtitle, and
 * an untitled row shows the hidden-ranking text. Every row shows the provider's index formatted
 * with digit grouping.
 */
package app.profile2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.info.LabelProvider;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.NumberUtils;

public final class BattlesAdapter extends ArrayAdapter<LabelProvider> {

    /**
     * Backing array read by getCount and getView; it must not be null, since getCount reads its
     * length.
     */
    public final LabelProvider[] battles;
    public final LayoutInflater inflater;

    public BattlesAdapter(FragmentActivity activity, LabelProvider[] battles) {
        super(activity, 0, battles);
        this.battles = battles;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return battles.length;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        final LabelProvider battle = battles[position];
        final int layoutId = R.layout.item_battels_of_the_day;

        // A new row is inflated on every call with no parent, so the view passed in for recycling
        // is not reused.
        view = this.inflater.inflate(layoutId, null);
        final String title = battle.getTitle();
        final TextView nameView = (TextView) view.findViewById(R.id.name);
        if (title != null) {
            nameView.setText(title);
            // The date text is set only for titled rows; untitled rows show the hidden label and
            // leave the date view as inflated.
            final String subtitleString = battle.getSubtitle();
            ((TextView) view.findViewById(R.id.date)).setText(subtitleString);
        } else {
            nameView.setText(R.string.ranking_hidden);
        }
        final Integer index = battle.getIndex();
        ((TextView) view.findViewById(R.id.points)).setText(NumberUtils.groupingFormat.format(index));

        return view;
    }
}
