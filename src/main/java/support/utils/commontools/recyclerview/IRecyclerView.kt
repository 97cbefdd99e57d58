/*
 * Wraps an inflated layout holding a RecyclerView, a progress view and an empty view. Adapter and
 * layout manager access is forwarded to that RecyclerView, and the show methods switch which
 * single child is visible.
 */
package support.utils.commontools.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import support.utils.commontools.R
import support.utils.commontools.databinding.LayoutSuperRecyclerviewBinding

class IRecyclerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * attachToParent is true, so the layout's views become children of this FrameLayout as soon as
     * the binding is built.
     */
    val binding = LayoutSuperRecyclerviewBinding.inflate(LayoutInflater.from(context), this, true)


    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

    private fun initView() {

    }

    fun getAdapter(): RecyclerView.Adapter<*>? {
        return binding.iRecyclerView.adapter
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        binding.iRecyclerView.adapter = adapter
    }

    fun getLayoutManager(): RecyclerView.LayoutManager? {
        return binding.iRecyclerView.layoutManager
    }


    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager?) {
        binding.iRecyclerView.layoutManager = layoutManager
    }


    /**
     * Each show method walks every direct child of the binding root, keeps only the child with the
     * matching id VISIBLE and sets all the others to GONE.
     */
    fun showProgress() {
        for (i in 0 until binding.root.childCount) {
            binding.root.getChildAt(i).visibility = if (binding.root.getChildAt(i).id == R.id.iShowProgress) VISIBLE else GONE
        }
    }

    fun showEmptyView() {
        for (i in 0 until binding.root.childCount) {
            binding.root.getChildAt(i).visibility = if (binding.root.getChildAt(i).id == R.id.iEmptyView) VISIBLE else GONE
        }
    }

    fun showListView() {
        for (i in 0 until binding.root.childCount) {
            binding.root.getChildAt(i).visibility = if (binding.root.getChildAt(i).id == R.id.iRecyclerView) VISIBLE else GONE
        }
    }

    /**
     * With no adapter set nothing changes. Otherwise the list is shown when there is at least one
     * item, and the empty view when there are none.
     */
    fun autoShowView() {
        binding.iRecyclerView.adapter?.run {
            if (this.itemCount > 0) {
                showListView()
            } else {
                showEmptyView()
            }
        }
    }


}
