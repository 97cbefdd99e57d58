/*
 * Unit test of how a BaseObserver subclass reports outcomes. Every upstream error reaches onError
 * as an ApiException whose code depends on the error kind, followed by onFinish. A value reaches
 * onResponse, then onFinish.
 */
package mo.gov.dsalapp.common.api.base

import com.google.gson.JsonParseException
import io.reactivex.rxjava3.core.Observable
import java.io.IOException
import mo.gov.dsalapp.common.api.exception.ExceptionHandle
import mo.gov.dsalapp.common.api.exception.ExceptionHandle.ApiException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class BaseObserverTest {
    /**
     * Records each callback in order, so tests can compare the exact call sequence, and keeps the
     * ApiException passed to onError.
     */
    private class Recorder : BaseObserver<String>() {
        val events = mutableListOf<String>()
        var error: ApiException? = null
        override fun onResponse(response: String) { events += "response $response" }
        override fun onError(errorCode: Int?, e: ApiException) { events += "error $errorCode"; error = e }
        override fun onFinish() { events += "finish" }
    }

    /**
     * Subscribes a fresh Recorder to an Observable that fails at once with the given error, and
     * returns the Recorder for inspection.
     */
    private fun deliver(error: Throwable) = Recorder().also { Observable.error<String>(error).subscribe(it) }

    @Test
    fun anyErrorReachesOnErrorAsAnApiException() {
        val http = HttpException(Response.error<String>(404, "".toResponseBody()))
        assertEquals(listOf("error 404", "finish"), deliver(http).events)
        assertSame(http, deliver(http).error!!.cause)
        assertEquals(ExceptionHandle.PARSE_ERROR, deliver(JsonParseException("bad json")).error!!.code)
        assertEquals(ExceptionHandle.NETWORK_ERROR, deliver(IOException("offline")).error!!.code)
        assertEquals(ExceptionHandle.UNKNOWN, deliver(IllegalStateException("?")).error!!.code)
        val api = ApiException(7, "server says no")
        // An ApiException coming from upstream is passed on as the same instance, not wrapped.
        assertSame(api, deliver(api).error)

        assertEquals(listOf("response ok", "finish"), Recorder().also { Observable.just("ok").subscribe(it) }.events)
    }
}
