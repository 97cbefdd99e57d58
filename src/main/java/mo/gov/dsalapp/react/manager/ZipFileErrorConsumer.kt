/*
 * Ends a download on failure by passing the Throwable to the callback's onError and then calling
 * onFinish.
 */
package mo.gov.dsalapp.react.manager

import io.reactivex.rxjava3.functions.Consumer

import mo.gov.dsalapp.react.callback.DownloadReactCallback

internal class ZipFileErrorConsumer(private val callback: DownloadReactCallback) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        callback.onError(throwable)
        callback.onFinish()
    }
}
