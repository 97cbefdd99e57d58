/*
 * Makes sure a file exists on disk, creating missing parent directories first.
 */
package support.utils.commontools.file.utils

import java.io.File
import java.io.IOException

object FileIOUtils {

    /**
     * 文件存在时返回是否为文件，否则创建父目录与文件
     */
    fun createOrExistsFile(file: File?): Boolean {
        if (file == null) return false
        // An existing directory at this path gives false.
        if (file.exists()) return file.isFile
        val dir = file.parentFile
        // A null parent means a bare relative name, so only createNewFile runs.
        if (dir != null && !dir.isDirectory && !dir.mkdirs()) return false
        return try {
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
            // An I/O failure is printed and reported as false.
            false
        }
    }
}
