/*
 * Process-wide event bus. post pushes any object into a serialized PublishSubject, and
 * toObservable filters the stream by class. Subscribers receive only events posted after they
 * subscribe, and serialization allows posting from several threads.
 */
package support.utils.commontools.bus

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * 事件總線
 */
object RxBus {

    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) {
        bus.onNext(event)
    }

    fun <T : Any> toObservable(eventType: Class<T>): Observable<T> = bus.ofType(eventType)
}
