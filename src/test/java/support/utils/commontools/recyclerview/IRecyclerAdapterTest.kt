package support.utils.commontools.recyclerview

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.utils.commontools.databinding.LayoutSuperRecyclerviewBinding

@RunWith(RobolectricTestRunner::class)
class IRecyclerAdapterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val parent = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }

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
        adapter.addData(listOf("c"))

        val holders = (0 until adapter.itemCount).map { adapter.createViewHolder(parent, 0).also { h -> adapter.bindViewHolder(h, it) } }
        assertEquals(listOf("a", "b", "c"), holders.map(::text))
        holders[1].itemView.performClick()
        assertEquals(listOf(1), clicked)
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
        val holders = (0 until 4).map { adapter.createViewHolder(parent, adapter.getItemViewType(it)).also { h -> adapter.bindViewHolder(h, it) } }
        assertSame(header, (holders[0] as IWrapRecyclerAdapter.HeaderFootViewHolder).root.getChildAt(0))
        assertEquals(listOf("0:a", "1:b"), holders.subList(1, 3).map(::text))
        assertSame(footer, (holders[3] as IWrapRecyclerAdapter.HeaderFootViewHolder).root.getChildAt(0))

        adapter.items = emptyList()
        adapter.withHideFootNotifyDataSetChanged()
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
            measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
            layout(0, 0, 300, 300)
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
}
