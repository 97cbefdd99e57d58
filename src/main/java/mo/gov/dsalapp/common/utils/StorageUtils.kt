/*
 * Returns a named subdirectory of the app's cache directory, creating it if it is missing.
 */
package mo.gov.dsalapp.common.utils

import android.content.Context
import java.io.File

object StorageUtils {

    /**
     * 緩存目錄下的子目錄，不存在時創建
     * @param preferExternal 優先使用外部緩存目錄
     */
    fun getCacheDir(context: Context, preferExternal: Boolean, dirName: String): File? {
        // Uses the internal cache when external storage is not preferred or externalCacheDir is
        // null. The result is null only when no cache directory is available at all.
        val cacheDir = (if (preferExternal) context.externalCacheDir else null) ?: context.cacheDir ?: return null
        val dir = File(cacheDir, dirName)
        // If the directory cannot be created, the result is null, so callers must handle that
        // case.
        if (!dir.exists() && !dir.mkdirs()) {
            return null
        }
        return dir
    }
}
