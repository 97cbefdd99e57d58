/*
 * Sets up React Native packages, fetches React app version records from the server, stores them
 * locally and installs downloaded bundle archives into a cache folder. init loads the native
 * libraries and fills the package list that reactPackageList exposes, so it must run before that
 * list is read. The three version methods share the same server call and filtering and write
 * through AppVersionRepository. downloadBundle fetches a zip into the temp cache folder, then
 * processZipFile unpacks it, moves it under the .jsbundle cache folder, checks that the bundle
 * file exists and reports back on the main thread.
 */
package mo.gov.dsalapp.react.manager

import android.app.Application
import com.facebook.react.PackageList
import com.facebook.react.ReactPackage
import com.facebook.soloader.SoLoader
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.UUID
import mo.gov.dsalapp.common.api.ApiStore
import mo.gov.dsalapp.common.utils.StorageUtils
import mo.gov.dsalapp.common.utils.ZipFileUtils
import mo.gov.dsalapp.data.domain.AppVersion
import mo.gov.dsalapp.data.repository.AppVersionRepository
import mo.gov.dsalapp.react.AppReactPackage
import mo.gov.dsalapp.react.callback.DownloadReactCallback
import mo.gov.dsalapp.react.downloader.Callback
import mo.gov.dsalapp.react.downloader.DownloadManager
import support.utils.commontools.extensions.mApplication
import support.utils.commontools.utils.MyLog

/**
 * 處理同react有關的業務
 */
class AppReactManager private constructor() {
    /**
     * 作用於下載完成後，解壓縮後，驗證bundle是否存在，是否有效
     * 這時候是假設已經解壓縮成功，fileDir是解壓縮後目錄
     */
    internal fun validBundleFile(fileDir: File, bundleName: String): Boolean {
        // A missing folder fails early, so the bundle path is never built against a folder that is
        // not there.
        if (!fileDir.exists()) {
            MyLog.d("這個文件不存在", fileDir.path)
            return false
        }
        MyLog.d("", "validBundleFile >>>>> ${fileDir.name}$bundleName")

        // bundleName is resolved relative to fileDir, and validity means existence only: the
        // file's contents are not read.
        val file = File(fileDir, bundleName)
        MyLog.d("這個文件不存在${file.path}", file.exists())
        return file.exists()
    }

    /**
     * Depth-first search: files at one level are checked before any subfolder is entered, so a
     * shallower bundle wins. For dir/main.bundle plus dir/a/index.bundle the result is dir.
     * Returns null when dir is not a folder or no file name ends in "bundle".
     */
    fun getBundleDir(dir: File): File? {
        if (dir.isDirectory) {
            val files = dir.listFiles()
            val fileDirs = ArrayList<File>()
            for (f in files!!) {
                if (f.isDirectory) {
                    fileDirs.add(f)
                } else {
                    if (f.name.endsWith("bundle")) {
                        return f.parentFile
                    }
                }
            }
            // Subfolders are searched in listFiles order, and the first match found ends the
            // search.
            for (child in fileDirs) {
                getBundleDir(child)?.let { return it }
            }
        }
        return null
    }


    companion object {
        /**
         * by lazy is synchronized by default, so concurrent first calls share one instance. The
         * JvmName keeps the property getter from clashing with getInstance() on the JVM.
         */
        @get:JvmName("lazyInstance") val instance: AppReactManager by lazy { AppReactManager() }
        fun getInstance(): AppReactManager = instance
    }

    class ReactErrorException(message: String) : Exception(message)

    /**
     * Filled only by init, so calling init twice adds every package twice.
     */
    private val reactPackages: MutableList<ReactPackage> = ArrayList()

    fun init(application: Application) {
        SoLoader.init(application, /* native exopackage */ false)
        /**
         * Autolinked packages come first, and the app's own package is appended after them.
         */
        reactPackages.addAll(PackageList(application).packages)
        reactPackages.add(AppReactPackage())
    }

    /**
     * Hands out the backing list itself, typed read-only, so later init calls show through.
     */
    val reactPackageList: List<ReactPackage> get() {
        return reactPackages
    }

    /**
     * Both folders are looked up again on every access and may be null when the cache folder
     * cannot be created.
     */
    private val jsBundleDirectory: File?
        get() = StorageUtils.getCacheDir(mApplication, true, ".jsbundle")

    private val tempDirectory: File?
        get() = StorageUtils.getCacheDir(mApplication, true, "temp")

    /**
     * 獲取版本信息，並保存到本地
     * @return Boolean 本地是否有該app的版本信息
     */
    fun fetchReactInfo(appName: String): Observable<Boolean> {
        // Every Android record is stored, whatever its appName. The result then only says whether
        // a local record for appName exists, so a record saved earlier also gives true.
        // subscribeOn applies to the whole chain, including the server call.
        return ApiStore.getAppApi().getReactAppVersion()
            .map {
                it.filter { it.isAndroid() }
            }
            .subscribeOn(Schedulers.io())
            .map {
                it.forEach { clientVersion ->
                    AppVersionRepository.getInstance().store(mApplication, clientVersion)
                }
                it
            }
            .map {
                val localInfo = AppVersionRepository.getInstance().findByMain(mApplication, appName)
                localInfo != null
            }
    }

    /**
     * 去服务器请求最新的app版本，并将版本信息保存到本地
     * @return Boolean 版本信息是否有更新
     */
    fun asyncReact(appName: String, appId: String): Observable<Boolean> {
        // Keeps this app's Android records whose minimumRequiredAppVersion is at most 201 and
        // takes the highest versionCode. For codes 5 (min 200) and 7 (min 250), 7 is dropped and 5
        // is chosen. Returns the repository's update result; no match or any error gives false.
        return ApiStore.getAppApi().getReactAppVersion()
            .map { clientVersions ->
                val newClientVersions = clientVersions.filter {
                    it.isAndroid() && it.appName == appName
                }
                newClientVersions.filter {
                    it.minimumRequiredAppVersion <= 201
                }.sortedByDescending { it.versionCode }
            }
            .map {
                val appVersion = it.firstOrNull()
                if (appVersion != null) {
                    AppVersionRepository.getInstance().update(mApplication, appId, appVersion)
                } else {
                    false
                }
            }
            .onErrorReturn { false }
    }

    /**
     * Uses the same selection as asyncReact, but maps the result to an UpgradeInfo. Here errors
     * are not caught and reach the subscriber.
     */
    fun asyncReactVersion(appId: String, appName: String): Observable<UpgradeInfo> {
        return ApiStore.getAppApi().getReactAppVersion()
            .map { clientVersions ->
                val newClientVersions = clientVersions.filter {
                    it.isAndroid() && it.appName == appName
                }
                newClientVersions.filter {
                    it.minimumRequiredAppVersion <= 201
                }.sortedByDescending { it.versionCode }
            }.map {
                val appVersion = it.firstOrNull()
                when (appVersion) {
                    null -> {
                        // No usable record for this app is reported as OFFLINE, with empty
                        // messages.
                        UpgradeInfo(appId, UpgradeStatus.OFFLINE, "", "")
                    }
                    else -> {
                        // The Boolean from update decides whether this counts as an upgrade. For
                        // example, true with forcedUpgrade set gives FORCED_UPGRADE.
                        val isUpdated =
                            AppVersionRepository.getInstance().update(mApplication, appId, appVersion)
                        //有更新時按強制更新標誌區分，否則按維護標誌區分
                        val status = if (isUpdated) {
                            if (appVersion.forcedUpgrade) UpgradeStatus.FORCED_UPGRADE else UpgradeStatus.UPGRADE
                        } else {
                            if (appVersion.isMaintained()) UpgradeStatus.MAINTAINED else UpgradeStatus.NO_UPGRADE
                        }

                        UpgradeInfo(
                            appId, status,
                            appVersion.messageTc ?: "",
                            appVersion.messageEn ?: ""
                        )
                    }
                }
            }.subscribeOn(Schedulers.io())
    }

    /**
     * 需要传文件 文件的目录，和解压的目录
     * @param appVersion AppVersion
     * @param callback DownloadReactCallback
     */
    fun downloadBundle(appVersion: AppVersion, callback: DownloadReactCallback) {

        // Local copies are needed because the getters recompute each time; they also let the null
        // check smart-cast.
        val tempDirectory: File? = tempDirectory
        val jsBundleDirectory = jsBundleDirectory
        if (tempDirectory != null && jsBundleDirectory != null) {
            DownloadManager.instance.download(appVersion.bundleUrl, tempDirectory, object : Callback() {
                override fun onProgress(progress: Int) {
                    MyLog.d("AppReactManager", "Download Progress: ${progress} ")
                }
                override fun onResponse(file: File) {
                    processZipFile(appVersion, file, jsBundleDirectory, callback)
                }

                // Failures call onError and then onFinish, the same order as the missing-folder
                // branch below.
                override fun onError(e: Throwable) {
                    callback.onError(e)
                    callback.onFinish()
                }
            })
        } else {
            callback.onError(RuntimeException("無法創建緩存目錄"))
            callback.onFinish()
        }
    }

    /**
     * A null url is ignored.
     */
    fun cancel(url: String?) {
        if (url != null) {
            DownloadManager.instance.cancel(url)
        }
    }

    /**
     * Unpacks next to the zip into appName_<uuid without hyphens>, then moves that folder into
     * targetDir under the same name. It tries a rename first and falls back to copy and delete,
     * since File.renameTo can fail, for example across file systems.
     */
    private fun processZipFile(appVersion: AppVersion, reactZipFile: File, targetDir: File, callback: DownloadReactCallback) {
        val appName = appVersion.appName
        val reactBundleName = appVersion.getReactBundleName()
        val bundleUrl = appVersion.bundleUrl
        // Runs on the io scheduler, retries through ZipFileRetryWithDelay and delivers the result
        // or error on the main thread to consumers holding callback and bundleUrl.
        Observable.just(reactZipFile)
            .flatMap {
                // A fresh UUID per attempt keeps each retry's folder apart from anything left by
                // an earlier attempt.
                val randomName = "${appName}_${UUID.randomUUID().toString().replace("-", "")}"
                val tempDir = it.parent + File.separator + randomName
                // The unzip result is not checked; only whether the folder exists afterwards
                // decides success.
                ZipFileUtils.unZip(tempDir, it)
                //解壓到臨時目錄
                val dir = File(tempDir)
                if (dir.exists()) {
                    val target = File(targetDir, randomName)
                    if (dir.renameTo(target)) {
                        if (validBundleFile(target, reactBundleName)) {
                            ZipFileUtils.deleteFile(it)
                            Observable.just(target.absolutePath)
                        } else {
                            // A moved folder that lacks the bundle is removed so it is not kept in
                            // targetDir.
                            target.deleteRecursively()
                            Observable.error(
                                ReactErrorException("copy file fail: $appName")
                            )
                        }
                    } else {
                        //重命名失敗時改為複製
                        try {
                            // overwrite = true replaces any files already at target before the
                            // temporary folder is deleted.
                            dir.copyRecursively(target, overwrite = true)
                            dir.deleteRecursively()
                            if (validBundleFile(target, reactBundleName)) {
                                ZipFileUtils.deleteFile(it)
                                Observable.just(target.absolutePath)
                            } else {
                                target.deleteRecursively()
                                Observable.error(
                                    ReactErrorException("copy file fail: $appName")
                                )
                            }
                        } catch (e: IOException) {
                            //將zip刪除
                            ZipFileUtils.deleteFile(it)
                            Observable.error(
                                RuntimeException("copy file error: $appName", e)
                            )
                        }
                    }
                } else {
                    //將zip刪除
                    ZipFileUtils.deleteFile(it)
                    Observable.error(
                        RuntimeException("unZip fail $appName")
                    )
                }
            }
            .subscribeOn(Schedulers.io())
            //處理zip文件 IO 錯誤，重試
            .retryWhen(ZipFileRetryWithDelay())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ZipFileSuccessConsumer(callback, bundleUrl), ZipFileErrorConsumer(callback))

    }
}
