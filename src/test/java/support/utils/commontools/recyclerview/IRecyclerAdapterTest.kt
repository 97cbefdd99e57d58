/*
 * Checks the shared list classes. `IRecyclerAdapter` binds items and reports clicks by current
 * position. `IWrapRecyclerAdapter` wraps items in header and footer rows.
 * `GridDividerItemDecoration` spaces grid cells, and `NonScrollableScrollView` scrolls only when
 * allowed. Views are measured and laid out by hand to a fixed square size, so rows are bound and
 * offsets can be read without a screen. Touch sequences are dispatched event by event with the
 * main looper idled after each.
 */
package support.utils.commontools.recyclerview

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.utils.commontools.databinding.LayoutSuperRecyclerviewBinding

@RunWith(RobolectricTestRunner::class)
class IRecyclerAdapterTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Used only as the parent for holders created by hand in the wrapper test.
     */
    private val parent = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }

    /**
     * Fixes both dimensions at exactly `size` pixels, so the layout manager lays out and binds
     * rows as on screen.
     */
    private fun layout(view: View, size: Int) {
        view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, size, size)
    }

    /**
     * Reads the text a holder's binding shows, so bound rows can be compared as strings.
     */
    private fun text(holder: RecyclerView.ViewHolder) =
        (holder as IViewHolder<*>).binding.let { (it as LayoutSuperRecyclerviewBinding).iEmptyView.text.toString() }

    @Test
    fun iRecyclerAdapterInflatesItsBindingTypeAndBindsEachItem() {
        val clicked = mutableListOf<Int>()
        val adapter = object : IRecyclerAdapter<String, LayoutSuperRecyclerviewBinding>(context, mutableListOf("a", "b")) {
            override fun convert(binding: LayoutSuperRecyclerviewBinding, position: Int, item: String) {
                binding.iEmptyView.text = item
            }
        }
        adapter.setOnItemClickListener(object : IRecyclerAdapter.OnItemClickListener<LayoutSuperRecyclerviewBinding> {
            override fun onItemClick(holder: IViewHolder<LayoutSuperRecyclerviewBinding>, position: Int) {
                clicked += position
            }
        })
        // Appended after construction, so the list holds "a", "b", "c".
        adapter.addData(listOf("c"))

        // laid out in one row, as RecyclerView binds its rows
        val grid = RecyclerView(context).apply { layoutManager = GridLayoutManager(context, 3); this.adapter = adapter; layout(this, 300) }
        val holders = (0 until adapter.itemCount).map { grid.findViewHolderForAdapterPosition(it)!! }
        assertEquals(listOf("a", "b", "c"), holders.map(::text))
        holders[1].itemView.performClick()
        // a row inserted before it: the bound row reports where it is now
        adapter.addData(0, "z")
        holders[1].itemView.performClick()
        assertEquals(listOf(1, 2), clicked)
    }

    @Test
    fun iWrapRecyclerAdapterPlacesHeadersBeforeAndFootersAfterTheItems() {
        val adapter = object : IWrapRecyclerAdapter<String, LayoutSuperRecyclerviewBinding>(context, listOf("a", "b")) {
            override fun onBindViewItemHolder(binding: LayoutSuperRecyclerviewBinding, item: String, position: Int) {
                binding.iEmptyView.text = "$position:$item"
            }
        }
        val header = TextView(context)
        val footer = TextView(context)
        adapter.addHeaderView(header)
        adapter.addFooterView(footer)

        assertEquals(4, adapter.itemCount)
        // One header, two items and one footer make 4 rows. Each row is created for its view type
        // and bound the way `RecyclerView` would bind it.
        val holders = (0 until 4).map { adapter.createViewHolder(parent, adapter.getItemViewType(it)).also { h -> adapter.bindViewHolder(h, it) } }
        assertSame(header, (holders[0] as IWrapRecyclerAdapter.HeaderFootViewHolder).root.getChildAt(0))
        // Items sit at adapter positions 1 and 2, but `onBindViewItemHolder` receives 0 and 1,
        // their index in the item list.
        assertEquals(listOf("0:a", "1:b"), holders.subList(1, 3).map(::text))
        assertSame(footer, (holders[3] as IWrapRecyclerAdapter.HeaderFootViewHolder).root.getChildAt(0))

        adapter.items = emptyList()
        adapter.withHideFootNotifyDataSetChanged()
        // With no items left, this refresh hides the footer.
        assertEquals(View.GONE, footer.visibility)
    }

    @Test
    fun gridDividerItemDecorationSpacesColumnsAndRows() {
        val grid = RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 6
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(context).apply { layoutParams = RecyclerView.LayoutParams(-1, 10) }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            }
            layout(this, 300)
        }
        fun offsets(decoration: GridDividerItemDecoration) = (0 until 6).map { i ->
            Rect().also { decoration.getItemOffsets(it, grid.getChildAt(i), grid, RecyclerView.State()) }
        }

        // with edges: left, top, right, bottom per item, 3 columns, spacing 30
        assertEquals(
            listOf(Rect(30, 30, 10, 30), Rect(20, 30, 20, 30), Rect(10, 30, 30, 30), Rect(30, 0, 10, 30), Rect(20, 0, 20, 30), Rect(10, 0, 30, 30)),
            offsets(GridDividerItemDecoration(3, 30)),
        )
        // without edges: no space on the outer sides of the grid
        assertEquals(listOf(0 to 20, 10 to 10, 20 to 0, 0 to 20, 10 to 10, 20 to 0), offsets(GridDividerItemDecoration(3, 30, false)).map { it.left to it.right })
    }

    @Test
    fun nonScrollableScrollViewScrollsOnlyWhenAllowedAndLetsChildrenBeTapped() {
        var taps = 0
        val scroll = NonScrollableScrollView(context).apply {
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // The button spans the first 100 pixels and the spacer the next 1000. The content
                // is 1100 pixels in a 300-pixel view, so there is room to scroll.
                addView(Button(context).apply { setOnClickListener { taps++ } }, -1, 100)
                addView(View(context), -1, 1000)
            })
        }
        // Gives the scroll view a window by placing it in a started activity's content.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(FrameLayout(context).apply { addView(scroll, 300, 300) })
        layout(scroll, 300)
        fun touch(vararg ys: Int) = ys.forEachIndexed { i, y ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == ys.lastIndex) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            scroll.dispatchTouchEvent(MotionEvent.obtain(0, i * 10L, action, 150f, y.toFloat(), 0))
            shadowOf(Looper.getMainLooper()).idle()
        }

        scroll.isScroll = false
        // A press and release at y 50 hits the button: one tap.
        touch(50, 50)
        // This drag starts at y 250 on the spacer and moves 200 pixels up. With scrolling off it
        // must not move the view, and the button never gets the press, so taps stay at 1.
        touch(250, 200, 100, 50, 50)
        assertEquals(1, taps)
        assertEquals(0, scroll.scrollY)

        scroll.isScroll = true
        // The same drag scrolls the view once scrolling is allowed.
        touch(250, 200, 100, 50, 50)
        assertTrue(scroll.scrollY > 0)
    }
}
