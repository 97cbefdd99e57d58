/*
 * A ScrollView whose scrolling can be switched off at runtime through isScroll.
 */
package support.utils.commontools.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class NonScrollableScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ScrollView(context, attrs, defStyleAttr) {
    var isScroll = true
    /**
     * When isScroll is false, both methods return false without calling super, so the view neither
     * scrolls nor takes touches away from its children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return isScroll && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return isScroll && super.onTouchEvent(ev)
    }
}
