/*
 * Hands out ConfigService instances for an Activity, either the fragment-based one or the one that
 * works without fragments.
 */
package org.pelrirel.android.sdk.config;

import android.app.Activity;
import android.content.Context;

public final class ConfigServiceFactory {

    private ConfigServiceFactory() {
    }

    public static ConfigService<Activity> getConfigService(Context context) {
        return new FragmentConfigService(context);
    }

    public static ConfigService<Activity> getConfigServiceNoFragments(Context context) {
        return new NoFragmentsConfigService(context);
    }

}
