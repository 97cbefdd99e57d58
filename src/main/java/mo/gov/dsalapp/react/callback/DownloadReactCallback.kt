/*
 * Bundle-download listener: subclasses must handle the result directory and errors, while start
 * and finish are final no-ops.
 */
package mo.gov.dsalapp.react.callback

abstract class DownloadReactCallback {
    fun onStart(bundleUrl: String) {}
    abstract fun onResponse(bundleUrl: String, bundleFileDir: String)
    abstract fun onError(e: Throwable)
    fun onFinish() {}
}
