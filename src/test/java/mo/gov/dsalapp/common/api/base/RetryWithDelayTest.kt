/*
 * Tests RetryWithDelay used through retryWhen. With 2 retries, a source is subscribed at most 3
 * times, and an error that the overridable retry rule rejects ends the stream after the first
 * attempt.
 */
package mo.gov.dsalapp.common.api.base

import io.reactivex.rxjava3.core.Observable
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test

class RetryWithDelayTest {
    /**
     * Builds a source that fails on each of its first failures subscriptions and emits ok
     * afterwards, together with a subscription counter. Because of defer, every resubscription
     * increments the counter.
     */
    private fun failingTimes(failures: Int, error: () -> Throwable): Pair<Observable<String>, () -> Int> {
        var attempts = 0
        val source = Observable.defer { if (++attempts <= failures) Observable.error(error()) else Observable.just("ok") }
        return source to { attempts }
    }

    @Test
    fun retriesUpToMaxRetriesThenGivesUp() {
        val (recovering, recoveringAttempts) = failingTimes(2) { IOException("offline") }
        recovering.retryWhen(RetryWithDelay(2, 10)).test().awaitDone(5, TimeUnit.SECONDS).assertValue("ok")
        // Two failures followed by success give the first attempt plus two retries, which is 3.
        assertEquals(3, recoveringAttempts())

        val (failing, failingAttempts) = failingTimes(Int.MAX_VALUE) { IOException("offline") }
        failing.retryWhen(RetryWithDelay(2, 10)).test().awaitDone(5, TimeUnit.SECONDS).assertError(IOException::class.java)
        assertEquals(3, failingAttempts())

        // an error the retry rule refuses is not retried
        val refusing = object : RetryWithDelay(2, 10) {
            override fun retry(throwable: Throwable) = throwable is IOException
        }
        val (refused, refusedAttempts) = failingTimes(Int.MAX_VALUE) { IllegalStateException("bad zip") }
        refused.retryWhen(refusing).test().awaitDone(5, TimeUnit.SECONDS).assertError(IllegalStateException::class.java)
        assertEquals(1, refusedAttempts())
    }
}
