/*
 * Checks under Robolectric that IToast.with(view).setMessage(...).show() gives a shown Snackbar
 * carrying the given text. Its container is the view tagged topSnackBarCoordinatorLayout, found
 * under the view's parent. That container is rotated 180 degrees, while the container of a toast
 * shown with Position.BOTTOM keeps rotation 0.
 */
package support.utils.commontools.snacktoast

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IToastTest {
    @Test
    fun showPutsASnackbarWithTheMessageOverTheView() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = FrameLayout(activity).also(activity::setContentView)

        val snackbar = IToast.with(view).setMessage("Saved").show()
        // Idling the main looper runs what show queued there, so isShown and the view tree are
        // checked only after that work has run.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(snackbar.isShown)
        assertEquals("Saved", snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        assertSame((view.parent as ViewGroup).findViewWithTag("topSnackBarCoordinatorLayout"), snackbar.view.parent)

        // the top overlay is turned over; a bottom toast in the same parent is not
        val top = snackbar.view.parent as View
        val bottom = IToast.with(view).setMessage("Sent").setPosition(IToast.Position.BOTTOM).show()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(180f, top.rotation)
        assertEquals(0f, (bottom.view.parent as View).rotation)
    }
}
