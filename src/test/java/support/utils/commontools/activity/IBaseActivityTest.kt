/*
 * Checks the shared base screen and fragment classes through real app screens and small test
 * subclasses. `SplashActivity` shows that the base inflates the view binding named by its generic
 * type and sets it as content. `TitledActivity` shows the toolbar title and back button taken from
 * `ActivityConfig`, and the loading dialog. `DataFragment` records each `initData` call to show it
 * runs once, after its binding exists.
 */
package support.utils.commontools.activity

import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import mo.gov.dsalapp.app.activity.SplashActivity
import mo.gov.dsalapp.databinding.ActivityReactBaseBinding
import mo.gov.dsalapp.databinding.ActivitySplashBinding
import mo.gov.dsalapp.react.activity.HomeReactActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.utils.commontools.fragment.IBaseFragment

@RunWith(RobolectricTestRunner::class)
class IBaseActivityTest {
    // No app activity sets an ActivityConfig: a screen with the app's toolbar that does
    class TitledActivity : IBaseActivity<ActivityReactBaseBinding>() {
        /**
         * The base class reads this config to fill the toolbar title and to make the back button
         * finish the screen.
         */
        override fun getActivityConfig() = ActivityConfig().apply { title = "Mini app" }
    }

    class DataFragment : IBaseFragment<ActivitySplashBinding>() {
        /**
         * Each `initData` call appends the binding it saw. A repeated call or a missing binding
         * would show in the list.
         */
        val dataBindings = mutableListOf<ActivitySplashBinding>()
        override fun initView() {}
        override fun initData() { dataBindings += binding }
    }

    @Test
    fun splashActivityInflatesTheBindingOfItsGenericType() {
        val app = RuntimeEnvironment.getApplication()
        // Started with the launcher intent, as the system opens the app.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()

        assertTrue(splash.binding is ActivitySplashBinding)
        // The inflated binding's root must be the first child of the content frame, i.e. the
        // screen's whole content.
        assertSame(splash.binding.root, splash.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // Splash hands over to the home screen and finishes itself.
        assertEquals(HomeReactActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun titleAndBackButtonComeFromActivityConfig() {
        val activity = Robolectric.buildActivity(TitledActivity::class.java).setup().get()
        val toolbar = activity.binding.toolbar

        assertEquals("Mini app", toolbar.tvToolbarTitle.text.toString())
        assertFalse(activity.isFinishing)
        toolbar.btnBack.performClick()
        // The click's effect is only checked after the main looper runs queued work.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun showLoadingShowsTheLoadingDialogAndHideLoadingDismissesIt() {
        val activity = Robolectric.buildActivity(TitledActivity::class.java).setup().get()

        activity.showLoading()
        shadowOf(Looper.getMainLooper()).idle()
        // The latest shown dialog is taken to be the loading dialog, since nothing else on this
        // screen opens one.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        activity.hideLoading()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun fragmentInitDataRunsOnceWithItsBinding() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = DataFragment()
        // `commitNow` runs the fragment's lifecycle at once, so `initData` has already run when
        // the list is checked.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        assertEquals(listOf(fragment.binding), fragment.dataBindings)
    }
}
