/*
 * Finish listener for personal mission countdowns. When an item's timer ends, it asks the missions
 * tab to reload if the tab is visible.
 */
package missions;

import org.pelrirel.android.v6.mvc.entity.missions.details.IMissionPersonalItem;

import app.adapters.CountdownLoader;

public final class PersonalMissionCallback implements CountdownLoader.FinishListener
{
    public final MissionsTabFragment fragment;

    public PersonalMissionCallback(final MissionsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFinished(final Object item) {
        final IMissionPersonalItem missionPersonalItem = (IMissionPersonalItem)item;
        // The reload covers the whole tab, not just the finished item.
        MissionsTabFragment.reloadIfVisible(this.fragment);
    }
}
