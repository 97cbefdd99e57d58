/*
 * Checks that choosing a language stores it, restarts the given screen and makes new screens load
 * that language's strings. `forgetLanguage` clears the stored language and restores the default
 * locale before and after each test, so neither leaks into other tests.
 */
package support.utils.commontools.extensions

import androidx.appcompat.app.AppCompatActivity
import java.util.Locale
import mo.gov.dsalapp.R
import mo.gov.dsalapp.app.activity.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.utils.commontools.utils.RxDataStoreUtils.removeData

@RunWith(RobolectricTestRunner::class)
class LangKtTest {
    private val systemLocale = Locale.getDefault()

    @Before
    @After
    fun forgetLanguage() {
        // `blockingGet` waits until the stored language is really removed.
        langCache.removeData(LANG_KEY).blockingGet()
        Locale.setDefault(systemLocale)
    }

    @Test
    fun saveChangeLangStoresTheLanguageRestartsAndNewScreensUseIt() {
        // With no stored language and a US default locale, screens load the default strings.
        Locale.setDefault(Locale.US)
        val running = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        assertEquals("OK", Robolectric.buildActivity(SplashActivity::class.java).setup().get().getString(R.string.confirm))

        // Called on a screen that is not the target, to show the running screen is finished and
        // the given class is started.
        running.saveChangeLang(Lang.zh_TW, SplashActivity::class.java)

        assertTrue(running.isFinishing)
        assertEquals(SplashActivity::class.java.name, shadowOf(running).nextStartedActivity.component!!.className)
        assertEquals(Lang.zh_TW, running.getLanguageEnmus())
        // A newly built screen now gets the `zh_TW` string for the same resource.
        assertEquals("確定", Robolectric.buildActivity(SplashActivity::class.java).setup().get().getString(R.string.confirm))
    }
}
