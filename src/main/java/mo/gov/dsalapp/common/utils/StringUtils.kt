/*
 * Splits paths and URLs: the last path segment, or the scheme-and-authority root of an address.
 */
package mo.gov.dsalapp.common.utils

import java.net.URL

object StringUtils {

    /**
     * 路徑或地址中的文件名
     */
    fun getNameFromFilepath(filepath: String): String {
        // Without any '/', the whole string is returned; a trailing '/' gives an empty string.
        return filepath.substringAfterLast('/')
    }

    /**
     * 地址的根路徑 scheme://host[:port]/
     */
    fun getBaseUrl(url: String): String {
        val u = URL(url)
        return "${u.protocol}://${u.authority}/"
    }
}
