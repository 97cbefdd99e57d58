/*
 * Keeps the stored AppVersion rows in step with fetched version data and bundle downloads, through
 * the appVersionDao of AppDataBase and one lazily created instance. The store and update methods
 * merge an incoming version with the stored row. The incoming version replaces the row when it
 * wins compareAppVersion; otherwise the stored row is kept, and it is written back if
 * compareAppAttribute reports a change. After a bundle download, updateDownloaded marks every row
 * found by that bundle URL with the local directory and download time. Each method opens the
 * database from the Context it is given.
 */
package mo.gov.dsalapp.data.repository

import android.content.Context
import android.text.TextUtils
import mo.gov.dsalapp.data.db.AppDataBase
import mo.gov.dsalapp.data.db.dao.AppVersionDao
import mo.gov.dsalapp.data.domain.AppVersion

class AppVersionRepository private constructor(){

    companion object {
        /**
         * The getter is given another JVM name so that it does not clash with the explicit
         * getInstance below.
         */
        @get:JvmName("lazyInstance") private val instance: AppVersionRepository by lazy { AppVersionRepository() }
        fun getInstance(): AppVersionRepository = instance
    }

    fun deleteAll(context: Context) {
        AppDataBase.getDatabase(context)?.appVersionDao()?.deleteAll()
    }

    fun deleteByAppName(context: Context, appName: String) {
        // appName is a non-null type here, so this check only catches the empty string, and then
        // nothing is deleted.
        if (appName.isNullOrEmpty()) {
            return
        }
        AppDataBase.getDatabase(context)?.appVersionDao()?.deleteByName(appName)
    }

    fun findByMain(context: Context, appName: String): AppVersion? {
        if (appName.isNullOrEmpty()) {
            return null
        }
        // The DAO returns a list, and only its first row is used; the result is null when nothing
        // matches.
        return AppDataBase.getDatabase(context).appVersionDao().findByMain(appName).firstOrNull()
    }

    fun updateDownloaded(context: Context, id: String, bundleUrl: String, dir: String): AppVersion? {
        val dao = AppDataBase.getDatabase(context).appVersionDao()
        val appVersion = dao?.findById(id)
        // The URL must still match the stored row, ignoring case, so a late callback for a bundle
        // URL the row no longer uses returns null and writes nothing.
        if (appVersion != null && appVersion.bundleUrl.equals(bundleUrl, true)) {
            // The database write happens in updateBundleDir for every row with this URL, while the
            // fields set below only change the returned object.
            updateBundleDir(context, appVersion.bundleUrl, dir)
            appVersion.localBundleDir = dir
            appVersion.downloaded = true
            appVersion.downloadTime = System.currentTimeMillis()
            return appVersion
        }
        return null
    }

    private fun updateBundleDir(context: Context, bundleUrl: String, bundleDir: String) {
        val appDataBase = AppDataBase.getDatabase(context)
        val appVersionDao = appDataBase?.appVersionDao()
        val appVersions = appVersionDao?.findByBundleUrl(bundleUrl)
        if (appVersionDao != null && !appVersions.isNullOrEmpty()) {
            // All rows that share the bundle get one common timestamp; the object returned by
            // updateDownloaded reads the clock separately.
            val timestamp = System.currentTimeMillis()
            appVersions.forEach {
                it.localBundleDir = bundleDir
                it.downloaded = true
                it.downloadTime = timestamp
            }
            appVersionDao.insert(appVersions)
        }
    }

    // Returns true only when the new version is stored
    fun update(context: Context, appId: String, newAppVersion: AppVersion): Boolean {
        val dao = AppDataBase.getDatabase(context).appVersionDao()
        // When the ids differ, the new version is inserted with no comparison: appId "a" with a
        // new id "b" stores "b" and returns true.
        if (appId != newAppVersion.id) {
            dao.insert(newAppVersion)
            return true
        }
        val appVersion = dao.findById(appId)
        if (appVersion == null) {
            dao.insert(newAppVersion)
            return true
        }
        if (newAppVersion.compareAppVersion(appVersion)) {
            dao.insert(newAppVersion)
            return true
        }
        // Attribute changes are copied onto the stored row and saved, yet false is returned,
        // unlike the two-argument overload.
        if (appVersion.compareAppAttribute(newAppVersion)) {
            dao.insert(appVersion)
            return false
        }
        return false
    }

    // Returns true when anything was written to the database
    fun update(context: Context, newAppVersion: AppVersion): Boolean {
        // This follows the same decision chain as the overload above, without the id check, and
        // returns true for an attribute-only write too.
        val dao = AppDataBase.getDatabase(context)?.appVersionDao()
        val appVersion = dao?.findById(newAppVersion.id)
        if (appVersion == null) {
            dao?.insert(newAppVersion)
            return true
        }
        if (newAppVersion.compareAppVersion(appVersion)) {
            dao.insert(newAppVersion)
            return true
        }
        if (appVersion.compareAppAttribute(newAppVersion)) {
            dao.insert(appVersion)
            return true
        }
        return false
    }

    fun store(context: Context, appVersion: AppVersion): AppVersion {
        val dao = AppDataBase.getDatabase(context)?.appVersionDao()
        // The stored row is looked up by id when one is set; otherwise it is looked up by appName
        // and type.
        val appVersionTmp = if (!TextUtils.isEmpty(appVersion.id)) {
            dao?.findById(appVersion.id)
        } else {
            dao?.findByName(appVersion.appName, appVersion.type)
        }
        if (appVersionTmp != null) {
            // A winning incoming version replaces the stored row as a whole and is what the caller
            // gets back.
            if (appVersion.compareAppVersion(appVersionTmp)) {
                dao?.insert(appVersion)
                return appVersion
            } else {
                // In every other case the stored row, with its download state, is the one
                // returned.
                if (appVersionTmp.validBundleFile()) {
                    if (appVersionTmp.compareAppAttribute(appVersion)) {
                        dao?.insert(appVersionTmp)
                    }
                } else {
                    // The row is flagged as downloaded, but its bundle file is not valid, so the
                    // flag is cleared and the row is saved whatever compareAppAttribute returns.
                    // The next load will then download the bundle again.
                    if (appVersionTmp.downloaded) {
                        appVersionTmp.downloaded = false
                        appVersionTmp.compareAppAttribute(appVersion)
                        dao?.insert(appVersionTmp)
                    } else if (appVersionTmp.compareAppAttribute(appVersion)) {
                        dao?.insert(appVersionTmp)
                    }
                }
            }
            return appVersionTmp
        }
        // With no stored row, download state is borrowed from the first row that uses the same
        // bundle URL, so a shared bundle is not fetched twice.
        val appVersions = dao?.findByBundleUrl(appVersion.bundleUrl, true)
        if (appVersions != null && appVersions.isNotEmpty()) {
            val versionTmp = appVersions[0]
            appVersion.downloaded = versionTmp.downloaded
            appVersion.downloadTime = versionTmp.downloadTime
            appVersion.localBundleDir = versionTmp.localBundleDir
        }
        dao?.insert(appVersion)
        return appVersion
    }
}
