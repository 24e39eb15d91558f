/*
 * Forwards each click to the stored fragment's showTooltip, passing the clicked view and the text
 * that was fixed when the listener was built.
 */
package app.greatpeople.select;

import android.view.View;

public final class RankingHeaderClickListener implements View.OnClickListener {
    public final WorldBossRankingsFragment host;
    public final String text;

    public RankingHeaderClickListener(WorldBossRankingsFragment host, String text) {
        this.host = host;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        host.showTooltip(view, text);
    }
}
