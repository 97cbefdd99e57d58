/*
 * Adapts items to a RecyclerView with header views before them and footer views after them, all in
 * one position space: headers take 0 to H-1, items H to H+N-1 and footers the rest.
 * getItemViewType sorts positions into the three ranges, and onBindViewHolder either binds an item
 * or moves a header or footer view into a shared frame holder.
 */
package support.utils.commontools.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import java.lang.reflect.ParameterizedType

import support.utils.commontools.extensions.hide
import support.utils.commontools.extensions.show

//支持头部和尾部View的RecyclerView Adapter
abstract class IWrapRecyclerAdapter<T, VB : ViewBinding>(val context: Context?, items: List<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val mHeaders: MutableList<View> = ArrayList() // 头部View的集合
    val mFooters: MutableList<View> = ArrayList() // 尾部View的集合
    var items = items

    override fun getItemCount(): Int {
        return mHeaders.size + items.size + mFooters.size
    }

    open fun validHeader(position: Int): Boolean {
        return position < mHeaders.size
    }

    /**
     * Headers are checked first, and anything between the header and footer ranges counts as an
     * item.
     */
    override fun getItemViewType(position: Int): Int {
        val type: Int = if (validHeader(position)) {
            viewTypeHeader
        } else if (validFooter(position)) {
            viewTypeFooter
        } else {
            viewTypeItem
        }
        return type
    }

    open fun validFooter(position: Int): Boolean {
        return position >= mHeaders.size + items.size
    }

    open fun addHeaderView(header: View) {
        if (mHeaders.contains(header)) {
        } else {
            mHeaders.add(header)
            // The new header is the last header, so with one header already present it is inserted
            // at position 1.
            notifyItemInserted(mHeaders.size - 1)
        }
    }

    open fun removeHeaderView(header: View) {
        if (mHeaders.contains(header)) {
            notifyItemRemoved(mHeaders.indexOf(header))
            mHeaders.remove(header)
        }
    }

    open fun addFooterView(footer: View?) {
        if (mFooters.contains(footer)) {
        } else {
            mFooters.add(footer!!)
            // With 2 headers and 5 items, adding a first footer inserts at 2+5+1-1 = 7.
            notifyItemInserted(mHeaders.size + items.size + mFooters.size - 1)
        }
    }

    open fun hideFooters() {
        if (mFooters.size > 0) {
            for (v in mFooters) {
                v.hide()
            }
        }
    }

    open fun showFooters() {
        if (mFooters.size > 0) {
            for (v in mFooters) {
                v.show()
            }
        }
    }

    open fun removeFooterView(footer: View?) {
        if (mFooters.contains(footer)) {
            notifyItemRemoved(mHeaders.size + items.size + mFooters.indexOf(footer))
            mFooters.remove(footer)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder = if (viewType == viewTypeItem) {
            onCreateItemViewHolder(parent, viewType)
        } else {
            // Headers and footers share one holder type that wraps an empty frame. The real view
            // is put in at bind time, so any such holder can show any header or footer.
            val headFootView = FrameLayout(parent.context)
            headFootView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            HeaderFootViewHolder(headFootView)
        }
        return viewHolder
    }

    /**
     * The subclass must extend this class with concrete type arguments. Argument 1, the binding
     * class, supplies the static inflate method.
     */
    private fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): IViewHolder<VB> {
        val parameterizedType = javaClass.genericSuperclass as ParameterizedType
        val aClass = parameterizedType.actualTypeArguments[1] as Class<*>
        val method = aClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        @Suppress("UNCHECKED_CAST")
        return IViewHolder(method.invoke(null, LayoutInflater.from(context), parent, false) as VB)
    }

    abstract fun onBindViewItemHolder(binding: VB, item: T, position: Int)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (validHeader(position) || validFooter(position)) {
            // The footer index subtracts the header and item counts: with 2 headers and 5 items,
            // position 7 is footer 0.
            val v: View = if (validHeader(position))
                mHeaders[position]
            else
                mFooters[position - items.size - mHeaders.size]
            val viewHolder = holder as HeaderFootViewHolder
            val parent = v.parent

            // A view can have only one parent, and a recycled holder may have held this view
            // before, so it is detached from any old parent first.
            if (parent != null)
                (parent as ViewGroup).removeView(v)

            viewHolder.root.removeAllViews()
            viewHolder.root.addView(v)
        } else {
            // Both the item index and the position passed to the subclass are shifted down by the
            // header count.
            onBindViewItemHolder((holder as IViewHolder<VB>).binding, items[position - mHeaders.size], position - mHeaders.size)
        }
    }

    //只标记 footViews
    fun withHideFootNotifyDataSetChanged() {
        // Footers are hidden while the list is empty and shown otherwise, and then every row is
        // rebound.
        if (items.size == 0) {
            hideFooters()
        } else {
            showFooters()
        }
        notifyDataSetChanged()
    }

    class HeaderFootViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        val root: FrameLayout = root as FrameLayout
    }

    companion object {
        private const val viewTypeHeader = 10001
        private const val viewTypeFooter = 10002
        private const val viewTypeItem = 10003
    }
}
