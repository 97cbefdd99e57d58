/*
 * Describes one downloadable or built-in app bundle version as a Room row and works out where its
 * bundle file sits on disk. compareAppVersion, called on a fresh record, decides whether the
 * bundle changed and carries over the stored id and directory. compareAppAttribute, called on the
 * stored record, copies display and status fields from a fresh one. Both mutate the receiver and
 * report whether anything changed, so the receiver is the object to persist afterwards.
 */
package mo.gov.dsalapp.data.domain

import android.text.TextUtils
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import support.utils.commontools.extensions.toJSON
import java.io.File
import java.io.Serializable

/**
 * 多版本从目标
 * 每个版本包数据
 */
@Entity(
    tableName = "app_version",
    indices = [Index(value = ["app_name", "version_name"],
        unique = true)]
)
/**
 * The unique index allows one row per app_name and version_name pair; Serializable means
 * parameters must hold serializable values for the record to serialize.
 */
class AppVersion : Serializable {
    /**
     * The id is not generated, so it must be set before insert.
     */
    @PrimaryKey
    @ColumnInfo(name = "id", index = true)
    var id: String = ""

    @ColumnInfo(name = "app_name") //应用名称
    var appName: String = ""

    @ColumnInfo(name = "version_code")
    var versionCode: Int = 0  // 应用版本号，版本检查必须字段，必须是严格的提升策略

    @ColumnInfo(name = "version_name")
    var versionName: String = "" //版本名称

    @ColumnInfo(name = "display_name_tc")
    var displayNameTc: String = "" //繁体中文显示名称

    @ColumnInfo(name = "display_name_en")
    var displayNameEn: String = "" //英文显示名称

    @ColumnInfo(name = "bundle_url")  //上线在服务器上下载地址
    var bundleUrl: String = ""        //下载地址必须是压缩文件 版本必须命名 {bundleName}.android.bundle

    @ColumnInfo(name = "bundle_name")  //压缩再次下载的包的名子
    var bundleName: String = ""        //解压缩的文件包，必须是{bundleName}.{platform}.bundle的拼接

    @ColumnInfo(name = "component_name")  //执行的 RNAPP 入口组件名称
    var componentName: String = ""

    @ColumnInfo(name = "app_type")
    var type: String = "" //REACT OTHER H5

    @ColumnInfo(name = "platform")
    var platform: String? = null //ios、 android

    @ColumnInfo(name = "local_bundle_dir")
    var localBundleDir: String? = null  //路径目录，不包括全名 {localBundleDir}/{bundleName}.bundle 为真实路径

    @ColumnInfo(name = "downloaded")
    var downloaded: Boolean = false

    @ColumnInfo(name = "web_url_tc")
    var webUrlTc: String? = null  //App 对应网页 地址

    @ColumnInfo(name = "web_url_sc")
    var webUrlSc: String? = null  //App 对应网页 地址

    @ColumnInfo(name = "web_url_en")
    var webUrlEn: String? = null  //App 对应网页 地址

    @ColumnInfo(name = "web_url_pt")
    var webUrlPt: String? = null  //App 对应网页 地址

    @ColumnInfo(name = "minimum_required_app_version")
    var minimumRequiredAppVersion: Int = 0  //App启动最低提升要求

    @ColumnInfo(name = "forced_upgrade") //提升策略 true 强制提升，false 可选提升
    var forcedUpgrade: Boolean = false

    @ColumnInfo(name = "status") //状态
    var status: String = ""

    @ColumnInfo(name = "message_tc")
    var messageTc: String? = null //繁体中文提升提示消息

    @ColumnInfo(name = "message_en")
    var messageEn: String? = null //英文提升提示消息

    @ColumnInfo(name = "state_parameters")
    var parameters: HashMap<String, Any>? = null // 状态额外参数： 如 MAINTAINED 时与页面

    @ColumnInfo(name = "bundle_download_time")  //bundle包下载时间
    var downloadTime: Long = 0


    /**
     * Only an exact, case-sensitive status match counts, unlike isReactApp, which upper-cases type
     * first.
     */
    fun isMaintained(): Boolean {
        return "MAINTAINED" == status
    }

    /**
     * 是否下载或内置 react 类应用
     * @return
     */
    fun isReactApp(): Boolean {
        return "REACT" == type.uppercase()
    }

    /**
     * 是否内置应用
     */
    fun isAssetsBundle(): Boolean {
        return bundleUrl.startsWith("assets://")
    }

    /**
     * 是否Android
     */
    fun isAndroid(): Boolean {
        return platform == "android"
    }

    /**
     * Assets bundles count as valid without any file check; otherwise both the directory and the
     * full bundle path must exist, and a null directory fails before any File is built.
     */
    fun validBundleFile(): Boolean {
        if (isAssetsBundle())
            return true
        if (localBundleDir == null || !File(localBundleDir!!).exists())
            return false
        return File(getReactBundleFile()).exists()
    }

    /**
     * @return 返回bundle真是路径
     */
    fun getReactBundleFile(): String {
        if (isAssetsBundle())
            return bundleUrl

        val buffer = StringBuffer()
        buffer.append(localBundleDir)
        buffer.append(File.separator)
        // A name already ending in .bundle is used as is; otherwise .android.bundle is appended,
        // e.g. directory /data/x and name home give /data/x/home.android.bundle.
        if (bundleName.endsWith(".bundle")) {
            buffer.append(bundleName)
        } else {
            buffer.append(bundleName)
            buffer.append(".android.bundle")
        }
        return buffer.toString()
    }

    /**
     * @return 返回Assets bundle 配置名称
     */
    fun getReactBundleName(): String {
        // Same naming rule without a directory: home gives /home.android.bundle, while
        // home.ios.bundle stays /home.ios.bundle.
        val buffer = StringBuffer()
        buffer.append(File.separator)
        if (bundleName.endsWith(".bundle")) {
            buffer.append(bundleName)
        } else {
            buffer.append(bundleName)
            buffer.append(".android.bundle")
        }
        return buffer.toString()
    }

    /**
     * Returns true if versionCode rose over the stored record's, otherwise true only if one of
     * five identity fields differs.
     */
    fun compareAppVersion(oldApp: AppVersion): Boolean {
        var changeBundle = versionCode > oldApp.versionCode
        if (!changeBundle) {
            // all stops at the first differing pair, leaving changeBundle true, and ends false if
            // every pair matches; e.g. codes 7 and 7 with different bundleUrl give true, while
            // code 6 against stored 7 with identical fields gives false.
            listOf(
                appName to oldApp.appName,
                bundleName to oldApp.bundleName,
                componentName to oldApp.componentName,
                bundleUrl to oldApp.bundleUrl,
                type to oldApp.type
            ).all {
                changeBundle = !TextUtils.equals(it.first, it.second)
                !changeBundle
            }
        }
        // The fresh record takes the stored id, so a REPLACE insert overwrites the old row; it
        // keeps the old local directory and is marked as not yet downloaded.
        if (changeBundle) {
            id = oldApp.id
            localBundleDir = oldApp.localBundleDir
            downloaded = false
        }
        return changeBundle
    }

    /**
     * Web URLs, minimum required version and download time are neither compared nor copied here.
     */
    fun compareAppAttribute(newApp: AppVersion): Boolean {
        // Maps are compared as their JSON text from toJSON rather than by map equality; a null map
        // compares as null.
        val oldParameter = if (parameters != null) parameters!!.toJSON() else null
        val newParameter = if (newApp.parameters != null) newApp.parameters!!.toJSON() else null
        // any returns true at the first unequal pair; Kotlin != uses equals, so strings compare by
        // content and null messages compare safely.
        val otherChange = listOf<Pair<Any?, Any?>>(
            forcedUpgrade to newApp.forcedUpgrade,
            status to newApp.status,
            displayNameTc to newApp.displayNameTc,
            displayNameEn to newApp.displayNameEn,
            messageTc to newApp.messageTc,
            messageEn to newApp.messageEn,
            oldParameter to newParameter
        ).any {
            it.first != it.second
        }
        // All seven compared fields are copied together, leaving the stored record equal to the
        // fresh one on each of them.
        if (otherChange) {
            forcedUpgrade = newApp.forcedUpgrade
            status = newApp.status
            messageTc = newApp.messageTc
            messageEn = newApp.messageEn
            displayNameTc = newApp.displayNameTc
            displayNameEn = newApp.displayNameEn
            parameters = newApp.parameters
        }
        return otherChange
    }

}
