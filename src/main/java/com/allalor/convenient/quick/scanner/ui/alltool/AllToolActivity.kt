/*
 * Builds the office tools list at run time from the GROUPS table. Each group adds a bold heading
 * TextView to the ll_tools layout, followed by one tappable TextView per tool. A tap calls open
 * with the group's file type and the tool's FileIndex, and open picks the next screen. The image
 * group goes to the photo album, capped at maxSelectNum pictures. Every other group goes to the
 * file chooser, which is told the type to list and whether several files may be marked.
 */
package com.allalor.convenient.quick.scanner.ui.alltool

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.allalor.convenient.quick.scanner.R
import com.allalor.convenient.quick.scanner.ui.camera.PhotoAlbumActivity
import com.solrato.base.jpbase.BaseActivity

/**
 * The office tools page (YWallMsg 1000 from the home's office tiles): the conversions grouped PDF,
 * Word, PPT, Excel and images. An entry picks its input for the tool "index": files of the group's
 * type in FileChooseActivity (several for merge), pictures in PhotoAlbumActivity.
 */
class AllToolActivity : BaseActivity() {
    override fun setLayoutId(): Int = R.layout.activity_all_tool

    override fun initView(savedInstanceState: Bundle?) {
        setTitle(R.string.tools_title)
        val list = findViewById<LinearLayout>(R.id.ll_tools)
        // Twelve density-independent pixels in pixels, the one spacing unit for every row. At
        // density 2.0 it is 24 px, so a heading gets 24 px at the sides, 48 px above and 12 px
        // below, and a tool row gets 24 px all round.
        val pad = (12 * resources.displayMetrics.density).toInt()
        // Each Triple splits into the heading string, the FileTypeIndex handed on to the next
        // screen, and the list of (label, FileIndex) pairs for its rows.
        GROUPS.forEach { (group, type, tools) ->
            list.addView(TextView(this).apply { setText(group); setTypeface(typeface, Typeface.BOLD); setPadding(pad, pad * 2, pad, pad / 2) })
            tools.forEach { (label, index) ->
                list.addView(TextView(this).apply { setText(label); setPadding(pad, pad, pad, pad); setOnClickListener { open(type, index) } })
            }
        }
    }

    /**
     * Nothing to load, because the whole list is built in initView.
     */
    override fun initData() {}

    /**
     * Image tools go to PhotoAlbumActivity with the selection limit. Every other group goes to
     * FileChooseActivity with its type as mimeType. isMultiple is true only for PDF merge, the one
     * tool there that uses every chosen file.
     */
    private fun open(type: Int, index: Int) = startActivity(
        if (type == FileTypeIndex.pngs) Intent(this, PhotoAlbumActivity::class.java).putExtra("selectNum", maxSelectNum).putExtra("index", index)
        else Intent(this, FileChooseActivity::class.java).putExtra("index", index).putExtra("mimeType", type).putExtra("isMultiple", index == FileIndex.pdfmerge)
    )

    private companion object {
        // List order is screen order. To add a tool, append a (label, FileIndex) pair to its
        // group. A new group's second value is what open passes on as the file type.
        val GROUPS = listOf(
            Triple(R.string.tools_pdf, FileTypeIndex.pdf, listOf(R.string.tool_pdf_encrypt to FileIndex.pdfencrypt,
                R.string.tool_pdf_decrypt to FileIndex.pdfdecrypt, R.string.tool_pdf_merge to FileIndex.pdfmerge,
                R.string.tool_pdf_preview to FileIndex.pdfpreview, R.string.tool_pdf_to_long_image to FileIndex.pdftolongpng,
                R.string.tool_pdf_to_images to FileIndex.pdftopngmark, R.string.tool_pdf_watermark to FileIndex.pdfwatermark,
                R.string.tool_pdf_to_word to FileIndex.pdftoword, R.string.tool_pdf_to_excel to FileIndex.pdftoexcel,
                R.string.tool_pdf_to_ppt to FileIndex.pdftoppt, R.string.tool_pdf_to_txt to FileIndex.pdftotxt)),
            Triple(R.string.tools_word, FileTypeIndex.word, listOf(R.string.tool_word_to_images to FileIndex.wordtopng,
                R.string.tool_word_watermark to FileIndex.wordwatermark)),
            Triple(R.string.tools_ppt, FileTypeIndex.ppt, listOf(R.string.tool_ppt_to_images to FileIndex.ppttopng,
                R.string.tool_ppt_to_pdf to FileIndex.ppttopdf)),
            Triple(R.string.tools_excel, FileTypeIndex.excel, listOf(R.string.tool_excel_to_images to FileIndex.exceltopng,
                R.string.tool_excel_preview to FileIndex.excelpreview)),
            Triple(R.string.tools_images, FileTypeIndex.pngs, listOf(R.string.tool_images_to_word to FileIndex.pngstoword,
                R.string.tool_images_to_excel to FileIndex.pngstoexcel, R.string.tool_images_to_pdf_images to FileIndex.pngstopdfpng,
                R.string.tool_images_to_word_images to FileIndex.pngstowordpng, R.string.tool_images_combine to FileIndex.pngscombine)),
        )
    }
}
