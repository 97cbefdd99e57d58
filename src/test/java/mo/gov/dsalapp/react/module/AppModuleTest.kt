/*
 * Drives the native module named `App` the way React Native calls it, with JS-style maps and
 * callbacks, against a running home screen under Robolectric. `setUp` points the HTTP client at a
 * mock server, stores one app version and the `zh_TW` language, starts `HomeReactActivity`, and
 * builds the module from the app's own React package list. It also resumes the module's context
 * with the home screen. Each test then calls a module method and checks what the callback
 * received, which screen was started or finished, and what was stored. The tests also check the
 * window and configuration changes and the analytics event the call left behind.
 */
package mo.gov.dsalapp.react.module

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.firebase.analytics.FirebaseAnalytics
import java.time.Duration
import java.util.Locale
import mo.gov.dsalapp.R
import mo.gov.dsalapp.common.api.IRetrofitFactory
import mo.gov.dsalapp.data.db.AppDataBase
import mo.gov.dsalapp.data.domain.AppVersion
import mo.gov.dsalapp.data.repository.AppVersionRepository
import mo.gov.dsalapp.host.ShadowReactInstanceManager
import mo.gov.dsalapp.react.AppReactPackage
import mo.gov.dsalapp.react.activity.AppReactActivity
import mo.gov.dsalapp.react.activity.DeveloperReactActivity
import mo.gov.dsalapp.react.activity.HomeReactActivity
import mo.gov.dsalapp.react.manager.AppReactManager
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import support.utils.commontools.extensions.LANG_KEY
import support.utils.commontools.extensions.langCache
import support.utils.commontools.manager.AppManager
import support.utils.commontools.utils.RxDataStoreUtils

/** The native module `App`, called as React Native calls it: maps from JS and a callback. */
@RunWith(RobolectricTestRunner::class)
class AppModuleTest {
    private lateinit var app: Application
    private lateinit var server: MockWebServer
    private lateinit var reactContext: ReactApplicationContext
    /**
     * Taken from the app's React package in `createAppModule`, so the tests exercise the same
     * instance creation React Native would use.
     */
    private lateinit var module: AppModule
    /**
     * Kept so the background test can pause, stop and resume the same home screen that `setUp`
     * started.
     */
    private lateinit var homeController: ActivityController<HomeReactActivity>
    private lateinit var home: HomeReactActivity

    /**
     * Records the arguments of every callback invocation in order, so a test can check both how
     * many answers came and what the latest one held.
     */
    private class Answers : Callback {
        val calls = mutableListOf<List<Any?>>()
        override fun invoke(vararg args: Any?) { calls += args.toList() }
        /**
         * Expects the latest invocation to carry exactly one argument, a `ReadableMap`; `single()`
         * throws if the module answered with zero or several arguments.
         */
        fun last() = calls.last().single() as ReadableMap
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // The screens' hot update check asks the server: it answers 404, so no dialog.
        server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(404)
            }
        }
        // Set before any screen starts, so the hot update request goes to the mock server and gets
        // its 404.
        IRetrofitFactory.baseUrl = server.url("/").toString()
        // Clears screens left over from earlier tests in the same JVM, so the stack holds only
        // this test's screens.
        AppManager.getActivityStack().clear()
        // Leaves exactly one stored version, `dsalapp-1`. `closePageFinishesAMiniAppOnly` opens it
        // as a mini app.
        AppVersionRepository.getInstance().deleteAll(app)
        AppVersionRepository.getInstance().store(app, AppVersion().apply {
            id = "dsalapp-1"; appName = "dsalapp"; versionCode = 1; versionName = "1.0"; type = "TYPE_MAIN"
            platform = "android"; bundleUrl = "assets://index.android.bundle"; bundleName = "index"; componentName = "dsalapp"
        })
        // `blockingGet` waits for the write to finish before the home screen starts. Without it,
        // the first language answer might not be `zh_TW` yet.
        with(RxDataStoreUtils) { langCache.writeValue(LANG_KEY, "zh_TW") }.blockingGet()
        // `setup()` runs create, start and resume, so home is the resumed screen when the module
        // is built.
        homeController = Robolectric.buildActivity(HomeReactActivity::class.java).setup()
        home = homeController.get()
        // As React Native does: the module from the app's packages, its context resumed with the screen.
        reactContext = ReactApplicationContext(app)
        // Uses a plain context here. Only the background test needs a context that records emitted
        // events.
        module = createAppModule(reactContext)
        // Makes home the current activity the module acts on. The module finishes it, recolors its
        // window or starts screens from it.
        reactContext.onHostResume(home)
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Takes the last `AppReactPackage` in the manager's list and the one native module named
     * `App`. `single` throws if there is none or more than one.
     */
    private fun createAppModule(context: ReactApplicationContext) =
        AppReactManager.getInstance().reactPackageList.filterIsInstance<AppReactPackage>().last()
            .createNativeModules(context).single { it.name == "App" } as AppModule

    /**
     * `nextStartedActivity` removes the intent it returns, so a second call on the same screen
     * yields only a later start. The intent is then used to build the started screen for real.
     */
    private fun <T : Activity> startNext(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun startAppStoresTheAppAndOpensIt() {
        val answers = Answers()
        // `versionCode` is passed as `3.0` because JS numbers arrive as doubles; the stored row
        // must hold the integer 3.
        module.startApp(JavaOnlyMap.of(
            "id", "parking-3", "appName", "parking", "versionCode", 3.0, "versionName", "1.0.3", "type", "REACT",
            "platform", "android", "bundleUrl", "assets://parking.android.bundle", "bundleName", "parking",
            "componentName", "Parking"), answers)

        // Success is a single callback call with an empty map, not an error map.
        assertEquals(listOf(listOf(JavaOnlyMap())), answers.calls)
        assertEquals(3, AppDataBase.getDatabase(app).appVersionDao().findById("parking-3")!!.versionCode)
        val root = startNext(home, AppReactActivity::class.java)
            .findViewById<ViewGroup>(R.id.body_frame).getChildAt(0) as ReactRootView
        // The new screen's root view runs `componentName` as its JS module, gets the rest of the
        // map as its launch properties, and loads its bundle from `bundleUrl`.
        assertEquals("Parking", root.jsModuleName)
        assertEquals("parking", root.appProperties!!.getString("appName"))
        assertEquals("assets://parking.android.bundle",
            Shadow.extract<ShadowReactInstanceManager>(root.reactInstanceManager).bundleFile())

        // A map with only `id` is rejected with `INVALID_PARAMETER`. The null check below proves
        // no second screen was started.
        module.startApp(JavaOnlyMap.of("id", "other"), answers)
        assertEquals("INVALID_PARAMETER", answers.last().getString("code"))
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun closePageFinishesAMiniAppOnly() {
        AppReactActivity.startActivity(home, "dsalapp-1")
        val miniApp = startNext(home, AppReactActivity::class.java)
        // The module closes whichever screen was resumed last in its context, so each case resumes
        // its screen first.
        reactContext.onHostResume(miniApp)
        module.closePage()
        assertTrue(miniApp.isFinishing)

        // Not started through the module, so it is built directly; `closePage` must leave this
        // developer screen open.
        val developer = Robolectric.buildActivity(DeveloperReactActivity::class.java).setup().get()
        reactContext.onHostResume(developer)
        module.closePage()
        assertFalse(developer.isFinishing)
    }

    @Test
    fun getSystemInfoAnswersTheDeviceAndAppFacts() {
        val answers = Answers()
        module.getSystemInfo(answers)
        val info = answers.last()
        val packageInfo = app.packageManager.getPackageInfo(app.packageName, 0)
        assertEquals("Android", info.getString("systemName"))
        assertEquals("mo.gov.dsalapp", info.getString("bundleId"))
        assertEquals(packageInfo.versionName, info.getString("appVersion"))
        // `longVersionCode` is a `Long`, while the answer holds an `Int`, hence the conversion.
        assertEquals(packageInfo.longVersionCode.toInt(), info.getInt("versionCode"))
        assertEquals("zh_TW", info.getString("language"))
        assertEquals(app.resources.displayMetrics.widthPixels, info.getInt("screenWidth"))
        // A delta of `0.0` demands the exact density value, converted from float to double.
        assertEquals(app.resources.displayMetrics.density.toDouble(), info.getDouble("screenDensity"), 0.0)
        // The answer always reports `apiVersion` 2 here, whatever the device.
        assertEquals(2, info.getInt("apiVersion"))
    }

    @Test
    fun setAppThemeSavesAndAppliesAKnownTheme() {
        val answers = Answers()
        module.getAppTheme(answers)
        // Before any choice, the theme is `system` and dark mode is off under Robolectric's
        // default configuration.
        assertEquals(JavaOnlyMap.of("theme", "system", "isDarkMode", false), answers.last())

        // The answer echoes the new theme with its dark mode state. The process-wide night mode
        // switches to `MODE_NIGHT_YES`.
        module.setAppTheme(JavaOnlyMap.of("theme", "dark"), answers)
        assertEquals(JavaOnlyMap.of("theme", "dark", "isDarkMode", true), answers.last())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        module.getAppTheme(answers)
        assertEquals(JavaOnlyMap.of("theme", "dark", "isDarkMode", true), answers.last())

        // An unknown theme is answered with `FAILURE` and does not overwrite the stored `dark`.
        module.setAppTheme(JavaOnlyMap.of("theme", "blue"), answers)
        assertEquals("FAILURE", answers.last().getString("code"))
        module.getAppTheme(answers)
        assertEquals("dark", answers.last().getString("theme"))
    }

    @Test
    fun changeLanguageSavesItAndRestartsHomeInIt() {
        val answers = Answers()
        module.getAppLanguage(answers)
        assertEquals(JavaOnlyMap.of("language", "zh_TW"), answers.last())

        // Takes a bare language string with no callback. The effect shows as home finishing and a
        // new home starting in that language.
        module.changeLanguage("pt")
        assertTrue(home.isFinishing)
        module.getAppLanguage(answers)
        assertEquals("pt", answers.last().getString("language"))
        val next = startNext(home, HomeReactActivity::class.java)
        // `pt` is expected to become Portugal Portuguese, `pt_PT`, in the new screen's
        // configuration.
        assertEquals(Locale("pt", "PT"), next.resources.configuration.locales[0])

        // The language already in use: nothing restarts.
        reactContext.onHostResume(next)
        // Resumed first so the module acts on the new home, not the finished one.
        module.changeLanguage("pt")
        assertFalse(next.isFinishing)
        assertNull(shadowOf(next).nextStartedActivity)
    }

    @Test
    fun setAppGrayTurnsTheScreenGrayAndBack() {
        val decor = home.window.decorView
        // Reads the decor view's private layer paint by reflection. The cast fails if no color
        // filter is set, so turning gray off must still leave a filter on the paint.
        fun layerMatrix() = ColorMatrix().also {
            (ReflectionHelpers.getField<Paint>(decor, "mLayerPaint").colorFilter as ColorMatrixColorFilter).getColorMatrix(it)
        }.array

        // Gray mode puts the decor view on a software layer whose paint filters colors through a
        // zero-saturation matrix.
        module.setAppGray(true)
        assertEquals(View.LAYER_TYPE_SOFTWARE, decor.layerType)
        assertArrayEquals(ColorMatrix().apply { setSaturation(0f) }.array, layerMatrix(), 0f)
        module.setAppGray(false)
        // `ColorMatrix()` is the identity matrix, so off means colors pass through unchanged
        // rather than the filter being removed.
        assertArrayEquals(ColorMatrix().array, layerMatrix(), 0f)
    }

    @Test
    fun logEventReachesFirebaseWithItsParams() {
        // The params map is nested under `params` and must reach the event as a bundle with the
        // same two keys and no others.
        module.logEvent(JavaOnlyMap.of("name", "open_app", "params", JavaOnlyMap.of("appName", "parking", "page", "home")))

        val event = FirebaseAnalytics.getInstance(app).loggedEvents.last()
        assertEquals("open_app", event.name)
        assertEquals(setOf("appName", "page"), event.params.keySet())
        assertEquals("parking", event.params.getString("appName"))
        assertEquals("home", event.params.getString("page"))
    }

    @Test
    fun setAppFontSizeScalesTheScreensForAKnownSize() {
        val answers = Answers()
        module.getAppFontSize(answers)
        // `NORMAL` is the answer when no size has been chosen.
        assertEquals(JavaOnlyMap.of("fontSize", "NORMAL"), answers.last())

        module.setAppFontSize(JavaOnlyMap.of("fontSize", "LARGE"), answers)
        assertEquals(JavaOnlyMap.of("fontSize", "LARGE"), answers.last())
        // `LARGE` is expected to scale the running screen's fonts by 1.15.
        assertEquals(1.15f, home.resources.configuration.fontScale)
        module.getAppFontSize(answers)
        assertEquals("LARGE", answers.last().getString("fontSize"))

        // An unknown size is answered with `INVALID_PARAMETER`, and the stored size stays `LARGE`.
        module.setAppFontSize(JavaOnlyMap.of("fontSize", "HUGE"), answers)
        assertEquals("INVALID_PARAMETER", answers.last().getString("code"))
        module.getAppFontSize(answers)
        assertEquals("LARGE", answers.last().getString("fontSize"))
    }

    @Test
    fun homeTellsJsWhenTheAppGoesToTheBackgroundAndBack() {
        val emitted = mutableListOf<String>()
        // Every JS module lookup returns an emitter that only records event names, so the events
        // the module sends can be checked without a JS runtime.
        val recordingContext = object : ReactApplicationContext(app) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T =
                DeviceEventManagerModule.RCTDeviceEventEmitter { name, _ -> emitted += name } as T
        }
        // The module is not kept. Creating it with this context is enough for it to send lifecycle
        // events.
        createAppModule(recordingContext)

        // Backgrounds the home screen.
        homeController.pause().stop()
        // The one-second idle lets work the app posted with a delay run before the screen comes
        // back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        homeController.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // Homes of earlier tests in this JVM still listen, so each event may come more than once.
        assertEquals(listOf("onAppBackgrounded", "onAppForegrounded"), emitted.distinct())
    }
}
