/*
 * Namespace object holding a single callback interface whose boolean answer decides whether an
 * existing target is replaced.
 */
package support.utils.commontools.file.utils

object FileUtils {

    //复制或移动时目标已存在的替换监听器，返回 true 即替换
    interface OnReplaceListener {
        fun onReplace(): Boolean
    }
}
