/*
 * Rules list: loadItems returns the model's rules, and bindItem sets each rule's title and
 * description. The first rule's description is a format string filled with the realm start date
 * and time, both of which are then colored white.
 */
package app.nomads;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsRulesEntity;

import app.fragments.BaseListFragment;

public class NomadsRulesAdapter extends BaseListFragment {
    @Override
    public final int getItemLayoutId(int viewType) {
        return R.layout.nomads_rule_item;
    }

    @Override
    public final void bindItem(View convertView, int position, Object item) {
        NomadsRulesEntity.Rule rule = (NomadsRulesEntity.Rule) item;
        TextView title = (TextView) convertView.findViewById(R.id.title);
        title.setText(rule.getTitle());
        TextView description = (TextView) convertView.findViewById(R.id.description);
        if (position == 0) {
            String realmStartDate = ((NomadsRulesEntity) model).getRealmStartDate();
            String realmStartTime = ((NomadsRulesEntity) model).getRealmStartTime();
            // The description is expected to hold two string slots, date then time; String.format
            // ignores extra arguments.
            String formatedString = String.format(rule.getDescription(), realmStartDate, realmStartTime);
            // Spans start at the first occurrence of each value: "Opens %s at %s" with D1 and T1
            // gives "Opens D1 at T1", coloring 6 to 8 and 12 to 14.
            int dateToColor = formatedString.indexOf(realmStartDate);
            int timeToColor = formatedString.indexOf(realmStartTime);

            SpannableString spannable = new SpannableString(formatedString);
            // Two separate span objects are needed, because one span instance marks only one range
            // at a time.
            ForegroundColorSpan dateColorSpan = new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.TextColorWhite));
            spannable.setSpan(dateColorSpan, dateToColor, dateToColor + realmStartDate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan timeColorSpan = new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.TextColorWhite));
            spannable.setSpan(timeColorSpan, timeToColor, timeToColor + realmStartTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView.BufferType bf = TextView.BufferType.SPANNABLE;
            description.setText(spannable, bf);
        } else {
            description.setText(rule.getDescription());
        }

    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        removeDivider();
        itemsEnabled = false;
    }

    @Override
    public final Object[] loadItems() {
        // A null model yields null rather than an empty array.
        return model == null ? null : ((NomadsRulesEntity) model).getRules();
    }
}
