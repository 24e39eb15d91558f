/*
 * Countdown list adapter over transport mission items. The timer counts down from each item's time
 * left and writes every tick back into the item.
 */
package missions;

import androidx.fragment.app.FragmentActivity;

import org.pelrirel.android.v6.mvc.entity.missions.details.ITransportMissionItem;

import app.adapters.CountdownLoader;

public final class TransportMissionAdapter extends CountdownLoader
{
    public TransportMissionAdapter(final FragmentActivity fragmentActivity, final MissionsTabFragment.TransportMissionAdapterFactory transportMissionAdapterFactory, final ITransportMissionItem[] array, final TransportMissionCallback finishListener) {
        super(fragmentActivity, transportMissionAdapterFactory, array, finishListener);
    }

    @Override
    public final long getSecondsLeft(final Object item) {
        return ((ITransportMissionItem)item).getTimeLeft();
    }

    @Override
    public final boolean hasTimer(final Object item) {
        // Items whose time left is 0 or less get no timer.
        return ((ITransportMissionItem)item).getTimeLeft() > 0;
    }

    @Override
    public final boolean isEnabled(final int position) {
        // Transport rows are never clickable, whatever their state.
        return false;
    }

    /**
     * The remaining seconds are narrowed to int before being stored in the item.
     */
    @Override
    public final void onTick(final long secondsLeft, final Object item) {
        ((ITransportMissionItem)item).setTimeLeft((int)secondsLeft);
    }
}
