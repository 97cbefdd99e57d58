/*
 * Singleton that downloads a URL into a directory in one of two ways. downloadFile queues an
 * OkDownload task, and that task's listener events are forwarded to a Callback. download runs a
 * streaming Retrofit call on an IO thread, writes the body to disk and reports back on the main
 * thread. Each way records its in-flight work in a map keyed by URL so cancel can stop it, and
 * drops the entry when the work ends. A caller gets optional start and progress calls, then
 * onResponse or onError, always followed by onFinish.
 */
package mo.gov.dsalapp.react.downloader

import android.content.Context
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import mo.gov.dsalapp.common.utils.StorageUtils
import mo.gov.dsalapp.common.utils.StringUtils
import mo.gov.dsalapp.react.api.DownloadApi
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit

class DownloadManager private constructor() {

    companion object {
        /**
         * Created on first access; the private constructor makes this the only instance.
         */
        val instance by lazy { DownloadManager() }
    }

    /**
     * OkDownload tasks by URL, present only between taskStart and taskEnd.
     */
    private val mDownloadTasks: HashMap<String, DownloadTask> =
        HashMap()


    /**
     * Retrofit calls by URL; they are added on an IO thread and removed on the main thread.
     */
    private val mDownloadCalls: ConcurrentHashMap<String, Call<ResponseBody>> =
        ConcurrentHashMap()

    /**
     * Stops whichever kind of download is tracked for the URL; a URL with no entry is ignored.
     */
    fun cancel(url: String) {
        mDownloadCalls[url]?.cancel()
        mDownloadCalls?.remove(url)

        mDownloadTasks[url]?.cancel()
        mDownloadTasks?.remove(url)
    }

    /**
     * Resolves the "download" cache directory, then delegates to the OkDownload path.
     */
    fun downloadFile(context: Context, httpUrl: String, callback: Callback) {
        val dir = StorageUtils.getCacheDir(context, true, "download")
        downloadFile(httpUrl, dir!!, callback)
    }

    fun downloadFile(httpUrl: String, dir: File, callback: Callback) {
        val fileName: String = StringUtils.getNameFromFilepath(httpUrl)

        // The task uses one connection, reports progress at most every 100 ms, and downloads again
        // even if a completed file already exists.
        val task = DownloadTask.Builder(httpUrl, dir)
            .setFilename(fileName)
            .setConnectionCount(1)
            .setMinIntervalMillisCallbackProcess(100)
            .setPassIfAlreadyCompleted(false)
            .build()

        task.enqueue(object : DownloadListener1() {
            override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
                // From here until taskEnd, cancel can reach this task by its URL.
                mDownloadTasks[httpUrl] = task
                callback.onStart(httpUrl)
            }

            override fun connected(
                task: DownloadTask,
                blockCount: Int,
                currentOffset: Long,
                totalLength: Long
            ) {
            }

            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                // An unknown or zero total length gives no progress, which avoids a division by
                // zero; 512 of 2048 bytes reports 25.
                if (totalLength > 0) {
                    val progress = (currentOffset * 100 / totalLength).toInt()
                    if (progress > 0) callback.onProgress(progress)
                }
            }

            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {}

            override fun taskEnd(
                task: DownloadTask,
                cause: EndCause,
                realCause: Exception?,
                model: Listener1Assist.Listener1Model
            ) {
                // Removed for every end cause, whether completed, cancelled or failed.
                mDownloadTasks.remove(httpUrl)
                if (cause == EndCause.COMPLETED) {
                    // Success needs both a COMPLETED cause and a file on disk; anything else falls
                    // through to the error path.
                    if (task.file != null && task.file!!.exists()) {
                        callback.onResponse(task.file!!)
                        callback.onFinish()
                        return
                    }
                }

                // Clears the stored breakpoint info so the next attempt starts over instead of
                // resuming.
                OkDownload.with()
                    .breakpointStore()
                    .remove(task.id)
                // When OkDownload supplies no exception, as for a completed task with a missing
                // file, an IOException naming the cause and URL is used.
                callback.onError(realCause ?: IOException("$cause: $httpUrl"))
                callback.onFinish()
            }
        })
    }

    /**
     * Callback may be null; the whole request and file write run on an IO thread.
     */
    fun download(url: String, dir: File, callback: Callback?) {

        Observable.just(url)
            .subscribeOn(Schedulers.io())
            .flatMap { httpUrl ->
                val fileName = StringUtils.getNameFromFilepath(url)
                val file = File(dir, fileName)

                // A new client is built per call, with 60-second connect, write and read timeouts.
                val httpClient = OkHttpClient.Builder()
                httpClient.connectTimeout(60000, TimeUnit.MILLISECONDS)
                httpClient.writeTimeout(60000, TimeUnit.MILLISECONDS)
                httpClient.readTimeout(60000, TimeUnit.MILLISECONDS)

                // The base URL is derived from the URL, and the full URL is then passed through
                // @Url.
                val retrofit = Retrofit.Builder()
                    .baseUrl(StringUtils.getBaseUrl(url))
                    .client(httpClient.build())
                    .build()
                val downloadApi = retrofit.create(DownloadApi::class.java)

                val downloadCall = downloadApi.download(url)
                mDownloadCalls[url] = downloadCall

                // Blocks the IO thread until the response headers arrive.
                val response = downloadCall.execute()
                // A non-success status becomes an IOException carrying the response description,
                // and onStart is never called.
                if (response.isSuccessful) {
                    callback?.onStart(url)
                    val responseBody = response.body()!!
                    // The whole body is written before the file is emitted.
                    saveToFile(responseBody, file) { progress ->
                        callback?.onProgress(progress)
                    }
                    Observable.just(file)
                } else
                    Observable.error(IOException(response.toString()))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ file ->
                mDownloadCalls.remove(url)
                // The call has already been dropped from mDownloadCalls here, and onFinish follows
                // both outcomes.
                callback?.onResponse(file)
                callback?.onFinish()
            }, { throwable ->
                mDownloadCalls.remove(url)
                callback?.onError(throwable)
                callback?.onFinish()
            })
    }

    /**
     * Copies the body into the file in buffer-sized chunks; use closes both streams even when a
     * read fails.
     */
    private fun saveToFile(
        responseBody: ResponseBody,
        file: File,
        progressListener: (Int) -> Unit
    ) {
        val contentLength = responseBody.contentLength()
        responseBody.use { FileOutputStream(file).use { outputStream ->
            val inputStream = responseBody.byteStream()
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var bytesRead: Int
            var totalBytesRead = 0L
            var previousProgress = 0
            // read returns -1 at end of stream, which ends the loop.
            while (inputStream.read(buffer).also { bytesRead = it } >= 0) {
                outputStream.write(buffer, 0, bytesRead)
                totalBytesRead += bytesRead
                val progress = (totalBytesRead * 100 / contentLength).toInt()
                // Reports only when the percentage rises, so a chunk that jumps from 3 to 7
                // reports just 7.
                if (progress - previousProgress > 0) {
                    progressListener(progress)
                    previousProgress = progress
                }
            }
        } }
    }

    /**
     * Models a download as a progress value, a finished file, or a failure.
     */
    sealed class DownloadState {
        data class InProgress(val progress: Int) : DownloadState()
        data class Success(val file: File) : DownloadState()
        data class Error(val throwable: Throwable) : DownloadState()
    }
}
