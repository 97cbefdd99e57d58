/*
 * Checks that FontScaleUtils.setAppFontSize stores the chosen mode in appFontMode. An activity
 * already open and one created afterwards both end with font scale 1.15 for LARGE, and
 * getScaleMode answers null for an unknown name.
 */
package support.utils.commontools.theme

import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.utils.commontools.manager.AppManager

@RunWith(RobolectricTestRunner::class)
class FontScaleUtilsTest {
    /**
     * AppManager's activity stack is reached statically and shared across tests, so it is emptied
     * before the test runs.
     */
    @Before
    fun emptyStack() = AppManager.getActivityStack().clear()

    @Test
    fun setAppFontSizeSavesTheModeAndScreensUseIt() {
        val open = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        assertEquals(FontScaleMode.NORMAL, FontScaleUtils.appFontMode)

        FontScaleUtils.setAppFontSize(FontScaleUtils.getScaleMode("LARGE")!!)

        assertEquals(FontScaleMode.LARGE, FontScaleUtils.appFontMode)
        assertEquals(1.15f, open.resources.configuration.fontScale, 0f)
        assertEquals(1.15f, Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().resources.configuration.fontScale, 0f)
        assertNull(FontScaleUtils.getScaleMode("HUGE"))
    }
}
