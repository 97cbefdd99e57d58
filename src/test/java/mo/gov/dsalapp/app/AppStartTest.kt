/*
 * Robolectric test of app start-up. It checks that the application object is a CustomApplication,
 * that the React packages are registered and that the database opens. It then checks that the
 * launcher activity, once fully set up, joins the activity stack, starts HomeReactActivity and
 * finishes itself.
 */
package mo.gov.dsalapp.app

import android.app.Activity
import com.facebook.react.shell.MainReactPackage
import mo.gov.dsalapp.app.application.CustomApplication
import mo.gov.dsalapp.data.db.AppDataBase
import mo.gov.dsalapp.react.AppReactPackage
import mo.gov.dsalapp.react.activity.HomeReactActivity
import mo.gov.dsalapp.react.manager.AppReactManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.utils.commontools.extensions.mApplication
import support.utils.commontools.manager.AppManager

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startRunsInitAndSplashOpensHome() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is CustomApplication)
        assertSame(app, mApplication)
        // The shell's main package and the app's own package must both be in the manager's list.
        val packages = AppReactManager.getInstance().reactPackageList
        assertTrue(packages.any { it is MainReactPackage } && packages.any { it is AppReactPackage })
        assertTrue(AppDataBase.getDatabase(app).openHelper.writableDatabase.isOpen)

        // Takes the launcher activity from the manifest through the launch intent instead of
        // naming a class, so the test follows whichever activity is declared as the entry point.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch)
            .setup().get()
        assertTrue(AppManager.getActivityStack().contains(splash))
        assertEquals(HomeReactActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
