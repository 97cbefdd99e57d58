/*
 * Binds a mutable list to rows built from a ViewBinding type, leaving only the filling of each row
 * to subclasses through convert. Rows are inflated by reflection on the subclass's generic
 * superclass. Each add, remove or change method edits items and then sends the matching notify
 * call, so the positions RecyclerView holds stay in step with the list.
 */
package support.utils.commontools.recyclerview

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.IntRange
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import java.lang.reflect.ParameterizedType

abstract class IRecyclerAdapter<T, VB : ViewBinding>(val context: Context?, data: MutableList<T>) : RecyclerView.Adapter<IViewHolder<VB>>() {
    var items: MutableList<T> = data
    private val dataSize: Int
        get() = items.size
    private val validStart: Int
        get() = items.size

    abstract fun convert(binding: VB, position: Int, item: T)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IViewHolder<VB> {
        // This works only when the runtime class directly extends this one with concrete type
        // arguments. Argument index 1 is VB, whose static inflate(LayoutInflater, ViewGroup,
        // boolean) is invoked with attachToParent false so that RecyclerView adds the row itself.
        val parameterizedType = javaClass.genericSuperclass as ParameterizedType
        val aClass = parameterizedType.actualTypeArguments[1] as Class<*>
        val method = aClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        @Suppress("UNCHECKED_CAST")
        return IViewHolder(method.invoke(null, LayoutInflater.from(context), parent, false) as VB)
    }

    override fun onBindViewHolder(holder: IViewHolder<VB>, position: Int) {
        val item = getItem(position)
        item?.let { convert(holder.binding, position, it) }
        // Listeners are wired at bind time, so a listener set after rows are bound reaches only
        // rows bound later. The position reported is bindingAdapterPosition at the moment of the
        // click, not the position at bind time.
        mOnItemClickListener?.run {
            //设置点击事件
            holder.itemView.setOnClickListener { mOnItemClickListener!!.onItemClick(holder, holder.bindingAdapterPosition) }
        }
        mOnLongClickListener?.run {
            holder.itemView.setOnLongClickListener {
                mOnLongClickListener!!.onItemLongClick(holder, holder.bindingAdapterPosition)
                true
            }
        }
    }


    /**
     * Returns null past the end instead of throwing, so onBindViewHolder skips convert for such
     * positions.
     */
    fun getItem(@IntRange(from = 0) position: Int): T? {
        return if (dataSize > position)
            items[position] else null
    }

    override fun getItemCount(): Int {
        return items.size
    }

    //单个数据变化刷新
    open fun onItemChanged(obj: T) {
        val index = items.indexOf(obj)
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    open fun onItemChanged(index: Int) {
        if (index >= 0) {
            notifyItemChanged(index)
        }
    }

    fun addData(@IntRange(from = 0) position: Int, item: T) {
        // A position past the end appends: with 4 items, position 10 inserts at index 4.
        val index: Int = if (position <= dataSize) position else validStart
        items.add(index, item)
        notifyItemInserted(index)
    }

    /**
     * 移除数据
     * @param position
     */
    fun removeData(@IntRange(from = 0) position: Int) {
        if (position >= dataSize) {
            return
        }
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * 添加数据
     * @param items
     */
    fun addData(items: List<T>) {
        val oldSize = this.items.size
        this.items.addAll(items)
        // Here items is the argument, so with 5 old items and 3 new ones the notified range starts
        // at 5 with a count of 3.
        notifyItemRangeInserted(oldSize, items.size)
    }

    fun clearData() {
        items.clear()
        notifyDataSetChanged()
    }

    fun notifyDataWithClearFocus() {
        clearFocus()
        notifyDataSetChanged()
    }

    /**
     * Only an Activity context can report the focused view; any other context leaves focus as it
     * is.
     */
    open fun clearFocus() {
        if (context is Activity) {
            val focus = context.currentFocus
            if (focus != null) {
                focus.clearFocus()
            }
        }
    }

    interface OnItemClickListener<VB : ViewBinding> {
        fun onItemClick(holder: IViewHolder<VB>, position: Int)
    }

    private var mOnItemClickListener: OnItemClickListener<VB>? = null

    /**
     * Sets the listener for when adapter items are clicked.
     *
     * @param listener The listener to use for callbacks
     */
    fun setOnItemClickListener(listener: OnItemClickListener<VB>) {
        this.mOnItemClickListener = listener
    }


    interface OnItemLongClickListener<VB : ViewBinding> {
        fun onItemLongClick(holder: IViewHolder<VB>, position: Int)
    }

    private var mOnLongClickListener: OnItemLongClickListener<VB>? = null

    fun setOnItemLongClickListener(listener: OnItemLongClickListener<VB>) {
        this.mOnLongClickListener = listener
    }
}
