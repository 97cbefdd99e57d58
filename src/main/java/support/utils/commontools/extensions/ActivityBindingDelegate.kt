/*
 * Inflates the activity's binding through ViewBindingUtil and sets its root as the content view.
 */
package support.utils.commontools.extensions

import android.app.Activity
import android.view.View
import androidx.viewbinding.ViewBinding

class ActivityBindingDelegate<VB : ViewBinding> : ActivityBinding<VB> {

    /**
     * Unset until setContentViewWithBinding runs, and reading binding earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: VB

    override val binding: VB
        get() = _binding

    override fun Activity.setContentViewWithBinding(): View {
        // VB is erased at runtime, so this cast checks nothing, and a mismatched binding type
        // fails later where it is used.
        @Suppress("UNCHECKED_CAST")
        _binding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater) as VB
        setContentView(_binding.root)
        // Returns the same root that was just set as content, for callers that need the view.
        return _binding.root
    }

}
