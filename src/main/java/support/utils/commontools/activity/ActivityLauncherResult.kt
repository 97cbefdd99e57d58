package support.utils.commontools.activity

import android.content.Intent

interface ActivityLauncherResult {
    fun onResult(resultCode: Int, data: Intent?)
}
