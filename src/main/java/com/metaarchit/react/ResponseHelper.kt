/*
 * Collects key/value results in one WritableMap and hands that map to a React Native callback. The
 * put methods add to the current map until cleanResponse replaces it with an empty one.
 * invokeError clears the map first, so only code and message reach JavaScript.
 */
package com.metaarchit.react

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.WritableMap

/**
 * 組裝返回給RN的結果，並回調
 */
class ResponseHelper {

    private var response: WritableMap = JavaOnlyMap()

    fun cleanResponse() {
        response = JavaOnlyMap()
    }

    fun putString(key: String, value: String?) {
        response.putString(key, value)
    }

    fun putInt(key: String, value: Int) {
        response.putInt(key, value)
    }

    fun putDouble(key: String, value: Double) {
        response.putDouble(key, value)
    }

    fun putBoolean(key: String, value: Boolean) {
        response.putBoolean(key, value)
    }

    fun invokeError(callback: Callback?, code: String, message: String? = null) {
        cleanResponse()
        response.putString("code", code)
        response.putString("message", message)
        invokeResponse(callback)
    }

    fun invokeResponse(callback: Callback?) {
        // A null callback sends nothing. The map is not reset after sending, so later puts add to
        // the map that was already sent.
        callback?.invoke(response)
    }
}
