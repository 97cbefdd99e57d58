/*
 * Callback that receives every activity result code together with its possibly null returned
 * intent.
 */
package support.utils.commontools.activity

import android.content.Intent

fun interface ActivityLauncherResult {
    fun onResult(resultCode: Int, data: Intent?)
}
