package app.analytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.brabevel.EventEntity;
import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.brabevel.BrabevelService;

import sdk.wappier.com.Wappier;

/**
 * Achievement tracking state: enabled while the rewards app is installed (BaseActivity checks on
 * each resume). The events still to report come from the tracking info reply (getTrackInfo), by
 * name; each is reported once to Wappier and to the server, then dropped from the map.
 */
public final class AchievementTracker {
    public static boolean enabled;
    /** Events not yet reported, by name; null until the tracking info has arrived. */
    public static HashMap<String, EventEntity.Event> namedEvents;
    /** Server date of the tracking info held in namedEvents. */
    public static String trackingId;

    private AchievementTracker() {
    }

    /** Records the named in-app action with Wappier. */
    public static void trackAction2(String name) {
        Wappier.getInstance().trackAction(name);
    }

    /** Reports the given events to the server for this device's Wappier id. */
    public static void sendTrackedEvents(ArrayList<EventEntity.Event> events) {
        AsyncServiceFactory.createAsyncService(BrabevelService.class, null).sendTrackedData(Wappier.mUUID, events);
    }

    /** Records an unlocked achievement as an in-app action while tracking is on. */
    public static void trackAchievement(int achievementId) {
        if (enabled) {
            trackAction2("ACHIEVEMENT_" + achievementId);
        }
    }

    /**
     * When every quest is finished and the named event is still to report, tracks it and adds it
     * to events (a new list when events is null); returns events.
     */
    public static ArrayList<EventEntity.Event> collectCompletedQuestEvents(DailyQuestsEntity.QuestItem[] quests,
            String eventName, ArrayList<EventEntity.Event> events) {
        if (quests == null || namedEvents == null) {
            return events;
        }
        for (DailyQuestsEntity.QuestItem quest : quests) {
            if (!quest.isFinished()) {
                return events;
            }
        }
        EventEntity.Event event = namedEvents.remove(eventName);
        if (event != null) {
            trackAction2(eventName);
            if (events == null) {
                events = new ArrayList<>();
            }
            events.add(event);
        }
        return events;
    }
}
