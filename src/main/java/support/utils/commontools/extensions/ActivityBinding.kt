/*
 * Contract for an activity's view binding, inflated and set as the content view.
 */
package support.utils.commontools.extensions

import android.app.Activity
import android.view.View
import androidx.viewbinding.ViewBinding

interface ActivityBinding<VB : ViewBinding> {

    val binding: VB?
    fun Activity.setContentViewWithBinding(): View?
}
