/*
 * Per-fragment options that IBaseFragment reads once: the toolbar title, and whether lazyData
 * runs.
 */
package support.utils.commontools.fragment

class FragmentConfig {
    var title: String? = null
    var lazyLoading: Boolean = false
}
