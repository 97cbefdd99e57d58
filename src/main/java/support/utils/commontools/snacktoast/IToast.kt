/*
 * Shows a Snackbar-style message at the top, bottom or centre of the screen, anchored to a tagged
 * CoordinatorLayout overlay added to the given view's parent. A caller gets an instance from
 * with(), chains setMessage/setPosition/setBackgroundResource, then calls show() or a coloured
 * variant. show() finds or creates the overlay for the chosen position, builds the Snackbar
 * (coloured via a span when a message colour is set), styles its layout and shows it. The most
 * recent Snackbar is held weakly in the companion, so the static dismiss() can close it from
 * anywhere.
 */
package support.utils.commontools.snacktoast

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import support.utils.commontools.R
import support.utils.commontools.utils.MyLog

class IToast {
    private val view: View?
    private var position = Position.TOP
    /**
     * -1 means no drawable is set, and show() then falls back to backgroundColor.
     */
    private var backgroundResource = -1
    private var backgroundColor = 0
    private var message: CharSequence? = null
    /**
     * COLOR_DEFAULT serves as the "unset" marker, so the message stays plain text unless a show
     * variant assigns a colour.
     */
    private var messageColor = COLOR_DEFAULT
    private var duration = Snackbar.LENGTH_SHORT

    enum class Position {
        TOP, BOTTOM, CENTER
    }

    /**
     * Private, so instances come only from the companion's with() factories.
     */
    private constructor(view: View?) {
        this.view = view
    }

    fun show(): Snackbar {
        // Walks up from the view to its nearest ViewGroup ancestor, which hosts the overlays.
        val parent = view?.findParent()
        // Reuse the overlay layout if the parent already has one, otherwise create and attach it
        val targetView: View? = when (position) {
            // The tag lookup means each position's overlay is created once per parent and reused
            // afterwards.
            Position.TOP -> parent?.findViewWithTag<View>("topSnackBarCoordinatorLayout") ?: view?.let {
                CoordinatorLayout(it.context).apply {
                    tag = "topSnackBarCoordinatorLayout"
                    // Snackbar anchors to the bottom of its CoordinatorLayout, so rotating the
                    // overlay 180 degrees puts it at the top; show() later rotates the Snackbar's
                    // children back so the text reads upright.
                    rotation = 180f
                    elevation = 100f
                }.also { layout -> parent?.addView(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }.apply {
                    // Uses the same inset above and below; if the view has no resources, both
                    // paddings fall back to 0.
                    setPadding(0, getDimension(R.dimen.dp_55)?.toInt() ?: 0, 0, getDimension(R.dimen.dp_55)?.toInt() ?: 0)
                    // The overlay is WRAP_CONTENT wide, so centre gravity keeps it horizontally
                    // centred inside a FrameLayout parent.
                    if (layoutParams is FrameLayout.LayoutParams) {
                        (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
                    }
                }
            }
            Position.BOTTOM -> parent?.findViewWithTag<View>("bottomSnackBarCoordinatorLayout") ?: view?.let {
                CoordinatorLayout(it.context).apply {
                    tag = "bottomSnackBarCoordinatorLayout"
                    elevation = 100f
                }.also { layout -> parent?.addView(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }.apply {
                    setPadding(0, getDimension(R.dimen.dp_55)?.toInt() ?: 0, 0, getDimension(R.dimen.dp_55)?.toInt() ?: 0)
                    if (layoutParams is FrameLayout.LayoutParams) {
                        (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
                    }
                }
            }
            Position.CENTER -> parent?.findViewWithTag<View>("centerSnackBarCoordinatorLayout") ?: view?.let {
                CoordinatorLayout(it.context).apply {
                    tag = "centerSnackBarCoordinatorLayout"
                    elevation = 100f
                }.also { layout -> parent?.addView(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    MyLog.d("view?.height", parent?.height ?: 0)
                }.apply {
                    // Bottom padding of half the parent height lifts the Snackbar to mid-screen.
                    // For example, a height of 1600 gives padding 800. It is computed only when
                    // the overlay is first created, and a parent not yet laid out gives 0, leaving
                    // the Snackbar at the bottom.
                    setPadding(0, 0, 0, (parent?.height ?: 0) / 2)
                    if (layoutParams is FrameLayout.LayoutParams) {
                        (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
                    }
                }
            }
        }
        // A custom colour needs a ForegroundColorSpan over the whole text, because Snackbar.make
        // only takes the text.
        if (messageColor != COLOR_DEFAULT) {
            val spannableString = SpannableString(message)
            spannableString.setSpan(ForegroundColorSpan(messageColor), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The weak reference lets dismiss() reach this Snackbar without keeping it alive after
            // it is gone.
            mWeakSnackbar = WeakReference(targetView?.let { Snackbar.make(it, spannableString, duration) })
        } else {
            mWeakSnackbar = WeakReference(targetView?.let { Snackbar.make(it, message.toString(), duration) })
        }
        val snackbar = mWeakSnackbar?.get()
        val layout = snackbar?.view as Snackbar.SnackbarLayout
        // The top overlay is rotated, so rotate the content back
        when (position) {
            Position.TOP -> for (i in 0 until layout.childCount) {
                layout.getChildAt(i).rotation = 180f
            }
            else -> {}
        }
        // A drawable background takes precedence over a colour.
        if (backgroundResource != -1) {
            layout.setBackgroundResource(backgroundResource)
        } else if (backgroundColor != COLOR_DEFAULT) {
            layout.setBackgroundColor(backgroundColor)
        }
        snackbar!!.show()
        return snackbar
    }

    private fun View.findParent(): ViewGroup? {
        return when {
            parent is ViewGroup -> {
                parent as? ViewGroup
            }
            parent is View -> {
                (parent as View).findParent()
            }
            else -> {
                null
            }
        }
    }

    fun getResources(): Resources? {
        return view?.resources
    }

    fun getDimension(id: Int): Float? {
        return getResources()?.getDimension(id)
    }

    /**
     * The three coloured variants only preset the colours and discard show()'s return value. A
     * background resource set earlier still overrides their colour.
     */
    fun showSuccess() {
        backgroundColor = COLOR_SUCCESS
        messageColor = COLOR_MESSAGE
        show()
    }

    fun showWarning() {
        backgroundColor = COLOR_WARNING
        messageColor = COLOR_MESSAGE
        show()
    }

    fun showError() {
        backgroundColor = COLOR_ERROR
        messageColor = COLOR_MESSAGE
        show()
    }

    fun setBackgroundResource(bgResource: Int): IToast {
        backgroundResource = bgResource
        return this
    }

    fun setMessage(msg: CharSequence?): IToast {
        this.message = msg
        return this
    }

    fun setPosition(position: Position): IToast {
        this.position = position
        return this
    }

    companion object {
        /**
         * This field is shared by all instances, so it only ever tracks the last Snackbar shown.
         */
        private var mWeakSnackbar: WeakReference<Snackbar>? = null
        private const val COLOR_SUCCESS = -0xd44a00
        private const val COLOR_WARNING = -0x3f00
        private const val COLOR_MESSAGE = -0x1
        private const val COLOR_ERROR = -0x10000
        private const val COLOR_DEFAULT = -0x1000001

        /**
         * Dismiss the Snackbar
         */
        fun dismiss() {
            // Clears the reference after dismissing, so a second call does nothing.
            if (mWeakSnackbar != null && mWeakSnackbar?.get() != null) {
                val snackbar = mWeakSnackbar?.get()
                snackbar?.dismiss()
                mWeakSnackbar = null
            }
        }

        /**
         * Anchors to the binding's root view.
         */
        public fun with(view: ViewBinding): IToast {
            return IToast(view.root)
        }

        public fun with(view: View): IToast {
            return IToast(view)
        }
    }
}
