package mo.gov.dsalapp.host

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.react.ReactRootView
import java.nio.file.Paths
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Starts the DSAL app the way Android starts it, under Robolectric (the Android host): the
 * Application and the manifest's content providers, then the launcher activity and each screen it
 * opens, against the DSAL server replacement serving stubs/server. Prints what a user would see.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    companion object {
        private lateinit var server: DsalServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = DsalServer(Paths.get("..", "stubs", "server").toAbsolutePath().normalize())
            System.setProperty("dsal.api.base", server.base)
            println("DSAL server replacement at ${server.base}")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application started: ${app.javaClass.name}")
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            repeat(40) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(100)
            }
            println("Screen: ${type.simpleName}${if (activity.isFinishing) " (finished)" else " (in front)"}")
            findReactRoot(activity.window.decorView)?.let {
                val manager = Shadow.extract<ShadowReactInstanceManager>(it.reactInstanceManager)
                println("  handed to React Native: bundle ${manager.bundleFile()}, component ${it.jsModuleName}, properties ${it.appProperties}")
            }
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { println("  dialog: ${texts(it.window!!.decorView)}") }
            ShadowToast.getTextOfLatestToast()?.let { println("  toast: $it") }
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun findReactRoot(view: View): ReactRootView? = when (view) {
        is ReactRootView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findReactRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun texts(view: View): List<CharSequence> = when (view) {
        is TextView -> listOfNotNull(view.text?.takeIf { it.isNotEmpty() })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
