/*
 * Holds per-page settings for fullscreen layout, toolbar title and back-button handling.
 */
package support.utils.commontools.activity

class ActivityConfig {
    var fullScreen: Boolean = false
    var title: String? = null
    var naviBack: Boolean = true
}
