/*
 * Replace callback for single-file copy or move in FileUtils; only this module can create an
 * instance.
 */
package support.utils.commontools.file.utils

//文件复制或移动时使用的替换监听器，onReplace 始终返回 true，即总是允许替换
class CopyOrMoveFileReplaceListener internal constructor() : FileUtils.OnReplaceListener {
    override fun onReplace(): Boolean {
        return true
    }
}
