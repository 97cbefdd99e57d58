/*
 * Checks the activity stack in `AppManager`, which screens join on creation and leave on
 * destruction. The stack is cleared before the test, because it outlives single screens. The test
 * adds two screens and looks them up by order and by class. It then finishes one by class and
 * finally exits the app.
 */
package support.utils.commontools.manager

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppManagerTest {
    @Before
    fun emptyStack() = AppManager.getActivityStack().clear()

    @Test
    fun screensJoinAndLeaveTheStackInOrder() {
        // `setup()` creates the screen, which puts it on the stack; the order of creation is the
        // stack order.
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val second = Robolectric.buildActivity(AppCompatActivity::class.java).setup()

        assertEquals(listOf(first.get(), second.get()), AppManager.getActivityStack().toList())
        assertSame(second.get(), AppManager.currentActivity())
        // `second` is also an `Activity`, yet the lookup returns `first`, the earlier screen, not
        // the newest match.
        assertSame(first.get(), AppManager.getActivity(Activity::class.java))

        AppManager.finishActivity(AppCompatActivity::class.java)
        assertTrue(second.get().isFinishing)
        // Finishing alone is only checked through `isFinishing`. The stack is checked after
        // `destroy`, when the screen has left it.
        second.destroy()
        assertEquals(listOf(first.get()), AppManager.getActivityStack().toList())

        AppManager.doAppExit()
        assertTrue(first.get().isFinishing)
        assertTrue(AppManager.getActivityStack().isEmpty())
        // With the stack empty, `currentActivity` gives `null` instead of throwing.
        assertNull(AppManager.currentActivity())
    }
}
