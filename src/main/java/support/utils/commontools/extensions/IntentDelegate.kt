/*
 * A property delegate that reads an activity's intent extra by key, keeps it, and returns the
 * default when it is absent or of another type.
 */
package support.utils.commontools.extensions

import android.app.Activity
import kotlin.reflect.KProperty

/**
 * activity 接取引數代理模式
 */
class IntentDelegate<T>(private val name: String, private val defaultValue: T) {
    private var _value: T? = null

    operator fun getValue(thisRef: Activity, property: KProperty<*>): T {
        if (_value == null) {
            // A missing or mistyped extra leaves _value null, so the lookup repeats on the next
            // read.
            _value = thisRef.intent.extras?.get(name) as? T
        }
        return _value ?: defaultValue
    }

    operator fun setValue(thisRef: Activity, property: KProperty<*>, value: T) {
        _value = value
    }
}
