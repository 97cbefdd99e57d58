/*
 * Starts an activity for a result through the host activity's shared launcher and passes the
 * returned Intent to a lambda.
 */
package support.utils.commontools.extensions

import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import support.utils.commontools.activity.IBaseActivity

/**
 * fragment 裡面的開啟 activity for result 方式處理
 */
fun Fragment.startForActivityResult( intent: Intent, callback: (result: Intent) -> Unit
) {
    // A host that is not an IBaseActivity launches nothing, so the callback never runs.
    if (this.activity is IBaseActivity<*> ) {
        (this.activity as IBaseActivity<*>).also { activity ->
            activity.defaultLauncherCallback = ActivityResultCallback { callback(it) }
            activity.defaultLauncher.launch(intent)
        }
    }
}
