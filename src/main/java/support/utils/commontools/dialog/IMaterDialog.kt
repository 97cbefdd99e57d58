/*
 * Builds and shows material-dialogs prompts from one factory whose dialogs do not close on an
 * outside touch. The confirm and permission methods each build a fresh dialog, set the message,
 * buttons and optional title, and show it at once. Only the permission prompt returns its dialog,
 * so a caller can keep and dismiss it later.
 */
package support.utils.commontools.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.afollestad.materialdialogs.MaterialDialog
import support.utils.commontools.R

object IMaterDialog {

    /**
     * Shows the given dialog immediately and does not build or configure it.
     */
    fun showLoading(dialog: MaterialDialog, lifecycleOwner: LifecycleOwner) {
        dialog.show()
    }

    /**
     * Outside taps are ignored, so the user must close the dialog through a button or by code.
     */
    fun buildMaterDialog(context: Context): MaterialDialog {
        return MaterialDialog(context).cancelOnTouchOutside(false)
    }

    //<editor-fold desc="显示确认弹窗">
    /**
     * 显示确认弹窗
     * @param message 弹窗内容
     * @param hasNegative 是否需要取消按钮,默认有取消按钮
     */
    fun showConfirmDialog(
        context: Context,
        message: String,
        hasNegative: Boolean = true,
        click: (MaterialDialog) -> Unit
    ) {
        buildMaterDialog(context).apply {
            message(text = message).positiveButton(R.string.confirm, click = click)
            // With the default true, the dialog has both buttons, while false leaves a single
            // confirm button.
            if (hasNegative)
                negativeButton(R.string.cancel)
        }.show()
    }

    /**
     * 显示确认弹窗
     * @param message 弹窗内容
     */
    fun showConfirmDialog(
        context: Context,
        message: String
    ) {
        buildMaterDialog(context).apply {
            // The confirm button only closes the dialog, so the prompt just informs and triggers
            // no action.
            message(text = message).positiveButton(R.string.confirm, click = { it.dismiss() })
        }.show()
    }

    /**
     * 显示确认弹窗由标题
     * @param message 弹窗内容
     * @param title 弹窗标题
     * @param click 确认按钮点击回调
     */
    fun showConfirmDialog(
        context: Context,
        message: String,
        title: String,
        click: MaterialDialog.() -> Unit
    ) {
        // Unlike the other overloads, this one also shows a title and always adds a cancel button.
        buildMaterDialog(context).apply {
            message(text = message)
            title(text = title)
            positiveButton(R.string.confirm, click = click)
            negativeButton(R.string.cancel)
        }.show()
    }

    //</editor-fold>

    //<editor-fold desc="显示权限提示">
    fun showPermissionSettings(context: AppCompatActivity, message: Int): MaterialDialog {
        // The dialog is returned already shown.
        return buildMaterDialog(context).apply {
            title(support.utils.commontools.R.string.permissions_tips)
            message(res = message)
            // Confirming opens this app's own details page in system settings through a package
            // URI built from the activity's package name.
            positiveButton(support.utils.commontools.R.string.confirm, click = {
                context.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
                        Uri.fromParts(
                            "package",
                            context.packageName,
                            null
                        )
                    )
                )
            })
            negativeButton(support.utils.commontools.R.string.cancel, click = { dialog -> dialog.dismiss() })
        }.apply { show() }
    }
    //</editor-fold>

}
