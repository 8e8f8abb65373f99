/*
 * Binds each FileBean in convert. init registers two child views, so the caller tells them apart
 * by view id in one child-click handler.
 */
package com.allalor.convenient.quick.scanner.adapter

import android.text.format.DateFormat
import android.text.format.Formatter
import com.allalor.convenient.quick.scanner.R
import com.allalor.convenient.quick.scanner.bean.FileBean
import com.allalor.convenient.quick.scanner.ui.alltool.getFileType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The saved files: name, type, size and date; a tap on the row or on its "more" button goes to
 * the item-child click listener. showComm shows that button; a selected file is shaded.
 */
class FileListAdapter(private val showComm: Boolean) : BaseQuickAdapter<FileBean, BaseViewHolder>(R.layout.item_file_list) {
    init {
        addChildClickViewIds(R.id.root, R.id.tv_file_comm)
    }

    /**
     * The type comes from getFileType in upper case. The info line joins the formatted size, two
     * spaces and the date as yyyy-MM-dd HH:mm. The background is set on every bind, light blue or
     * white, because views are recycled.
     */
    override fun convert(holder: BaseViewHolder, item: FileBean) {
        holder.setText(R.id.tv_file_name, item.name)
            .setText(R.id.tv_file_type, getFileType(item.type).uppercase())
            .setText(R.id.tv_file_info, Formatter.formatFileSize(context, item.fileSize) + "  " +
                DateFormat.format("yyyy-MM-dd HH:mm", item.lastTime))
            .setGone(R.id.tv_file_comm, !showComm)
            .setBackgroundColor(R.id.root, if (item.selected) 0xFFDCE8FA.toInt() else 0xFFFFFFFF.toInt())
    }
}
