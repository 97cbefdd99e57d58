/*
 * Retry-when function for RxJava. Each error from the source becomes either a delayed timer
 * signal, which triggers a resubscription, or an error that ends the stream. Retries are allowed
 * while the running count stays within maxRetries and the overridable retry predicate accepts the
 * throwable.
 */
package mo.gov.dsalapp.common.api.base

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import java.util.concurrent.TimeUnit

import support.utils.commontools.utils.MyLog

open class RetryWithDelay @JvmOverloads constructor(private var maxRetries: Int = 2, private var retryDelayMillis: Int = 1000) :
    Function<Observable<Throwable>, Observable<*>> {
    /**
     * This is a field of the instance and is never reset. With the default maxRetries of 2, the
     * first and second errors each retry after 1000 ms and the third error is passed on.
     */
    private var retryCount: Int = 0

    override fun apply(attempts: Observable<Throwable>): Observable<*> {
        return attempts
            .flatMap(object : Function<Throwable, ObservableSource<*>> {
                @Throws(Throwable::class)
                override fun apply(throwable: Throwable): Observable<*> {
                    return if (retry(throwable)) {
                        retryCount++
                        if (retryCount <= maxRetries) {
                            MyLog.d("RetryWithDelay", "retryCount >>>>> $retryCount")
                            //延迟重试
                            Observable.timer(
                                retryDelayMillis.toLong(),
                                TimeUnit.MILLISECONDS
                            )
                        } else Observable.error(throwable)
                        //不在重试这次异常
                    } else {
                        Observable.error<Any>(throwable)
                    }
                }
            })
    }

    /**
     * 重试的条件
     */
    open fun retry(throwable: Throwable): Boolean {
        // The default accepts every throwable, and subclasses override it to limit which errors
        // are retried.
        return true
    }
}
