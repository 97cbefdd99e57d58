/*
 * Robolectric tests of the two DownloadManager entry points against a MockWebServer. download and
 * downloadFile both save a 64 KB file and report rising progress, download reports a 404 as an
 * IOException, and cancel by URL stops a throttled transfer. await drives the main looper and its
 * clock while the downloads run.
 */
package mo.gov.dsalapp.react.downloader

import android.os.Looper
import java.io.File
import java.io.IOException
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
class DownloadManagerTest {
    /**
     * The 64 KB of byte values cycle through the whole Byte range, so a reordered or truncated
     * file fails the array comparison.
     */
    private val bytes = ByteArray(64 * 1024) { it.toByte() }
    private val dir = File(RuntimeEnvironment.getApplication().cacheDir, "dl").apply { mkdirs() }
    private val server = MockWebServer().apply {
        // app.zip at once, slow.zip at 1 KB per 100 ms, anything else 404; HEAD gets the headers only
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.endsWith("none.zip") -> MockResponse().setResponseCode(404)
                // HEAD is matched before the body cases, so a HEAD for app.zip or slow.zip gets
                // only the length, 65536.
                request.method == "HEAD" -> MockResponse().setHeader("Content-Length", bytes.size)
                // At 1024 bytes per 100 ms, the 64 KB body takes about 6.4 s, longer than one
                // await, so a cancel lands mid-transfer.
                request.path!!.endsWith("slow.zip") -> MockResponse().setBody(Buffer().write(bytes)).throttleBody(1024, 100, TimeUnit.MILLISECONDS)
                else -> MockResponse().setBody(Buffer().write(bytes))
            }
        }
    }

    private class Recorder : Callback() {
        val progress = mutableListOf<Int>()
        var file: File? = null
        var error: Throwable? = null
        override fun onProgress(progress: Int) { this.progress += progress }
        override fun onResponse(file: File) { this.file = file }
        override fun onError(e: Throwable) { error = e }
    }

    @After
    fun stop() = server.shutdown()

    private fun url(name: String) = server.url("/bundles/$name").toString()

    /** Runs the main looper and its clock (OkDownload paces progress by it) until [done] holds, for at most [millis]. */
    private fun await(millis: Long = 5000, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /**
     * Checks that the file is app.zip in dir with the served bytes, and that progress never
     * decreased.
     */
    private fun assertSaved(callback: Recorder) {
        assertNull(callback.error)
        assertEquals(File(dir, "app.zip"), callback.file)
        assertArrayEquals(bytes, callback.file!!.readBytes())
        // A list equal to its sorted copy is non-decreasing: 10, 50, 100 passes, while 50, 10
        // fails.
        assertTrue(callback.progress.isNotEmpty() && callback.progress == callback.progress.sorted())
    }

    @Test
    fun downloadSavesFileWithProgressReportsErrorsAndCancels() {
        val ok = Recorder()
        DownloadManager.instance.download(url("app.zip"), dir, ok)
        await { ok.file != null || ok.error != null }
        assertSaved(ok)
        // The plain download must end at exactly 100; the final progress of downloadFile is not
        // checked.
        assertEquals(100, ok.progress.last())

        val missing = Recorder()
        DownloadManager.instance.download(url("none.zip"), dir, missing)
        await { missing.file != null || missing.error != null }
        assertNull(missing.file)
        assertTrue(missing.error.toString(), missing.error is IOException)

        val cancelled = Recorder()
        DownloadManager.instance.download(url("slow.zip"), dir, cancelled)
        // Cancelling only after the first progress report ensures the transfer has started.
        await { cancelled.progress.isNotEmpty() }
        DownloadManager.instance.cancel(url("slow.zip"))
        await { cancelled.file != null || cancelled.error != null }
        assertNull(cancelled.file)
        assertTrue(cancelled.error.toString(), cancelled.error is IOException)
    }

    @Test
    fun downloadFileSavesFileWithProgressAndCancelStopsIt() {
        ShadowStatFs.registerStats(dir, 1024, 1024, 1024) // free space, which OkDownload checks before it writes
        val ok = Recorder()
        DownloadManager.instance.downloadFile(url("app.zip"), dir, ok)
        await { ok.file != null || ok.error != null }
        assertSaved(ok)

        val cancelled = Recorder()
        DownloadManager.instance.downloadFile(url("slow.zip"), dir, cancelled)
        await { cancelled.progress.isNotEmpty() }
        DownloadManager.instance.cancel(url("slow.zip"))
        // Waits half a second for the cancel to settle, then counts progress calls. A further
        // second with no new call shows that the transfer stopped.
        await(500)
        val progressAtCancel = cancelled.progress.size
        await(1000)
        assertEquals(progressAtCancel, cancelled.progress.size)
        // Unlike download, downloadFile is only required to deliver no file on cancel, not to
        // report an error.
        assertNull(cancelled.file)
    }
}
