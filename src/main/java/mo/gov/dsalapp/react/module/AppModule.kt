/*
 * Exposes a React Native module named "App" that lets JS open app pages, close the page, read
 * system info, read or change theme, language and font size, switch gray mode and log analytics
 * events. Each new module instance stores its ReactContext in a companion field, so the static
 * onAppBackgrounded, onAppForegrounded and onNetworkChanged calls emit device events through the
 * most recently created context. Replies off the UI thread reuse one responseHelper: it is
 * cleared, fields are added and then the callback is invoked. Work posted to the UI thread builds
 * its own ResponseHelper instead, and missing or bad options are answered with ApiError codes.
 */
package mo.gov.dsalapp.react.module

import android.app.Activity
import android.content.Intent

import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.Gson
import com.metaarchit.react.ResponseHelper

import common.utils.firebase.AnalyticsHandler

import mo.edu.um.app.core.service.OnCompleteListener
import mo.edu.um.app.core.service.Task
import mo.gov.dsalapp.common.manager.DeviceManager
import mo.gov.dsalapp.common.utils.ThemeModeUtils
import mo.gov.dsalapp.data.domain.AppVersion
import mo.gov.dsalapp.data.repository.AppVersionRepository
import mo.gov.dsalapp.react.activity.AppReactActivity
import mo.gov.dsalapp.react.activity.HomeReactActivity

import support.utils.commontools.extensions.Lang
import support.utils.commontools.extensions.changeGrayTheme
import support.utils.commontools.extensions.getLanguage
import support.utils.commontools.extensions.mApplication
import support.utils.commontools.extensions.saveChangeLang
import support.utils.commontools.theme.FontScaleUtils
import support.utils.commontools.utils.MyLog

class AppModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext),
    ActivityEventListener {

    /**
     * Shared by every reply made off the UI thread, so each success path calls cleanResponse first
     * to keep fields from an earlier reply out of the next one.
     */
    private var responseHelper = ResponseHelper()

    init {
        // Overwrites the static context on every construction, so device events go through
        // whichever module instance was created last.
        context = reactContext
        reactContext.addActivityEventListener(this)
    }

    companion object {
        val MODULE_NAME = "App"
        val API_VERSION = 2

        /**
         * Emits eventName with params to JS listeners through RCTDeviceEventEmitter. Without a
         * stored context it only logs, and any exception from emitting is logged instead of
         * propagated.
         */
        private fun sendEvent(eventName: String, params: WritableMap?) {
            if (context == null) {
                MyLog.i(MODULE_NAME, "reactContext == null")
            } else {
                try {
                    context?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit(eventName, params)
                } catch (e: Exception) {
                    MyLog.e(MODULE_NAME, "sendEvent >>> " + e.message)
                }
            }
        }

        /**
         * Written only in init and null until a module is constructed; until then events are
         * dropped with a log line.
         */
        private var context: ReactContext? = null

        /**
         * Both lifecycle events are sent with null params, so JS listeners get no payload.
         */
        fun onAppBackgrounded() {
            sendEvent("onAppBackgrounded", null)
        }

        fun onAppForegrounded() {
            sendEvent("onAppForegrounded", null)
        }

        //通知网络变化
        fun onNetworkChanged(networkType: String?) {
            // Builds the payload only when a context exists; a null networkType is stored as null
            // under the networkType key.
            if (context != null) {
                try {
                    val params = Arguments.createMap()
                    params.putString("networkType", networkType)
                    sendEvent("onNetworkChanged", params)
                } catch (e: Exception) {
                    MyLog.e(MODULE_NAME, "onNetworkChanged >>> " + e.message)
                }
            }
        }
    }

    // RN调用，保存并打开应用页面
    @ReactMethod
    fun startApp(options: ReadableMap?, callback: Callback?) {
        // A null options map and a missing appName key are both rejected with INVALID_PARAMETER
        // before the activity is looked up.
        if (options == null || !options.hasKey("appName")) {
            responseHelper.invokeError(
                callback,
                ApiError.INVALID_PARAMETER.code,
                "Call failed：The parameter appName is required. "
            )
            return
        }

        // With no current activity the call replies FAILURE and stops; the elvis returns the Unit
        // result of invokeError.
        val activity = currentActivity ?: return responseHelper.invokeError(callback, ApiError.FAILURE.code)

        try {
            val gson = Gson()
            // Round-trips the JS map through JSON so Gson can map its keys onto AppVersion fields
            // by name.
            val appVersion: AppVersion = gson.fromJson(gson.toJson(options.toHashMap()), AppVersion::class.java)
            // A null result from store falls through to the FAILURE reply below. A stored version
            // opens AppReactActivity with its id and returns, so only one reply is sent.
            AppVersionRepository.getInstance().store(activity, appVersion)?.let {
                AppReactActivity.startActivity(activity, it.id)

                responseHelper.cleanResponse()
                responseHelper.invokeResponse(callback)
                return
            }
            responseHelper.invokeError(callback, ApiError.FAILURE.code)
        } catch (e: Exception) {
            // Any exception in the try block, including one from store or from starting the
            // activity, is reported as INVALID_PARAMETER with the JSON parsing message.
            responseHelper.invokeError(
                callback,
                ApiError.INVALID_PARAMETER.code,
                "Json parsing error"
            )
        }
    }

    //RN调用，关闭当前Activity
    @ReactMethod
    fun closePage() {
        MyLog.d(MODULE_NAME, ">>>>> closePage")
        val activity = currentActivity ?: return
        // Only an AppReactActivity is finished; with any other current activity the call does
        // nothing.
        if (activity is AppReactActivity) {
            activity.finish()
        }
    }

    //RN调用，获取系统信息
    @ReactMethod
    fun getSystemInfo(callback: Callback?) {
        DeviceManager.getSystemInfo(object : OnCompleteListener<Task<Map<String, Any>>> {
            override fun onComplete(task: Task<Map<String, Any?>>) {
                if (!task.isSuccessful || task.result == null) {
                    responseHelper.invokeError(callback, ApiError.FAILURE.code)
                    return
                }

                responseHelper.cleanResponse()
                // Only String, Int and Double values are copied; values of other types, such as
                // Boolean or Long, are skipped without notice.
                for ((key, value) in task.result!!) {
                    when (value) {
                        is String -> responseHelper.putString(key, value)
                        is Int -> responseHelper.putInt(key, value)
                        is Double -> responseHelper.putDouble(key, value)
                    }
                }
                // Added after the loop, so it replaces any apiVersion key from the system info and
                // JS always sees 2.
                responseHelper.putInt("apiVersion", API_VERSION)
                responseHelper.invokeResponse(callback)
            }
        })
    }

    //RN调用，获取App主题
    @ReactMethod
    fun getAppTheme(callback: Callback?) {
        val theme: String = ThemeModeUtils.getMode(mApplication)
        responseHelper.cleanResponse()
        responseHelper.putString("theme", theme)
        responseHelper.putBoolean("isDarkMode", ThemeModeUtils.isDarkMode(mApplication))
        responseHelper.invokeResponse(callback)
    }

    // RN调用，设置app主题模式
    @ReactMethod
    fun setAppTheme(options: ReadableMap?, callback: Callback?) {
        if (options == null || !options.hasKey("theme")) {
            responseHelper.invokeError(
                callback,
                ApiError.INVALID_PARAMETER.code,
                "Call failed：The parameter theme is required. "
            )
            return
        }

        val activity = currentActivity ?: return responseHelper.invokeError(callback, ApiError.FAILURE.code)
        // A theme key that holds null becomes an empty string, and ThemeModeUtils.setMode decides
        // whether to accept it.
        val theme: String = options.getString("theme") ?: ""

        activity.runOnUiThread {
            // A fresh helper keeps this reply, which runs later on the UI thread, apart from the
            // module-wide helper used by other calls.
            val responseHelper = ResponseHelper()
            if (ThemeModeUtils.setMode(activity, theme)) {
                // Reads the mode back from the application instead of echoing the request, so the
                // reply shows what getMode returns after the change.
                val theme: String = ThemeModeUtils.getMode(mApplication)
                responseHelper.cleanResponse()
                responseHelper.putString("theme", theme)
                responseHelper.putBoolean("isDarkMode", ThemeModeUtils.isDarkMode(mApplication))
                responseHelper.invokeResponse(callback)
            } else {
                responseHelper.invokeError(callback, ApiError.FAILURE.code)
            }
        }
    }

    // RN调用，获取app语言
    @ReactMethod
    fun getAppLanguage(callback: Callback?) {
        // Falls back to zh_TW when there is no current activity or getLanguage gives null.
        val language: String = currentActivity?.getLanguage() ?: "zh_TW"
        MyLog.d("獲取app語言", language)

        responseHelper.cleanResponse()
        responseHelper.putString("language", language)
        responseHelper.invokeResponse(callback)
    }

    // RN调用，App换语言
    @ReactMethod
    fun changeLanguage(language: String) {
        // Matches the string against Lang constant names exactly and case-sensitively; an unknown
        // name gives null.
        val changeLang = language?.let {
            Lang.entries.firstOrNull() { supportedLanguage ->
                supportedLanguage.name == it
            }
        }

        // Skips the change when the requested language is already active. An unknown name also
        // returns here when getLanguage gives null, since both sides are then null.
        if (changeLang?.name == currentActivity?.getLanguage()) {
            return
        }

        // An unknown name reaches this line as null and changes nothing; a known one is saved with
        // HomeReactActivity passed as the target class.
        changeLang?.let { currentActivity?.saveChangeLang(it, HomeReactActivity::class.java) }
    }

    //  RN调用，app设置为灰色
    @ReactMethod
    fun setAppGray(isGray: Boolean) {
        currentActivity?.runOnUiThread {
            // currentActivity is read again inside the runnable, so if the activity changed before
            // the UI thread runs, the current one at that time gets the gray theme, or nothing
            // does.
            currentActivity?.changeGrayTheme(isGray)
        }
    }

    // 主動上傳統計腳本
    @ReactMethod
    fun logEvent(options: ReadableMap) {
        // A null name becomes an empty event name.
        val name: String = options.getString("name") ?: ""
        val params: MutableMap<String, String> = mutableMapOf()

        if (options.hasKey("params")) {
            val paramsMap = options.getMap("params")
            paramsMap?.let {
                // Collects all keys into a list first, then reads each value. Only non-null string
                // values are forwarded, so null entries are dropped.
                for (key in it.keySetIterator().let { iterator ->
                    val list = mutableListOf<String>()
                    while (iterator.hasNextKey()) {
                        list.add(iterator.nextKey())
                    }
                    list
                }) {
                    val value: String? = it.getString(key)
                    if (value != null) {
                        params[key] = value
                    }
                }
            }
        }

        AnalyticsHandler.logEvent(name, params)
    }

    //RN调用，获取字体大小
    @ReactMethod
    fun getAppFontSize(callback: Callback?) {
        // Replies with the enum name of the current mode, the same form that setAppFontSize
        // echoes.
        val fontMode = FontScaleUtils.appFontMode

        responseHelper.cleanResponse()
        responseHelper.putString("fontSize", fontMode.name)
        responseHelper.invokeResponse(callback)
    }

    //RN调用，设置字体大小
    @ReactMethod
    fun setAppFontSize(options: ReadableMap?, callback: Callback?) {
        // A missing key is rejected with INVALID_PARAMETER but, unlike startApp and setAppTheme,
        // with no message.
        if (options == null || !options.hasKey("fontSize")) {
            responseHelper.invokeError(callback, ApiError.INVALID_PARAMETER.code)
            return
        }

        val activity = currentActivity ?: return responseHelper.invokeError(callback, ApiError.FAILURE.code)
        val fontSize: String = options.getString("fontSize") ?: ""
        // getScaleMode gives null for strings it does not recognise, and those are rejected before
        // anything is posted to the UI thread.
        val fontMode = FontScaleUtils.getScaleMode(fontSize)

        if (fontMode == null) {
            responseHelper.invokeError(callback, ApiError.INVALID_PARAMETER.code)
            return
        }

        activity.runOnUiThread {
            val responseHelper = ResponseHelper()
            FontScaleUtils.setAppFontSize(fontMode)

            responseHelper.cleanResponse()
            // Echoes fontMode.name rather than the raw input string.
            responseHelper.putString("fontSize", fontMode.name)
            responseHelper.invokeResponse(callback)
        }
    }

    /**
     * JS reaches this module under this name, App.
     */
    override fun getName(): String {
        return MODULE_NAME
    }

    /**
     * Both listener callbacks are empty, so the registration in init has no effect on activity
     * results or new intents.
     */
    override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onNewIntent(intent: Intent?) {
    }
}
