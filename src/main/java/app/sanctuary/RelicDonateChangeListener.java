package app.sanctuary;

/**
 * Ties a donate count typed into a relic row to that row: DonateTextWatcher stores the count under
 * position in the adapter.
 */
public final class RelicDonateChangeListener implements SanctuaryFragment.DonateTextWatcher.DonateChangeListener {
    public final SanctuaryFragment.RelicAdapter adapter;
    public final int position;

    public RelicDonateChangeListener(SanctuaryFragment.RelicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
