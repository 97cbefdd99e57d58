/*
 * Listener that DownloadManager drives through start, progress, file or error, then finish.
 */
package mo.gov.dsalapp.react.downloader

import java.io.File
import support.utils.commontools.utils.MyLog

abstract class Callback {

  fun onStart(url: String) {
    MyLog.i("Callback", "download url >>> $url")
  }

  abstract fun onResponse(file: File)

  abstract fun onError(e: Throwable)

  fun onFinish() {}

  /**
   * The only non-abstract hook a subclass can override; it receives percentages.
   */
  open fun onProgress(progress: Int) {}
}
