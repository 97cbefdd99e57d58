/*
 * Robolectric test that the developer screen, started through its own start function, mounts a
 * ReactRootView for the dsalapp module and starts the instance manager on the assets index bundle.
 */
package mo.gov.dsalapp.react.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.facebook.react.ReactRootView
import mo.gov.dsalapp.host.ShadowReactInstanceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow

@RunWith(RobolectricTestRunner::class)
class DeveloperReactActivityTest {
    /**
     * Searches the view tree depth first and returns the first ReactRootView found, or null.
     */
    private fun reactRoot(view: View): ReactRootView? = when (view) {
        is ReactRootView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { reactRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun startsDsalappFromTheAppsAssetsBundle() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeveloperReactActivity.startActivity(caller)
        // The intent fired by the start function is replayed into DeveloperReactActivity, so any
        // extras it sets apply.
        val intent = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(DeveloperReactActivity::class.java, intent).setup().get()
        val root = reactRoot(activity.window.decorView)!!
        assertEquals("dsalapp", root.jsModuleName)
        val manager = Shadow.extract<ShadowReactInstanceManager>(root.reactInstanceManager)
        assertTrue(manager.started)
        assertEquals("assets://index.android.bundle", manager.bundleFile())
    }
}
