/*
 * Holds a typed ViewBinding for a RecyclerView row, with its root as the item view.
 */
package support.utils.commontools.recyclerview

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class IViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
