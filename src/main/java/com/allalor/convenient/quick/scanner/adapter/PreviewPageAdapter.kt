/*
 * Binds each Bitmap straight into the page image of item_preview_page, without scaling it.
 */
package com.allalor.convenient.quick.scanner.adapter

import android.graphics.Bitmap
import com.allalor.convenient.quick.scanner.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The rendered pages of a document, or the pictures of a record, one under another. */
class PreviewPageAdapter : BaseQuickAdapter<Bitmap, BaseViewHolder>(R.layout.item_preview_page) {
    override fun convert(holder: BaseViewHolder, item: Bitmap) {
        holder.setImageBitmap(R.id.iv_page, item)
    }
}
