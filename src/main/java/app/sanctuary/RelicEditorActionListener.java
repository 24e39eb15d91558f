/*
 * Handles the keyboard action on a relic row's donate field. If the field was left empty, the
 * row's donate count goes back to one and the row is rebound, so the field and the favor amount
 * show that value again.
 */
package app.sanctuary;

import android.view.KeyEvent;
import android.widget.TextView;

public final class RelicEditorActionListener implements TextView.OnEditorActionListener {
    public final int position;
    public final SanctuaryFragment.RelicViewHolder holder;
    public final SanctuaryFragment.RelicAdapter adapter;

    public RelicEditorActionListener(SanctuaryFragment.RelicAdapter adapter, SanctuaryFragment.RelicViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // an empty field falls back to a count of one
        CharSequence editableText = holder.donateEditText.getEditableText();
        if (editableText == null || editableText.length() == 0) {
            adapter.donateCounts.put(position, 1);
            adapter.notifyItemChanged(position);
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
