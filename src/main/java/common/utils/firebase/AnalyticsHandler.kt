/*
 * Sends analytics events and non-fatal errors to Firebase. logEvent copies each parameter into a
 * Bundle as a string under the same key. logException writes the message to the Crashlytics log
 * and then records the throwable as a non-fatal exception.
 */
package common.utils.firebase

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import support.utils.commontools.extensions.mApplication

/**
 * 統計及異常上報
 */
object AnalyticsHandler {

    fun logEvent(name: String, params: Map<String, String>) {
        val bundle = Bundle()
        for ((key, value) in params) {
            bundle.putString(key, value)
        }
        FirebaseAnalytics.getInstance(mApplication).logEvent(name, bundle)
    }

    fun logException(message: String, throwable: Throwable) {
        FirebaseCrashlytics.getInstance().log(message)
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
