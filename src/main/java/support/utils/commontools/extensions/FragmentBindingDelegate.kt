/*
 * Holds a fragment's view binding. createViewWithBinding inflates the binding for the fragment
 * through ViewBindingUtil without attaching it to the container, stores it and returns its root.
 * binding returns that stored instance.
 */
package support.utils.commontools.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

class FragmentBindingDelegate<VB : ViewBinding> : FragmentBinding<VB> {

    /**
     * lateinit: reading binding before createViewWithBinding throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: VB

    override val binding: VB
        get() = _binding

    override fun Fragment.createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        // The cast to VB is not checked at run time, so a mismatched type only fails later, where
        // binding is used as VB.
        @Suppress("UNCHECKED_CAST")
        _binding = ViewBindingUtil.inflateWithGeneric(this, inflater, container, false) as VB
        return _binding.root
    }

}
