/*
 * Robolectric tests that run the home and mini-app React screens against a MockWebServer. setUp
 * points IRetrofitFactory at that server and empties the version table; tearDown tears down every
 * launched activity and restores both. routes maps request paths to responses, and requested logs
 * each served path in order. Tests launch screens through their own start functions, then poll the
 * main looper with waitFor until a ReactRootView or a shown dialog appears. The bundle file is
 * read from the shadowed instance manager.
 */
package mo.gov.dsalapp.react.activity

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.actions.hasActionButton
import com.facebook.react.ReactRootView
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import mo.edu.um.app.common.event.EventCode
import mo.edu.um.app.common.event.EventMessage
import mo.gov.dsalapp.R
import mo.gov.dsalapp.common.api.IRetrofitFactory
import mo.gov.dsalapp.data.db.AppDataBase
import mo.gov.dsalapp.data.domain.AppVersion
import mo.gov.dsalapp.data.repository.AppVersionRepository
import mo.gov.dsalapp.host.ShadowReactInstanceManager
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import support.utils.commontools.bus.RxBus

/** Home and mini apps against a local DSAL server: app list, bundle download, hand-over, hot update check. */
@RunWith(RobolectricTestRunner::class)
class AppReactActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * routes and requested are used both from MockWebServer's dispatch thread and from the test
     * thread, so both are thread-safe collections.
     */
    private val routes = ConcurrentHashMap<String, () -> MockResponse>()
    private val requested: MutableList<String> = Collections.synchronizedList(ArrayList())
    private val controllers = ArrayList<ActivityController<Activity>>()
    private val baseUrl = IRetrofitFactory.baseUrl

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // A path with no route gets a 404. The response is built before the path is
                // logged, so a path seen in requested already has its response.
                val response = routes[request.path]?.invoke() ?: MockResponse().setResponseCode(404)
                requested += request.path!!
                return response
            }
        }
        server.start()
        // Swaps the shared base URL; tearDown puts the saved value back for later tests.
        IRetrofitFactory.baseUrl = server.url("/").toString()
        AppVersionRepository.getInstance().deleteAll(context)
    }

    @After
    fun tearDown() {
        // runCatching keeps an activity that fails to tear down from stopping the others or the
        // cleanup below.
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        AppVersionRepository.getInstance().deleteAll(context)
        IRetrofitFactory.baseUrl = baseUrl
        server.shutdown()
    }

    @Test
    fun homeWithNothingStoredFetchesListStoresAndroidEntriesDownloadsAndHandsBundleOver() {
        // The android and ios entries share one bundle URL, and only the android one is expected
        // to be stored.
        val android = app("dsalapp-android", "dsalapp", server.url("/bundles/dsalapp.zip").toString(), bundleName = "index")
        android.parameters = hashMapOf("theme" to "dark", "maxItems" to 20)
        val ios = app("dsalapp-ios", "dsalapp", android.bundleUrl, bundleName = "index", platform = "ios")
        serveList(android, ios)
        routes["/bundles/dsalapp.zip"] = { MockResponse().setBody(zip("index.android.bundle" to "// dsalapp")) }

        val activity = launch { HomeReactActivity.startActivity(it) }.get()
        val root = waitFor { reactRoot(activity) }

        val stored = dao().findById("dsalapp-android")!!
        assertNull(dao().findById("dsalapp-ios"))
        assertTrue(stored.downloaded)
        // take(2) checks that the list fetch came first and the zip download second, ignoring any
        // later requests.
        assertEquals(listOf("/app/app.json", "/bundles/dsalapp.zip"), requested.take(2))
        assertEquals(stored.getReactBundleFile(), bundleFile(root))
        assertEquals("// dsalapp", File(stored.getReactBundleFile()).readText())
        assertEquals("dsalapp", root.jsModuleName)
        val props = root.appProperties!!
        assertEquals("dsalapp-android", props.getString("appId"))
        assertEquals("dsalapp", props.getString("appName"))
        assertEquals("1.0.1", props.getString("versionName"))
        assertEquals(1, props.getInt("versionCode"))
        assertEquals("dark", props.getString("theme"))
        // The value is read as a Number and converted to Double, so the check passes whatever
        // numeric type the props hold for 20.
        assertEquals(20.0, (props.get("maxItems") as Number?)?.toDouble())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.toolbar).visibility)
    }

    @Test
    fun serverErrorOrListWithoutMainAppShowsErrorViewWhoseRetryReloads() {
        // A 500 on the app list ends in the first error dialog, at index 0 of the shown dialogs.
        routes["/app/app.json"] = { MockResponse().setResponseCode(500) }
        val activity = launch { HomeReactActivity.startActivity(it) }.get()
        val error = waitFor { shown(0) }
        assertTrue(texts(error).contains(activity.getString(R.string.react_load_error)))

        // The retry then fetches a list that holds only the notice app and no dsalapp entry, which
        // gives a second error dialog.
        serveList(app("notice-android", "notice", "assets://notice.android.bundle"))
        error.getActionButton(WhichButton.POSITIVE).performClick()
        val noMainApp = waitFor { shown(1) }
        assertTrue(texts(noMainApp).contains(activity.getString(R.string.react_load_error)))
        assertNull(reactRoot(activity))

        // The next retry finds dsalapp and hands its assets bundle to a React root.
        serveList(app("dsalapp-android", "dsalapp", "assets://index.android.bundle"))
        noMainApp.getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals("assets://index.android.bundle", bundleFile(waitFor { reactRoot(activity) }))
    }

    @Test
    fun homeHandsStoredAssetsBundleOverWithoutDownloadAndOffersUpgradeTwoSecondsLater() {
        val stored = app("dsalapp-android", "dsalapp", "assets://index.android.bundle")
        AppVersionRepository.getInstance().store(context, stored)
        serveList(stored)
        val controller = launch { HomeReactActivity.startActivity(it) }
        val first = controller.get()

        // The stored entry is used on create: the root view exists right after setup, without any
        // waiting.
        assertEquals("assets://index.android.bundle", bundleFile(reactRoot(first)!!))
        waitFor { requested.firstOrNull() } // the check on resume: no upgrade
        // Only after the first check has been served does the list report version 2, so the next
        // check offers the upgrade.
        serveList(app("dsalapp-android", "dsalapp", "assets://index.android.bundle", versionCode = 2))
        val dialog = waitFor { shown(0) }
        assertEquals(listOf("/app/app.json", "/app/app.json"), requested) // no download
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertTrue(dialog.hasActionButton(WhichButton.NEGATIVE)) // optional upgrade
        // Accepting the upgrade recreates the screen. waitFor polls until the controller holds a
        // different activity instance.
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        waitFor { controller.get().takeIf { it !== first } }
    }

    @Test
    fun miniAppOpenedByIdLoadsThatStoredApp() {
        // Prepares a downloaded notice bundle folder in the cache, so opening the app by id needs
        // no download.
        val dir = File(context.cacheDir, "notice-bundle").apply { mkdirs() }
        File(dir, "notice.android.bundle").writeText("// notice")
        AppVersionRepository.getInstance().store(context, app("notice-android", "notice", server.url("/bundles/notice.zip").toString()).apply {
            localBundleDir = dir.path
            downloaded = true
        })

        val activity = launch { AppReactActivity.startActivity(it, "notice-android") }.get()

        val root = reactRoot(activity)!!
        assertEquals(File(dir, "notice.android.bundle").path, bundleFile(root))
        assertEquals("notice", root.jsModuleName)
        assertEquals("notice-android", root.appProperties!!.getString("appId"))
        // A mini app opened by id shows the toolbar with the app name as its title, whereas the
        // home screen in the first test hides it.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.toolbar).visibility)
        assertEquals("notice", activity.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        assertFalse(requested.any { it.startsWith("/bundles/") })

        // Passing false as the third argument hides the toolbar, and an unknown id finishes the
        // screen at once.
        val hidden = launch { AppReactActivity.startActivity(it, "notice-android", false) }.get()
        assertEquals(View.GONE, hidden.findViewById<View>(R.id.toolbar).visibility)
        assertTrue(launch { AppReactActivity.startActivity(it, "missing") }.get().isFinishing)
    }

    @Test
    fun zipWithoutBundleFileEndsInErrorViewAfterRetries() {
        AppVersionRepository.getInstance().store(context, app("notice-android", "notice", server.url("/bundles/notice.zip").toString()))
        // The zip holds no notice.android.bundle, only a text file inside a folder, so extracting
        // it cannot yield the bundle.
        routes["/bundles/notice.zip"] = { MockResponse().setBody(zip("notice/readme.txt" to "no bundle")) }

        val activity = launch { AppReactActivity.startActivity(it, "notice-android") }.get()
        val dialog = waitFor { shown(0) }

        assertTrue(texts(dialog).contains(activity.getString(R.string.react_load_error)))
        // The toast text names the app whose bundle could not be copied.
        assertEquals("copy file fail: notice", ShadowToast.getTextOfLatestToast())
        assertNull(reactRoot(activity))
        assertFalse(dao().findById("notice-android")!!.downloaded)
        assertEquals(1, requested.count { it == "/bundles/notice.zip" })
    }

    @Test
    fun hotUpdateCheckGivesDialogPerStatus() {
        val v1 = app("notice-android", "notice", "assets://notice.android.bundle")
        AppVersionRepository.getInstance().store(context, v1)
        serveList(v1)
        val controller = launch { AppReactActivity.startActivity(it, "notice-android") }
        waitFor { requested.firstOrNull() } // the check on resume: no upgrade

        // Version 2 is marked as forced. The RxBus event with onAppMessage triggers a new check
        // without resuming the screen.
        serveList(app("notice-android", "notice", v1.bundleUrl, versionCode = 2, forced = true))
        RxBus.post(EventMessage(EventCode.onAppMessage))
        val forced = waitFor { shown(0) }
        assertTrue(texts(forced).contains(context.getString(R.string.react_hot_updates)))
        // A forced upgrade dialog has no negative button, unlike the optional one in the home
        // test.
        assertFalse(forced.hasActionButton(WhichButton.NEGATIVE))
        val first = controller.get()
        forced.getActionButton(WhichButton.POSITIVE).performClick()
        waitFor { controller.get().takeIf { it !== first } }
        // Index 2 is the third list fetch, made by the recreated screen.
        waitFor { requested.getOrNull(2) } // the reloaded screen's check: the new version is stored

        serveList(app("notice-android", "notice", v1.bundleUrl, versionCode = 2, status = "MAINTAINED", message = "維護中"))
        // Pausing and resuming runs the check again, and the MAINTAINED status gives a dialog
        // showing the entry's message.
        controller.pause().resume()
        assertTrue(texts(waitFor { shown(1) }).contains("維護中"))

        // With an empty list, a new screen shows a third dialog whose positive button finishes it.
        serveList()
        val offline = launch { AppReactActivity.startActivity(it, "notice-android") }.get()
        waitFor { shown(2) }.getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(offline.isFinishing)
        assertEquals(3, ShadowDialog.getShownDialogs().size) // no dialog when there is no upgrade
    }

    /**
     * Builds an ONLINE REACT entry with a minimum app version of 1. versionName is 1.0 plus the
     * code, e.g. 1.0.1 for code 1, which the first test expects in the props.
     */
    private fun app(
        id: String, name: String, bundleUrl: String, bundleName: String = name, versionCode: Int = 1,
        platform: String = "android", forced: Boolean = false, status: String = "ONLINE", message: String? = null,
    ) = AppVersion().also {
        it.id = id; it.appName = name; it.bundleUrl = bundleUrl; it.bundleName = bundleName; it.componentName = name
        it.versionCode = versionCode; it.versionName = "1.0.$versionCode"; it.type = "REACT"; it.platform = platform
        it.minimumRequiredAppVersion = 1; it.forcedUpgrade = forced; it.status = status; it.messageTc = message
    }

    /**
     * Serializes the entries as a JSON array. Every later request for /app/app.json gets that body
     * until the route is replaced.
     */
    private fun serveList(vararg apps: AppVersion) {
        val json = Gson().toJson(apps)
        routes["/app/app.json"] = { MockResponse().setBody(json) }
    }

    /**
     * Builds zip bytes in memory, with one stored text entry per pair.
     */
    private fun zip(vararg entries: Pair<String, String>): Buffer {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            entries.forEach { (name, text) -> zip.putNextEntry(ZipEntry(name)); zip.write(text.toByteArray()); zip.closeEntry() }
        }
        return Buffer().write(bytes.toByteArray())
    }

    /** Starts, from an activity as the app does, the activity of the intent the app's own start function builds. */
    private fun launch(start: (Context) -> Unit): ActivityController<Activity> {
        // The intent is read back from the caller's shadow, so any extras set by the start
        // function reach the built screen unchanged.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(caller)
        val intent = shadowOf(caller).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().also { controllers += it }
    }

    private fun dao() = AppDataBase.getDatabase(context).appVersionDao()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles the main looper, then polls value every 50 ms until it is non-null, failing the test
     * once millis have passed. The real sleeps let the server and background threads make
     * progress.
     */
    private fun <T : Any> waitFor(millis: Long = 5000, value: () -> T?): T {
        val end = System.currentTimeMillis() + millis
        while (true) {
            idle()
            value()?.let { return it }
            assertTrue("not reached in $millis ms", System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }

    /**
     * Returns null while fewer than index + 1 dialogs have been shown, which makes it usable
     * inside waitFor.
     */
    private fun shown(index: Int) = ShadowDialog.getShownDialogs().getOrNull(index) as MaterialDialog?

    private fun reactRoot(activity: Activity) = activity.findViewById<ViewGroup>(R.id.body_frame).getChildAt(0) as ReactRootView?

    private fun bundleFile(root: ReactRootView) = Shadow.extract<ShadowReactInstanceManager>(root.reactInstanceManager).bundleFile()

    /**
     * Collects the text of every TextView in the dialog window, depth first, so assertions can
     * find a message wherever the dialog places it.
     */
    private fun texts(dialog: MaterialDialog): List<String> = texts(dialog.window!!.decorView)

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
