package org.pelrirel.android.v6.util

import android.app.Application

import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsHolder {
    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null

    @JvmStatic
    fun initAnalytics(application: Application) {
        // Keeps the first instance, so repeated calls from several entry points create no further
        // instances.
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(application)
        }
    }
}
