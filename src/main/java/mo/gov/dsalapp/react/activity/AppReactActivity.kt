/*
 * Shows a React Native screen for one AppVersion, chosen by the "reactId" inside the JSON props
 * extra. On start it reads that row from the database. It injects the bundle at once when it is an
 * assets bundle or a valid downloaded file; otherwise it downloads the bundle through
 * AppReactManager, records the download with AppVersionRepository and loads again. On every
 * resume, and on each onAppMessage bus event, it asks AppReactManager for the upgrade status.
 * Upgrade statuses show a dialog that recreates the activity, and offline or maintained statuses
 * show one that finishes it. isShowUpdates stops a second check while a dialog is showing, and any
 * pending download is cancelled in onDestroy.
 */
package mo.gov.dsalapp.react.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import com.facebook.react.ReactPackage
import com.google.gson.Gson
import com.metaarchit.react.model.FileBundle
import com.trello.rxlifecycle4.android.ActivityEvent
import common.utils.firebase.AnalyticsHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import mo.edu.um.app.common.event.EventCode
import mo.edu.um.app.common.event.EventMessage
import mo.gov.dsalapp.R
import mo.gov.dsalapp.common.api.base.BaseObserver
import mo.gov.dsalapp.common.api.exception.ExceptionHandle
import mo.gov.dsalapp.data.db.AppDataBase
import mo.gov.dsalapp.data.domain.AppVersion
import mo.gov.dsalapp.data.repository.AppVersionRepository
import mo.gov.dsalapp.react.callback.DownloadReactCallback
import mo.gov.dsalapp.react.manager.AppReactManager
import mo.gov.dsalapp.react.manager.UpgradeInfo
import mo.gov.dsalapp.react.manager.UpgradeStatus
import support.utils.commontools.bus.RxBus
import support.utils.commontools.dialog.IMaterDialog
import support.utils.commontools.extensions.doAutoLang
import support.utils.commontools.utils.MyLog

open class AppReactActivity : CustomReactActivity() {
    /**
     * This is true while an update or maintenance dialog is showing. Only the update dialogs reset
     * it, because the maintenance dialog ends the activity.
     */
    private var isShowUpdates: Boolean = false
    /**
     * This is set only when a download starts, so onDestroy cancels that URL.
     */
    private var mReactDownloadUrl: String? = null
    private var LOG_TAG = "AppReactActivity"
    /**
     * It stays empty until loadReact runs, and checkHotUpdates does nothing while it is empty, so
     * a resume before the row loads makes no query.
     */
    private var mReactName: String = ""
    private var mReactId: String = ""

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.doAutoLang())
    }

    override fun onResume() {
        super.onResume()
        checkHotUpdates()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        AppReactManager.getInstance().cancel(mReactDownloadUrl)
        super.onDestroy()
    }

    override fun getReactPackages(): List<ReactPackage> {
        return AppReactManager.getInstance().reactPackageList
    }

    override fun isVisibleToolbar(): Boolean = intent.getBooleanExtra(EXTRA_REACT_VISIBLE_TOOLBAR, true)

    override fun initData(savedInstanceState: Bundle?) {
        val data = intent.getStringExtra(EXTRA_REACT_PROPS)
        // Gson returns null for a missing extra, so mReactId stays "" and the lookup in initReact
        // decides whether the activity finishes.
        val reactProps = Gson().fromJson(data, HashMap::class.java)
        mReactId = reactProps?.get("reactId") as? String ?: ""
        initReact()
        initEvents()

    }

    private fun initEvents() {
        // The subscription is bound to DESTROY, so bus events stop reaching a finished activity.
        RxBus.toObservable(EventMessage::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext {
                    when(it.code) {
                        EventCode.onAppMessage -> checkHotUpdates()
                    }
                }
                .subscribe()
    }

    private fun initReact() {
        val appVersion = AppDataBase.getDatabase(this).appVersionDao().findById(mReactId)
        if (appVersion != null) {
            loadReact(appVersion)
        } else {
            finish()
        }
    }

    protected fun loadReact(appVersion: AppVersion) {
        mReactName = appVersion.appName
        mReactId = appVersion.id
        // Assets bundles are injected directly. A file bundle needs both the downloaded flag and a
        // valid file; for example, downloaded=true with a deleted file starts a new download.
        if (appVersion.isAssetsBundle()) {
            injectReact(appVersion)
        } else {
            if (appVersion.downloaded && appVersion.validBundleFile()) {
                injectReact(appVersion)
            } else {
                mReactDownloadUrl = appVersion.bundleUrl
                downloadBundle(appVersion)
            }
        }
    }

    override fun reloadReact() {
        // It starts again from the database read, so the latest stored row is used.
        showProgressView()
        initReact()
    }

    fun recreateReact() {
        recreate()
    }

    private fun downloadBundle(appVersion: AppVersion) {
        MyLog.d(LOG_TAG, "bundleUrl >>> ${appVersion.bundleUrl}")
        AppReactManager.getInstance().downloadBundle(appVersion,
                object : DownloadReactCallback() {
                    override fun onResponse(bundleUrl: String, bundleFileDir: String) {
                        MyLog.d(LOG_TAG, "bundleFileDir >>> $bundleFileDir")
                        // On success, loadReact runs again with the marked row, which now passes
                        // the downloaded check and is injected. A null result, when the row's URL
                        // has changed, shows the error view.
                        AppVersionRepository.getInstance().updateDownloaded(this@AppReactActivity, appVersion.id, bundleUrl, bundleFileDir)?.let {
                            loadReact(it)
                        } ?: showErrorView()

                    }
                    override fun onError(e: Throwable) {
                        // No toast is shown once the base context is gone.
                        baseContext ?: return
                        val exception = ExceptionHandle.handleException(e)
                        Toast.makeText(baseContext, exception.localizedMessage, Toast.LENGTH_LONG).show()
                        showErrorView()
                    }
                }
        )

    }

    private fun injectReact(appVersion: AppVersion) {
        val bundle = FileBundle().apply {
            bundleName = appVersion.bundleName
            componentName = appVersion.componentName
            bundleFile = appVersion.getReactBundleFile()
        }
        // The launch extras are reused, so the bundle also receives the raw props JSON and toolbar
        // flag. App fields are added on top, then the parameters, which can overwrite keys that
        // have the same name.
        val extras = if (intent.extras == null) Bundle() else intent.extras
        extras?.apply {
            putString("appId", appVersion.id)
            putString("appName", appVersion.appName)
            putString("versionName", appVersion.versionName)
            putInt("versionCode", appVersion.versionCode)
            addExtraProperties(appVersion.parameters, this)
            super.injectReact(bundle, this)
        }
    }

    /**
     * Only String, Int, Long, Boolean, Float and Double values are copied. Values of any other
     * type, such as lists or nested maps, are left out without notice.
     */
    private fun addExtraProperties(parameters: Map<String, Any>?, initialProperties: Bundle) {
        if (parameters.isNullOrEmpty()) {
            return
        }
        for ((key, value) in parameters) {
            when(value) {
                is String -> initialProperties.putString(key, value)
                is Int -> initialProperties.putInt(key, value)
                is Long -> initialProperties.putLong(key, value)
                is Boolean -> initialProperties.putBoolean(key, value)
                is Float -> initialProperties.putFloat(key, value)
                is Double -> initialProperties.putDouble(key, value)
            }

        }
    }

    protected fun checkHotUpdates() {
        // A check runs only once a name is known and no dialog is showing.
        if (!isShowUpdates && !TextUtils.isEmpty(mReactName)) {
            MyLog.d(LOG_TAG, "checkHotUpdates >> $mReactName")
            AppReactManager.getInstance().asyncReactVersion(mReactId, mReactName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object: BaseObserver<UpgradeInfo>() {
                        override fun onSubscribe(d: Disposable) {}
                        override fun onResponse(info: UpgradeInfo) {
                            MyLog.d(LOG_TAG, "asynReactInfo >> onNext: ${info.status}")
                            // Both upgrade statuses use the same tip, and only FORCED_UPGRADE
                            // passes true. Any other status shows nothing.
                            if (info.status == UpgradeStatus.UPGRADE || info.status == UpgradeStatus.FORCED_UPGRADE) {
                                showHotUpdateTip(info.status == UpgradeStatus.FORCED_UPGRADE)
                            } else if (info.status == UpgradeStatus.OFFLINE) {
                                showMaintainedDialog(info, true)
                            } else if (info.status == UpgradeStatus.MAINTAINED) {
                                showMaintainedDialog(info, false)
                            }
                        }

                        override fun onError(errorCode: Int?, e: ExceptionHandle.ApiException) {
                            MyLog.e(LOG_TAG, "asynReactInfo >> onError:", e)
                            AnalyticsHandler.logException("getApp >>>>>  appName: $mReactName", e)
                        }
                    })
        }
    }

    private fun showMaintainedDialog(info: UpgradeInfo, offline: Boolean) {
        // Confirming finishes the activity, so the flag is never reset here.
        isShowUpdates = true
        IMaterDialog.showConfirmDialog(this, info.messageTc, false) {
            it.dismiss()
            finish()
        }
    }

    private fun showHotUpdateTip(forcedUpgrade: Boolean) {
        isShowUpdates = true
        // The two branches differ only in the third argument to showConfirmDialog. Both recreate
        // the activity, which runs initData again and rereads the row.
        if (forcedUpgrade) {
            IMaterDialog.showConfirmDialog(this, getString(R.string.react_hot_updates), false) {
                it.dismiss()
                isShowUpdates = false
                recreateReact()
            }
        } else {
            IMaterDialog.showConfirmDialog(this, getString(R.string.react_hot_updates), true) {
                it.dismiss()
                isShowUpdates = false
                recreateReact()
            }
        }

    }

    override fun getReactName(): String = mReactName

    companion object {
        const val EXTRA_REACT_PROPS = "extra_react_props"
        const val EXTRA_REACT_VISIBLE_TOOLBAR = "extra_react_VisibleToolbar"

        /**
         * The id is wrapped as "reactId", the key that initData reads back.
         */
        fun startActivity(context: Context, appId: String, isVisibleToolbar: Boolean = true) =
                startActivity(context, mutableMapOf("reactId" to appId), isVisibleToolbar)

        /**
         * The args go across as one JSON string. With null args the extra is left out, so initData
         * gets no reactId and initReact looks up an empty id.
         */
        fun startActivity(context: Context, args: Map<String, Any>? = null, isVisibleToolbar: Boolean = true) {
            val intent = Intent(context, AppReactActivity::class.java)
            intent.putExtra(EXTRA_REACT_VISIBLE_TOOLBAR, isVisibleToolbar)
            if (args != null) {
                val data = Gson().toJson(args)
                intent.putExtra(EXTRA_REACT_PROPS, data)
            }
            context.startActivity(intent)
        }
    }
}
