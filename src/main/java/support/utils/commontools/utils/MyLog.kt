/*
 * A thin wrapper over android.util.Log, controlled by one process-wide flag.
 */
package support.utils.commontools.utils

import android.util.Log

/**
 * 日誌工具：install(true) 時輸出 d/i，e 一直輸出
 */
object MyLog {

    /**
     * Off by default, so d and i print nothing until install(true) is called.
     */
    private var debug = false

    fun install(debug: Boolean) {
        this.debug = debug
    }

    fun d(tag: String, msg: Any?, tr: Throwable? = null) {
        // Because msg.toString() is used, a null message prints as the text null.
        if (debug) Log.d(tag, msg.toString(), tr)
    }

    fun i(tag: String, msg: Any?, tr: Throwable? = null) {
        if (debug) Log.i(tag, msg.toString(), tr)
    }

    fun e(tag: String, msg: Any?, tr: Throwable? = null) {
        Log.e(tag, msg.toString(), tr)
    }
}
