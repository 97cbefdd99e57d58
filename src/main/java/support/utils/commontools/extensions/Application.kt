/*
 * Keeps a process-wide Application reference and foreground flag, and offers resource and
 * DataStore helpers that all read that reference, so mApplication must be assigned before any of
 * them runs. registerActivityLifecycle keeps AppManager's activity list in step with activity
 * creation and destruction and forces the app font scale onto new activities.
 * registerApplicationLifecycle drives isForeground from process lifecycle events and posts each
 * change as an AppEvent on RxBus.
 */
package support.utils.commontools.extensions

import android.app.Activity
import android.app.Application
import android.content.res.Resources
import android.os.Bundle

import androidx.annotation.StringRes
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.rxjava3.RxPreferenceDataStoreBuilder
import androidx.datastore.rxjava3.RxDataStore
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import support.utils.commontools.bus.AppEvent
import support.utils.commontools.bus.ILifecycleEventObserver
import support.utils.commontools.bus.RxBus
import support.utils.commontools.manager.AppManager
import support.utils.commontools.theme.FontScaleUtils
import support.utils.commontools.utils.MyLog

/**
 * Stays false until the process observer sees its first ON_START; only
 * registerApplicationLifecycle writes it.
 */
var isForeground = false
/**
 * Lateinit, so reading it before assignment throws UninitializedPropertyAccessException;
 * checkApplicationInit reports whether that has happened.
 */
lateinit var mApplication: Application

/**
 * Built on first access from mApplication under the name "data", then reused for the rest of the
 * process.
 */
val IDataStoreRx: RxDataStore<Preferences> by lazy { RxPreferenceDataStoreBuilder(mApplication, "data").build() }

fun checkApplicationInit(): Boolean {
    return ::mApplication.isInitialized
}


fun getString(@StringRes resId: Int, vararg args: Any): String {

    // Prefers the current activity's resources, which carry the per-activity font scale set below,
    // and falls back to the Application when no activity is tracked.
    return AppManager.currentActivity()?.getString(resId, *args) ?: mApplication.getString(
        resId,
        *args
    )

}

fun getResource(): Resources {
    return mApplication.resources
}

fun getColor(resId: Int): Int {
    return getResource().getColor(resId)
}

fun getDimen(resId: Int): Int {
    // Returns whole pixels, dropping the fraction, so a dimension of 10.7px gives 10.
    return getResource().getDimensionPixelOffset(resId)
}

fun Application.registerActivityLifecycle() {
    registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            MyLog.d("registerActivityLifecycle",activity.javaClass.simpleName)
            // The two activities matched here by simple class name keep their own font scale; all
            // others are forced to the app setting.
            if(activity.javaClass.simpleName != "HomeReactActivity" && activity.javaClass.simpleName != "DeveloperReactActivity"){
                activity.resources?.let {
                    if (it.configuration.fontScale != FontScaleUtils.appFontMode.scale) {
                        // The configuration is read from the Application's resources and then
                        // applied to this activity's resources with only fontScale changed.
                        val configuration = this@registerActivityLifecycle.resources.configuration
                        configuration.fontScale = FontScaleUtils.appFontMode.scale
                        it.updateConfiguration(configuration, activity.resources.displayMetrics)
                    }
                }
            }
            // Added after the font fix, for every activity including the two excluded ones, so
            // currentActivity can see it.
            AppManager.addActivity(activity)
        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Paired with addActivity above so destroyed activities are dropped from AppManager.
            AppManager.removeActivity(activity)
        }
    })
}

fun Application.registerApplicationLifecycle() {
    // ProcessLifecycleOwner sends ON_START when the first activity starts and ON_STOP after the
    // last one stops, so these events mark the whole app entering and leaving the foreground.
    ProcessLifecycleOwner.get().lifecycle.addObserver(object : ILifecycleEventObserver {
        override fun onStateChanged(event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_START -> {
                    isForeground = true
                    RxBus.post(AppEvent(true))
                }

                Lifecycle.Event.ON_STOP -> {
                    isForeground = false
                    RxBus.post(AppEvent(false))
                }

                else -> {

                }
            }
        }
    })
}
