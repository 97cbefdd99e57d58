/*
 * Gathers device and app details into one map and delivers it through the listener as a Task.
 * Values come from Build, this package's PackageInfo, the app language and the display metrics.
 * Everything runs synchronously on the caller's thread.
 */
package mo.gov.dsalapp.common.manager

import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import mo.edu.um.app.core.service.OnCompleteListener
import mo.edu.um.app.core.service.Task
import support.utils.commontools.extensions.getLanguage
import support.utils.commontools.extensions.mApplication

/**
 * 設備及App信息
 */
object DeviceManager {

    fun getSystemInfo(listener: OnCompleteListener<Task<Map<String, Any>>>) {
        // Reads this app's own package info with no extra flags. It supplies versionName, which
        // can be null, and the version code.
        val packageInfo = mApplication.packageManager.getPackageInfo(mApplication.packageName, 0)
        val metrics = mApplication.resources.displayMetrics
        // The version code is the long version code narrowed to Int with toInt. Screen width and
        // height are in pixels, and density is the display scale factor as a Double.
        val info: Map<String, Any?> = mapOf(
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "systemName" to "Android",
            "systemVersion" to Build.VERSION.RELEASE,
            "bundleId" to mApplication.packageName,
            "appVersion" to packageInfo.versionName,
            "versionCode" to PackageInfoCompat.getLongVersionCode(packageInfo).toInt(),
            "language" to mApplication.getLanguage(),
            "screenWidth" to metrics.widthPixels,
            "screenHeight" to metrics.heightPixels,
            "screenDensity" to metrics.density.toDouble()
        )
        // The listener is called before getSystemInfo returns, and the task exposes the map
        // through result.
        listener.onComplete(object : Task<Map<String, Any?>>() {
            override val result: Map<String, Any?> = info
        })
    }
}
