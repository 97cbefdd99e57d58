package com.metaarchit.react.model

/**
 * React bundle 入口：bundle 名稱、組件名稱、bundle 文件（本地路徑或 assets://）
 */
class FileBundle {
    var bundleName: String = ""
    var componentName: String = ""
    var bundleFile: String = ""
}
