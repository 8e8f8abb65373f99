/*
 * Passes the home screen's calls to RemoteDataSourceSI, which returns ResultDataSR values, and
 * reads saved files straight from Room. Each remote method adds nothing: its result is the remote
 * source's result as is. The file query is not a suspend function and blocks on the database, so
 * callers must run it off the main thread.
 */
package com.allalor.convenient.quick.scanner.repository

import com.allalor.convenient.quick.scanner.bean.ConfigBeanSI
import com.allalor.convenient.quick.scanner.bean.FileBean
import com.allalor.convenient.quick.scanner.bean.PdfMergeRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfPreviewRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfProcessRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfsplitRequestSI
import com.allalor.convenient.quick.scanner.bean.PptToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR
import com.allalor.convenient.quick.scanner.dao.AppDatabase
import com.allalor.convenient.quick.scanner.repository.datasource.RemoteDataSourceSI

/**
 * The home screen's data: the update offer from the server config and the saved files; and the
 * PDF and PPT conversions of the file tools, handed to the remote source.
 */
class MainRepositorySI(private val remoteDataSource: RemoteDataSourceSI) {

    /**
     * Asks for the config entry under the key app_update; its configValue holds the JSON of an
     * UpdateInfoBeanSI, and status 1 marks it as on.
     */
    suspend fun getUpdateConfig(): ResultDataSR<ConfigBeanSI> = remoteDataSource.getConfig("app_update")

    /**
     * Only the given types, newest lastTime first; the list comes back as a MutableList, so
     * callers can edit it in place.
     */
    fun querySpecificTypesWithSort(types: List<Int>): MutableList<FileBean> =
        AppDatabase.getInstance().File2Dao().querySpecificTypesWithSort(types)

    /**
     * PDFs are merged in the order of the body's list.
     */
    suspend fun pdfmerge(body: PdfMergeRequestSI) = remoteDataSource.pdfmerge(body)
    suspend fun pdf_preview(body: PdfPreviewRequestSI) = remoteDataSource.pdf_preview(body)
    /**
     * isencrypt picks encrypt or decrypt for the same body of PDF and password.
     */
    suspend fun pdfprocess(body: PdfProcessRequestSI, isencrypt: Boolean) = remoteDataSource.pdfprocess(body, isencrypt)
    /**
     * Keeps pages startPage to endPage, counted from 1.
     */
    suspend fun pdfsplit(body: PdfsplitRequestSI) = remoteDataSource.pdfsplit(body)
    /**
     * These conversions share one body type, carrying the PDF with its optional password and
     * watermark.
     */
    suspend fun pdftoexcel(body: PdfToImgRequestSI) = remoteDataSource.pdftoexcel(body)
    suspend fun pdftoimg(body: PdfToImgRequestSI) = remoteDataSource.pdftoimg(body)
    suspend fun pdftolongimg(body: PdfToImgRequestSI) = remoteDataSource.pdftolongimg(body)
    suspend fun pdftoppt(body: PdfToImgRequestSI) = remoteDataSource.pdftoppt(body)
    suspend fun pdftotxt(body: PdfToImgRequestSI) = remoteDataSource.pdftotxt(body)
    suspend fun pdftoword(body: PdfToImgRequestSI) = remoteDataSource.pdftoword(body)
    /**
     * Both PPT calls take the same body, the presentation as Base64.
     */
    suspend fun ppttoimg(body: PptToImgRequestSI) = remoteDataSource.ppttoimg(body)
    suspend fun ppttopdf(body: PptToImgRequestSI) = remoteDataSource.ppttopdf(body)
}
