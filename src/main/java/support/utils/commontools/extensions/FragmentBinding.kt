/*
 * A contract for fragments that expose a ViewBinding and build their root view through a
 * Fragment-receiver member.
 */
package support.utils.commontools.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment 使用 ViewBinding 的基础接口
 */
interface FragmentBinding<VB : ViewBinding> {
    val binding: VB
    /**
     * As a member extension, it is callable only inside an implementing class's scope with a
     * Fragment receiver.
     */
    fun Fragment.createViewWithBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View?
}
