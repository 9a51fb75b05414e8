/*
 * Renders a directory block as a two-column grid of headline entries, each drawn by
 * MixDirectoryItemViewBinder. Each holder owns its own nested adapter, which is set up once in
 * init. Binding a block swaps in that block's headline list and rebinds the whole grid.
 */
package com.u17173.challenge.page.mix.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.MixDetailVm
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

/*
* 图文合辑-头条列表
* */
class MixDirectoryViewBinder : ItemViewBinder<MixDetailVm.DirectoryBlock, MixDirectoryViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: MixDetailVm.DirectoryBlock) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.mix_detail_directory_list, parent, false))
    }

    inner class ViewHolder(itemView: View) :
        SmartViewHolder<MixDetailVm.DirectoryBlock>(itemView) {

        private val recyclerView = itemView.findViewById<RecyclerView>(R.id.rvDirectory)
        private val mAdapter by lazy(AdapterFactory)

        init {
            setupRecycler()
        }

        private fun setupRecycler() {
            recyclerView.layoutManager = GridLayoutManager(context, 2)
            // HeadlineBlock must be registered before items arrive, or the adapter cannot bind
            // them; the binder uses the default isInBlocks, so taps here only post the scroll
            // event and never mark an entry selected.
            mAdapter.register(MixDetailVm.HeadlineBlock::class.java, MixDirectoryItemViewBinder())
            recyclerView.adapter = mAdapter
        }

        override fun setData(block: MixDetailVm.DirectoryBlock?) {
            super.setData(block)
            block?.let {
                // A null block keeps the previous list; a new list triggers a full rebind rather
                // than per-item change notices.
                mAdapter.items = it.headlineList
                mAdapter.notifyDataSetChanged()
            }
        }
    }
}
