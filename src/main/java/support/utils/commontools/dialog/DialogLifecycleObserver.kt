/*
 * Calls the supplied dismiss callback once the observed lifecycle owner is destroyed, after the
 * default handling, so a dialog closes along with its owner.
 */
package support.utils.commontools.dialog

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class DialogLifecycleObserver(private val dismiss: () -> Unit) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        dismiss()
    }
}
