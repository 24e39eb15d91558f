/*
 * Finish listener for transport countdowns. When a timer ends, it first notifies the fragment's
 * tutorial listener, if one is set, and then reloads the tab if it is visible.
 */
package missions;

import org.pelrirel.android.v6.mvc.entity.missions.details.ITransportMissionItem;

import app.tutorial2.NpcTutorialHandler;

import app.adapters.CountdownLoader;

public final class TransportMissionCallback implements CountdownLoader.FinishListener
{
    public final MissionsTabFragment fragment;

    /**
     * Only a PersonalMissionsFragment can be passed in, though the field has the base type.
     */
    public TransportMissionCallback(final PersonalMissionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFinished(final Object item) {
        final ITransportMissionItem transportMissionItem = (ITransportMissionItem)item;
        final MissionsTabFragment fragment = this.fragment;
        final MissionsTabFragment.Listener listener = fragment.listener2;
        // With no listener set, only the reload happens.
        if (listener != null) {
            ((NpcTutorialHandler)listener).onCountdownFinished();
        }
        MissionsTabFragment.reloadIfVisible(fragment);
    }
}
