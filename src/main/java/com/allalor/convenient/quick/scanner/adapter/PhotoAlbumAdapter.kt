/*
 * Keeps picked paths in pick order in selected. The badge number is the path's index in that list
 * plus one.
 */
package com.allalor.convenient.quick.scanner.adapter

import com.allalor.convenient.quick.scanner.R
import com.allalor.convenient.quick.scanner.util.BitmapUtilSI
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The device's pictures; toggle picks or drops one, up to selectNum, and the pick order shows on
 * each picked picture.
 */
class PhotoAlbumAdapter(private val selectNum: Int) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo_album) {
    val selected = mutableListOf<String>()

    fun toggle(position: Int) {
        val path = data[position]
        // remove returns true when the path was already picked, and that drops it. Otherwise the
        // path is added only while below the limit: with selectNum 3 and three picks, a fourth tap
        // does nothing.
        if (!selected.remove(path) && selected.size < selectNum) selected += path
        // A full refresh is needed because dropping one pick renumbers every later pick.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        // indexOf gives -1 for an unpicked path, so order is 0 and the badge is hidden.
        val order = selected.indexOf(item) + 1
        holder.setImageBitmap(R.id.iv_photo, BitmapUtilSI.decodeSampled(item, 128))
            .setText(R.id.tv_check, order.toString())
            .setGone(R.id.tv_check, order == 0)
    }
}
