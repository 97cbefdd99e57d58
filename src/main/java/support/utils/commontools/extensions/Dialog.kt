/*
 * Ties a MaterialDialog to a lifecycle by registering a DialogLifecycleObserver that holds the
 * dialog's dismiss.
 */
package support.utils.commontools.extensions

import androidx.lifecycle.LifecycleOwner

import com.afollestad.materialdialogs.MaterialDialog

import support.utils.commontools.dialog.DialogLifecycleObserver

/**
 * 将对话框绑定到 owner 的生命周期；未传 owner 时使用 windowContext
 */
fun MaterialDialog.lifecycleOwner(owner: LifecycleOwner? = null): MaterialDialog {
    // Throws IllegalStateException before adding the observer when no owner is passed and
    // windowContext is not a LifecycleOwner.
    val observer = DialogLifecycleObserver(::dismiss)
    (owner ?: windowContext as? LifecycleOwner
    ?: throw IllegalStateException("$windowContext is not a LifecycleOwner."))
        .lifecycle
        .addObserver(observer)
    // Returns the dialog so the call can be chained.
    return this
}
