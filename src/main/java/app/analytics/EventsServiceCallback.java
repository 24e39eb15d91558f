/*
 * Copies an EventEntity reply into AchievementTracker's static fields: a new map from event name
 * to event, and the entity's server date as trackingId. Start, finish and failure callbacks do
 * nothing, so a failed call leaves the earlier values in place.
 */
package app.analytics;

import java.io.Serializable;
import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.brabevel.EventEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;

/**
 * Takes the tracking info reply (BrabevelService.getTrackInfo) into AchievementTracker: the events
 * still to report, by name, and the server date they belong to.
 */
public final class EventsServiceCallback implements AsyncService.AsyncServiceCallback {

    @Override
    public void onServiceCallStart() {
    }

    @Override
    public void onServiceCallFinish() {
    }

    @Override
    public void onServiceCallFailed() {
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (result instanceof EventEntity) {
            EventEntity entity = (EventEntity) result;
            HashMap<String, EventEntity.Event> events = new HashMap<>();
            // A null event list still replaces the tracker map, with an empty one.
            if (entity.getAvailableEvents() != null) {
                for (EventEntity.Event event : entity.getAvailableEvents()) {
                    // A name that repeats keeps the last event with that name.
                    events.put(event.getName(), event);
                }
            }
            AchievementTracker.namedEvents = events;
            AchievementTracker.trackingId = entity.getServerDate();
        }
    }
}
