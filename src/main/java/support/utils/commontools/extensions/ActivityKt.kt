/*
 * Extension helpers for activities, fragments and contexts: a double-back-press exit handler,
 * snackbar-style toasts shown through IToast on the host activity's binding, app-visibility events
 * from RxBus bound to a lifecycle, result-launcher helpers, and window tweaks. Fragment toasts go
 * through the parent IBaseActivity's binding, so they do nothing when the fragment has no view or
 * its host is not one. Each launcher helper writes its callback into a single field on the
 * activity and then launches, so a second launch overwrites the stored callback.
 */
package support.utils.commontools.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import android.view.WindowManager

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.afollestad.materialdialogs.MaterialDialog
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindUntilEvent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import support.utils.commontools.R
import support.utils.commontools.activity.ActivityLauncherResult
import support.utils.commontools.activity.IBaseActivity
import support.utils.commontools.bus.AppEvent
import support.utils.commontools.bus.RxBus
import support.utils.commontools.fragment.IBaseFragment
import support.utils.commontools.snacktoast.IToast

/**
 * A press more than delayMillis after the last recorded press calls onFirstBackPressed and records
 * its time; a press inside that window finishes the activity. Example with 2000: presses at 10000
 * and 11500 finish, but presses at 10000 and 12500 show the message twice. The callback is removed
 * with owner's lifecycle.
 */
fun AppCompatActivity.pressBackTwiceToExitApp(delayMillis: Long = 2000, owner: LifecycleOwner = this, onFirstBackPressed: () -> Unit) {
    onBackPressedDispatcher.addCallback(owner, object : OnBackPressedCallback(true) {
        private var lastBackTime = 0L

        override fun handleOnBackPressed() {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastBackTime > delayMillis) {
                // Show message on first back press
                onFirstBackPressed()
                // Update last back press time
                lastBackTime = currentTime
            } else {
                // Exit the activity on the second back press
                finish()
            }
        }
    })
}

val AppCompatActivity.LOG_TAG: String
    get() {
        return javaClass.simpleName
    }
val Fragment.LOG_TAG: String
    get() {
        return javaClass.simpleName
    }

fun <T : ViewBinding> IBaseActivity<T>.doOnPressBackTwiceToExitApp(toastText: Int, delayMillis: Long = 2000L, owner: LifecycleOwner = this) {
    pressBackTwiceToExitApp(
            delayMillis = delayMillis, owner = owner
    ) {
        showToast(getString(toastText))
    }
}

fun <T : ViewBinding> IBaseActivity<T>.showToast(text: String) {
    // The toast is launched on the main dispatcher through lifecycleScope, so callers on any
    // thread are safe to use it, and nothing shows once the activity is destroyed.
    lifecycleScope.launch(Dispatchers.Main) {
        IToast.with(binding).setMessage(text).setBackgroundResource(R.drawable.snack_bg).showWarning()
    }
}

fun <T : ViewBinding> IBaseFragment<T>.showToast(text: String) {
    // The view and activity checks come before requireActivity(), so it cannot throw for a
    // detached fragment.
    if (view != null && activity != null && requireActivity() is IBaseActivity<*>) {
        val activity = requireActivity() as IBaseActivity<*>
        activity.lifecycleScope.launch(Dispatchers.Main) {
            IToast.with(activity.binding).setMessage(text).setBackgroundResource(R.drawable.snack_bg).showWarning()
        }
    }
}

/**
 * The error toast is attached to the dialog's own view instead of an activity binding.
 */
fun MaterialDialog.showErrorToast(text: String) {
    IToast.with(view).setMessage(text).setBackgroundResource(R.drawable.snack_bg_error).showError()
}

/**
 * Unlike showToast, this does not switch to the main thread.
 */
fun <T : ViewBinding> IBaseActivity<T>.showErrorToast(text: String) {
    IToast.with(binding).setMessage(text).setBackgroundResource(R.drawable.snack_bg_error).showError()
}

fun <T : ViewBinding> IBaseFragment<T>.showErrorToast(text: String) {
    if (view != null && activity != null && requireActivity() is IBaseActivity<*>) {
        val activity = requireActivity() as IBaseActivity<*>
        IToast.with(activity.binding).setMessage(text).setBackgroundResource(R.drawable.snack_bg_error).showError()
    }
}

/**
 * Each AppEvent's isAppVisible is delivered on the main thread until the owner reaches ON_DESTROY.
 * The empty error handler swallows stream errors.
 */
fun LifecycleOwner.registerAppStatus(callback: (Boolean) -> Unit) {
    RxBus.toObservable(AppEvent::class.java)
            .bindUntilEvent(this, Lifecycle.Event.ON_DESTROY)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                callback(event.isAppVisible)
            }, { })
}

// Activity launcher
fun IBaseActivity<*>.startForActivityCompleteResult(intent: Intent, callback: (resultCode: Int, result: Intent?) -> Unit) {
    callbackLauncher = ActivityLauncherResult(callback)
    callbackResultLauncher.launch(intent)
}

fun IBaseActivity<*>.startForActivityResult(intent: Intent, callback: (result: Intent) -> Unit) {
    defaultLauncherCallback = ActivityResultCallback { result ->
        callback(result)
    }
    defaultLauncher.launch(intent)
}

inline fun <reified T : Activity> IBaseActivity<*>.startForActivityResult(
        vararg pairs: Pair<String, Any?>, noinline callback: (intent: Intent) -> Unit
) {
    // The pairs go into the extras through bundleOf, which throws for values a Bundle cannot hold.
    val intent = Intent(this, T::class.java).putExtras(bundleOf(*pairs))
    defaultLauncherCallback = ActivityResultCallback { result ->
        callback(result)
    }
    defaultLauncher.launch(intent)
}

fun Activity.clearFocus() {
    currentFocus?.clearFocus()
}

fun Context.openGoogleMaps(lat: Double, lon: Double) {
    try {
        // The geo URI both centres on and queries lat,lon. resolveActivity checks whether the maps
        // package can handle it before the web URL is tried.
        val uri = "geo:$lat,$lon?q=$lat,$lon".toUri()
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            setPackage("com.google.android.apps.maps")
        }

        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            // فتح الرابط في المتصفح إذا لم يكن تطبيق Google Maps مثبتًا
            val fallbackIntent = Intent(Intent.ACTION_VIEW,
                "https://maps.google.com/?q=$lat,$lon".toUri())
            // If nothing handles the web URL either, this throws ActivityNotFoundException, which
            // the catch absorbs.
            startActivity(fallbackIntent)
        }
    } catch (e: Exception) {
        // تجاهل الخطأ أو سجله إذا أردت
    }
}



/**
 * Content draws behind the status bar with a stable layout, and the window paints a transparent
 * bar.
 */
fun Activity.fullScreen() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.TRANSPARENT
}

fun Context.getIColor(id: Int) = ContextCompat.getColor(this, id)

/**
 * The !! turns a missing drawable into a NullPointerException instead of a null result.
 */
fun Context.getIDrawable(id: Int) = ContextCompat.getDrawable(this, id)!!

fun Activity.changeGrayTheme(isGray: Boolean) {
    val matrix = ColorMatrix()
    // Saturation 0 makes the whole decor view grayscale. For false the identity matrix is used,
    // but the software layer stays on.
    if (isGray) matrix.setSaturation(0F) else matrix.reset()
    val paint = Paint()
    paint.colorFilter = ColorMatrixColorFilter(matrix)
    window.decorView.setLayerType(View.LAYER_TYPE_SOFTWARE, paint)
}

val AppCompatActivity.context: AppCompatActivity get() = this
