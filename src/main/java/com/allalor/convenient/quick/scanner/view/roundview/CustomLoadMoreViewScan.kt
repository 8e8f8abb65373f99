/*
 * Supplies the adapter library's load-more footer from the view_load_more_scan layout. The base
 * class inflates the root through getRootView, then looks up each state view in the holder by id,
 * so the loading, complete, end and fail ids must all exist in that layout.
 */
package com.allalor.convenient.quick.scanner.view.roundview

import android.view.View
import android.view.ViewGroup
import com.allalor.convenient.quick.scanner.R
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The lists' load-more footer: loading, done, end and failed rows.
 */
class CustomLoadMoreViewScan : BaseLoadMoreView() {
    override fun getRootView(parent: ViewGroup): View = parent.getItemView(R.layout.view_load_more_scan)
    /**
     * Each getter returns a child of the root that getRootView inflated.
     */
    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_loading)
    override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.load_more_complete)
    override fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_end)
    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_fail)
}
