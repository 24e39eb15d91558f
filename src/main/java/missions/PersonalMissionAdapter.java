/*
 * Countdown list adapter over personal mission items. The timer reads each item's time left in
 * seconds. Each tick writes the remaining seconds back into the item, so later reads, such as the
 * click handler's 60-second check, see the current value.
 */
package missions;

import androidx.fragment.app.FragmentActivity;

import org.pelrirel.android.v6.mvc.entity.missions.details.IMissionPersonalItem;

import app.adapters.CountdownLoader;

public final class PersonalMissionAdapter extends CountdownLoader
{
    public PersonalMissionAdapter(final FragmentActivity fragmentActivity, final MissionsTabFragment.PersonalMissionAdapterFactory personalMissionAdapterFactory, final IMissionPersonalItem[] array, final CountdownLoader.FinishListener finishListener) {
        super(fragmentActivity, personalMissionAdapterFactory, array, finishListener);
    }

    @Override
    public final long getSecondsLeft(final Object item) {
        return ((IMissionPersonalItem)item).getTimeLeft();
    }

    @Override
    public final boolean hasTimer(final Object item) {
        // Items with 0 or fewer seconds left get no timer.
        return ((IMissionPersonalItem)item).getTimeLeft() > 0;
    }

    @Override
    public final boolean isEnabled(final int position) {
        final IMissionPersonalItem missionPersonalItem = (IMissionPersonalItem)this.getItem(position);
        // A row is disabled only when its type is 7, it is not the player's own mission and it has
        // no details. Every other row is clickable.
        return missionPersonalItem.getType() != 7 || missionPersonalItem.isOwnMission() || missionPersonalItem.isDetailsAvailable();
    }

    /**
     * The long count is narrowed to int when it is stored back into the item.
     */
    @Override
    public final void onTick(final long secondsLeft, final Object item) {
        ((IMissionPersonalItem)item).setTimeLeft((int)secondsLeft);
    }
}
