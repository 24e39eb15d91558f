/*
 * Read-only contract for a timed mission: duration, remaining and finish times, items, rewards and
 * item count.
 */
package missions2;

import org.pelrirel.android.v6.mvc.entity.missions.IMissionItem;

public interface MissionInfo {
    long getDuration();

    long getRemainingTime();

    long getFinishTime();

    IMissionItem[] getItems();

    IMissionItem[] getRewards();

    int getItemCount();
}
