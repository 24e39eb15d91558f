package org.pelrirel.android.sdk.rating;

import android.app.Activity;
import android.content.Context;

/**
 * Factory for {@link RatingService} objects
 */
public final class RatingServiceFactory {

    /**
     * Private constructor; only the static factory methods are meant to be used.
     */
    private RatingServiceFactory() {
    }

    /**
     * Obtain an out of the box implementation for productRating service
     * which has support for fragments.<br>
     * All the objects passed to the
     * {@link RatingService} methods must extend {@link Activity}
     *
     * @param context is a general {@link Context} from the application.
     * @return a {@link RatingService} object
     */
    public static RatingService<Activity> getRatingService(Context context) {
        // Each call returns a new service instance; nothing is cached between calls.
        return new FragmentRatingService(context);
    }

    /**
     * Obtain an out of the box implementation for productRating service
     * which has no support for fragments.<br>
     * All the objects passed to the
     * {@link RatingService} methods must extend {@link Activity}
     *
     * @param context is a general {@link Context} from the application.
     * @return a {@link RatingService} object
     */
    public static RatingService<Activity> getRatingServiceNoFragments(Context context) {
        // Same contract as getRatingService, but the returned service does not use fragments.
        return new NoFragmentsRatingService(context);
    }
}
