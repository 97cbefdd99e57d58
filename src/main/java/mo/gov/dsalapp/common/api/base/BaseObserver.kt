/*
 * Base RxJava observer that turns stream events into start, response, error and finish hooks.
 * Every error reaches subclasses as an ApiException. Other throwables are converted through
 * ExceptionHandle, and onFinish follows both a response and an error.
 */
package mo.gov.dsalapp.common.api.base

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import mo.gov.dsalapp.common.api.exception.ExceptionHandle
import mo.gov.dsalapp.common.api.exception.ExceptionHandle.ApiException

abstract class BaseObserver<T : Any> : Observer<T> {
    override fun onSubscribe(d: Disposable) {
        onStart()
    }

    override fun onNext(t: T) {
        onResponse(t)
        onFinish()
    }

    override fun onError(e: Throwable) {
        if (e is ApiException) {
            onError(e.code, e)
        } else {
            // Mapping other throwables to an ApiException gives subclasses an error code in every
            // case.
            val apiException = ExceptionHandle.handleException(e)
            onError(apiException.code, apiException)
        }
        onFinish()
    }

    override fun onComplete() {
    }

    open fun onStart() {}

    abstract fun onResponse(response: T)

    open fun onError(errorCode: Int?, e: ApiException) {}

    open fun onFinish() {}
}
