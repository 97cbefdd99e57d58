package support.utils.commontools.recyclerview

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Every column gets the same total inset and so the same width; includeEdge also adds spacing on
 * the outer edges.
 */
class GridDividerItemDecoration @JvmOverloads constructor(
    var spanCount: Int,         // 列数
    var spacing: Int,           // 间距
    var includeEdge: Boolean = true
) : RecyclerView.ItemDecoration() {

    fun getValidPosition(parent: RecyclerView, view: View?): Int {
        return parent.getChildAdapterPosition(view!!)
    }

    /**
     * @param outRect Rect to receive the output.
     * @param view The child view to decorate 当前需要做间距的view
     * @param parent RecyclerView this ItemDecoration is decorating 这是指我们所设置间距的recyclerview
     * @param state The current state of RecyclerView.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = getValidPosition(parent, view)
        //当前view所在的列 = 这个item的position % 列数
        val column = position % spanCount
        if (includeEdge) {
            //左边距 = 间距 - 列数 * 间距 / 总列数
            outRect.left = spacing - column * spacing / spanCount
            //右边距 = （列数 + 1） * 间距 / 总列数
            outRect.right = (column + 1) * spacing / spanCount
            //如果是第一行的，顶部也需要设置一个间距，不然就没有了
            if (position < spanCount) {
                //顶部都需要设置一个间距
                outRect.top = spacing
            }
            //我们只需要设置底部间距即可
            outRect.bottom = spacing
        } else {
            //左边距 = 列数 * 间距 / 总列数
            outRect.left = column * spacing / spanCount
            //右边距 = 间距 - （列数 + 1） * 间距 / 总列数
            outRect.right = spacing - (column + 1) * spacing / spanCount
            //不包含边框的话，只需要把顶部设置为间距即可
            outRect.top = spacing
        }
    }

}
