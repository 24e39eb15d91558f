/*
 * Holds the services that chat code uses: a network client, a task runner, a cache, analytics,
 * settings and a logger. All six are fixed at construction, while the callbacks reference is
 * mutable and assigned separately.
 */
package app.helpshift;

import java.lang.ref.WeakReference;

import app.analytics.AnalyticsTracker;
import app.cache.CacheManager;
import app.logging.Logger;
import app.network.NetworkClient;
import app.runtime.SplashHelper;
import app.task.DualThreadRunner;

public final class ChatDependencies {
    public final AnalyticsTracker analyticsTracker;
    public final CacheManager cacheManager;
    public final Logger logger;
    public final NetworkClient networkClient;
    public final SplashHelper settings;
    public final DualThreadRunner sessionStore;
    /**
     * The constructor never sets this, so it stays null until assigned. Being weak, it does not
     * keep the callbacks object alive, so readers must check both the reference and what get()
     * returns.
     */
    public WeakReference<HelpshiftCallbacks> fragmentRef;

    public ChatDependencies(NetworkClient networkClient, DualThreadRunner sessionStore, CacheManager cacheManager, AnalyticsTracker analyticsTracker, SplashHelper settings, Logger logger) {
        this.sessionStore = sessionStore;
        this.networkClient = networkClient;
        this.cacheManager = cacheManager;
        this.analyticsTracker = analyticsTracker;
        this.settings = settings;
        this.logger = logger;
    }
}
