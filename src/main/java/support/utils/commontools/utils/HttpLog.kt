/*
 * Routes OkHttp log lines to MyLog.d, which shows them only after install(true).
 */
package support.utils.commontools.utils

import okhttp3.logging.HttpLoggingInterceptor

/**
 * OkHttp 請求日誌，經 MyLog 輸出
 */
class HttpLog : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        MyLog.d("HttpLog", message)
    }
}
