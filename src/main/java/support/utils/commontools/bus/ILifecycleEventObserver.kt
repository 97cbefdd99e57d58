/*
 * Lifecycle observer for callers that only need the event. The two-argument onStateChanged drops
 * the owner and forwards the event to the one-argument overload, which implementers provide.
 */
package support.utils.commontools.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 只關心事件的生命週期觀察者
 */
interface ILifecycleEventObserver : LifecycleEventObserver {

    fun onStateChanged(event: Lifecycle.Event)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        onStateChanged(event)
    }
}
