/*
 * Holds the adapter, view holder and list position of one relic row; the adapter creates a new
 * instance on every bind and registers it as the donate field's pre-IME key listener.
 */
package app.sanctuary;

import org.pelrirel.android.v6.custom.view.IOEditText;

public final class RelicKeyPreImeListener implements IOEditText.KeyPreImeListener {
    public final SanctuaryFragment.RelicViewHolder holder;
    public final int position;
    public final SanctuaryFragment.RelicAdapter adapter;

    public RelicKeyPreImeListener(SanctuaryFragment.RelicAdapter adapter, SanctuaryFragment.RelicViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

}
