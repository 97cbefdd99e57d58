/*
 * Hosts a React Native bundle chosen by an intent extra, defaulting to "dsalapp", with packages
 * supplied by AppReactManager. initData settles the name, then initReact loads a stored version
 * record from AppVersionRepository or, if none exists, fetches app info and retries the lookup on
 * a true response. It also forwards foreground and background changes to AppModule and schedules a
 * hot-update check 2 seconds later. Saved state is discarded as in DeveloperReactActivity, and
 * configuration overrides follow the current resources plus the kept uiMode and stored font scale.
 */
package mo.gov.dsalapp.react.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.facebook.react.ReactPackage
import com.trello.rxlifecycle4.android.ActivityEvent
import common.utils.firebase.AnalyticsHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mo.gov.dsalapp.common.api.base.BaseObserver
import mo.gov.dsalapp.common.api.exception.ExceptionHandle
import mo.gov.dsalapp.data.repository.AppVersionRepository
import mo.gov.dsalapp.react.manager.AppReactManager
import mo.gov.dsalapp.react.module.AppModule
import support.utils.commontools.extensions.doAutoLang
import support.utils.commontools.extensions.registerAppStatus
import support.utils.commontools.theme.FontScaleUtils
import support.utils.commontools.utils.MyLog

class HomeReactActivity : AppReactActivity() {

    /* APP名称 */
    private var mAppName: String = "dsalapp"

    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ -> }

    companion object {
        const val EXTRA_REACT_APPNAME: String = "extra_react_appName"
        /**
         * Extras are copied only when non-null; put EXTRA_REACT_APPNAME in them to select a bundle
         * other than the default.
         */
        fun startActivity(context: Context, extras: Bundle? = null) {
            val intent = Intent(context, HomeReactActivity::class.java).also {
                extras?.let { bundle -> it.putExtras(bundle) }
            }
            context.startActivity(intent)
        }
    }

    override fun getReactPackages(): List<ReactPackage> = AppReactManager.getInstance().reactPackageList

    override fun onCreate(savedInstanceState: Bundle?) {
        doAutoLang()
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // 丢弃已保存的 Fragment 状态
            savedInstanceState.remove("android:support:fragments")
            savedInstanceState.remove("android:fragments")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 不保留任何状态
        outState.clear()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        processPushIntent(intent.extras)
    }

    private var LOG_TAG: String = "HomeReactActivity"


    /**
     * If a record exists it goes straight to loadReact; otherwise fetchReact runs, and its success
     * path calls back here through reloadReact, so a record still missing after a true response
     * triggers another fetch.
     */
    private fun initReact() {
        AppVersionRepository.getInstance().findByMain(this@HomeReactActivity, mAppName)?.let {
            super.loadReact(it)
        } ?: kotlin.run {
            fetchReact()
        }
    }

    override fun isVisibleToolbar(): Boolean = false

    override fun initData(savedInstanceState: Bundle?) {
        // A blank or missing extra leaves the default name in place.
        intent.getStringExtra(EXTRA_REACT_APPNAME)?.let {
            if (it.isNotBlank()) {
                mAppName = it
            }
        }
        initReact()
        bindingEvents()
        // 延迟 2 秒后检查热更新
        lifecycleScope.launch(Dispatchers.Default) {
            delay(2000L)
            checkHotUpdates()
        }
    }

    /**
     * 获取APP信息
     */
    private fun fetchReact() {// 获取APP信息
        // The request runs on the io scheduler, and results arrive on the main thread, where
        // reloadReact and showErrorView touch the UI. bindUntilEvent(DESTROY) disposes the
        // subscription so no callback reaches a destroyed activity.
        AppReactManager.getInstance().fetchReactInfo(mAppName).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : BaseObserver<Boolean>() {
                override fun onResponse(response: Boolean) {
                    MyLog.d(LOG_TAG, "fetchReact >> onNext: $response")
                    if (response) {
                        reloadReact()
                    } else showErrorView()
                }

                // The base handling runs first; then the failure is logged, shown as the error
                // view and reported to analytics with the app name.
                override fun onError(errorCode: Int?, e: ExceptionHandle.ApiException) {
                    super.onError(errorCode, e)
                    MyLog.e(LOG_TAG, "fetchReact >> onError:", e)
                    showErrorView()
                    AnalyticsHandler.logException("getApp >>>>> appName: $mAppName", e)
                }
            })
    }

    /**
     * Reloading repeats the repository lookup, so it uses whatever record is stored at that
     * moment.
     */
    override fun reloadReact() {
        initReact()
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // As in DeveloperReactActivity, uiMode is saved before setTo overwrites it, and fontScale
        // is replaced by the stored preference.
        overrideConfiguration?.let {
            val uiMode: Int = it.uiMode
            MyLog.d("onConfigurationChanged3", uiMode)
            it.setTo(resources.configuration)
            it.uiMode = uiMode
            it.fontScale = FontScaleUtils.getPrefScale(this)
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the night bits are kept and logged; nothing else reads the value.
        val nMaskMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        MyLog.d("onConfigurationChanged", newConfig.uiMode)
        MyLog.d("onConfigurationChanged4", nMaskMode)
    }

    private fun bindingEvents() {
        // The visible flag maps true to onAppForegrounded and false to onAppBackgrounded.
        registerAppStatus { visible -> if (visible) AppModule.onAppForegrounded() else AppModule.onAppBackgrounded() }
    }

    private fun processPushIntent(bundle: Bundle?) {
    }
}
