/*
 * Declares the two calls that show and hide a loading indicator.
 */
package support.utils.commontools.dialog

interface IProgress {
    fun hideLoading()
    fun showLoading()
}
