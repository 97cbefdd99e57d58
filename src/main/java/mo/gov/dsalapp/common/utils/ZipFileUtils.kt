/*
 * Extracts every entry of a zip archive into a directory, creating parent folders as needed. Also
 * deletes a file or a whole folder tree recursively.
 */
package mo.gov.dsalapp.common.utils

import java.io.File
import java.util.zip.ZipException
import java.util.zip.ZipFile

object ZipFileUtils {

    /**
     * 將 zipFile 解壓到 dir 目錄
     */
    fun unZip(dir: String, zipFile: File) {
        val targetDir = File(dir)
        ZipFile(zipFile).use { zip ->
            for (entry in zip.entries()) {
                val file = File(targetDir, entry.name)
                // Compares canonical paths component by component, so an entry such as ../x that
                // resolves above the target aborts the whole extraction with a ZipException.
                // Entries written before that point stay on disk.
                if (!file.canonicalFile.startsWith(targetDir.canonicalFile)) throw ZipException("Entry outside $dir: ${entry.name}")
                if (entry.isDirectory) {
                    file.mkdirs()
                } else {
                    file.parentFile?.mkdirs()
                    zip.getInputStream(entry).use { input ->
                        file.outputStream().use { output -> input.copyTo(output) }
                    }
                }
            }
        }
    }

    fun deleteFile(file: File): Boolean {
        return file.deleteRecursively()
    }
}
