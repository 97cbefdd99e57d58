// Stand-in for androidx.datastore:datastore-rxjava3, which no registry here serves: a small
// replacement with only the members this app calls, handing on to the served DataStore
// (datastore-core) through kotlinx-coroutines-rx3.
package androidx.datastore.rxjava3

import androidx.datastore.core.DataStore
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.rx3.asFlowable
import kotlinx.coroutines.rx3.asSingle
import kotlinx.coroutines.rx3.await

/**
 * Unlike the real class, this is not Disposable; nothing cancels its scope.
 */
class RxDataStore<T : Any>(private val delegateDs: DataStore<T>, private val scope: CoroutineScope) {

    // The real class has data(); this app reads it as the property `data`.
    val data: Flowable<T>
        get() = delegateDs.data.asFlowable(scope.coroutineContext)

    fun updateDataAsync(transform: Function<T, Single<T>>): Single<T> =
        scope.async(SupervisorJob()) {
            delegateDs.updateData { transform.apply(it).await() }
        }.asSingle(scope.coroutineContext.minusKey(Job))
}
