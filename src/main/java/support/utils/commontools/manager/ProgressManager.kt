/*
 * Creates a non-cancelable loading dialog with a custom layout, tied to the activity as its
 * lifecycle owner. The dialog is built on first access, and hideLoading counts as a first access.
 * The dialog and the activity are each held through a weak reference. showLoading shows the dialog
 * only while both references are alive, and hideLoading dismisses it if it still exists.
 */
package support.utils.commontools.manager

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView

import java.lang.ref.WeakReference

import support.utils.commontools.R
import support.utils.commontools.dialog.IMaterDialog
import support.utils.commontools.dialog.IProgress
import support.utils.commontools.extensions.lifecycleOwner

class ProgressManager(context: AppCompatActivity) : IProgress, DefaultLifecycleObserver {
    private val progress = lazy {
        val dialog: MaterialDialog = IMaterDialog.buildMaterDialog(context)
        dialog.customView(R.layout.dialog_loading)
        dialog.cornerRadius(res = R.dimen.dp_8)
        dialog.maxWidth(res = R.dimen.dp_100)
        dialog.lifecycleOwner(context)
        dialog.cancelable(false)
        dialog.cancelOnTouchOutside(false)
        // Only a weak reference is kept. Once the dialog is collected, the fixed lazy value keeps
        // returning null and no new dialog is built.
        WeakReference(dialog)
    }
    private val activity = lazy { WeakReference(context) }

    override fun showLoading() {
        // Both referents must still be alive, since IMaterDialog.showLoading needs the dialog and
        // the activity.
        if (progress.value.get() != null && activity.value.get() != null) {
            IMaterDialog.showLoading(progress.value.get()!!, activity.value.get()!!)
        }
    }


    override fun hideLoading() {
        progress.value.get()?.dismiss()
    }
}
