/*
 * Ends a successful download by giving the callback the bundle URL fixed at construction and the
 * emitted bundle directory, then calling onFinish.
 */
package mo.gov.dsalapp.react.manager

import io.reactivex.rxjava3.functions.Consumer

import mo.gov.dsalapp.react.callback.DownloadReactCallback

internal class ZipFileSuccessConsumer(private val callback: DownloadReactCallback, private val bundleUrl: String) : Consumer<String> {
    override fun accept(bundleFileDir: String) {
        callback.onResponse(bundleUrl, bundleFileDir)
        callback.onFinish()
    }
}
