/*
 * Shows a confirm dialog on a bare activity and checks its buttons. The positive button runs the
 * given action once and closes the dialog. The boolean argument decides whether a negative button
 * exists.
 */
package support.utils.commontools.dialog

import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.actions.hasActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class IMaterDialogTest {
    @Test
    fun confirmRunsItsClickAndCancelIsOnlyThereWhenAsked() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var clicks = 0

        // With `true`, the dialog has a negative button. The lambda counts positive clicks.
        IMaterDialog.showConfirmDialog(activity, "Reload?", true) { clicks++ }
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialog.isShowing)
        assertTrue(dialog.hasActionButton(WhichButton.NEGATIVE))
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals(1, clicks)
        // One click ran the action once and also dismissed the dialog.
        assertFalse(dialog.isShowing)

        IMaterDialog.showConfirmDialog(activity, "Reload?", false) { clicks++ }
        // With `false`, no negative button is added.
        assertFalse((ShadowDialog.getLatestDialog() as MaterialDialog).hasActionButton(WhichButton.NEGATIVE))
    }
}
