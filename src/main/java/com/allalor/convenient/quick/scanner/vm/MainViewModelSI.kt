/*
 * Backs the home screen and the file tools; every public call starts a coroutine with launchUI and
 * posts to one of the LiveData fields. Single-file conversions go through file, which hands
 * saveResult the repository call and a picker for the response field, under a name from
 * resultName. Image lists go through images and saveImages. The per-tool result lambdas take this
 * view model and the request, and run inside the launched coroutine's scope.
 */
package com.allalor.convenient.quick.scanner.vm

import androidx.lifecycle.MutableLiveData
import com.allalor.convenient.quick.scanner.bean.ConfigBeanSI
import com.allalor.convenient.quick.scanner.bean.FileBean
import com.allalor.convenient.quick.scanner.bean.PdfMergeRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfPreviewRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfProcessRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfsplitRequestSI
import com.allalor.convenient.quick.scanner.bean.PptToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR
import com.allalor.convenient.quick.scanner.ui.alltool.FileContans
import com.allalor.convenient.quick.scanner.repository.MainRepositorySI
import com.allalor.convenient.quick.scanner.ui.alltool.FileTypeIndex
import com.allalor.convenient.quick.scanner.vm.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The home screen's view model: asks the server for the update offer when created, and lists the
 * saved files of the shown types, newest first. The file tools' conversions save what the server
 * makes into the cache folder and post its path (data_path) or paths (data_paths), null when they
 * fail; encrypt and decrypt post 1000 or 0 to data_error.
 */
class MainViewModelSI(val mainRepository: MainRepositorySI) : BaseViewModel() {
    val data_error = MutableLiveData<Int>()
    val data = MutableLiveData<ConfigBeanSI>()
    val file2List = MutableLiveData<MutableList<FileBean>>()
    val data_path = MutableLiveData<String?>()
    val data_paths = MutableLiveData<List<String>?>()

    init {
        launchUI {
            val result = withContext(Dispatchers.IO) { mainRepository.getUpdateConfig() }
            // The update check runs once per view model instance, and a failure posts 0 to
            // data_error, the same field that encrypt and decrypt use.
            if (result is ResultDataSR.Success) data.value = result.data else data_error.value = 0
        }
    }

    fun querySpecificTypesWithSortByParams() = launchUI {
        // Only these seven types are listed.
        val types = listOf(FileTypeIndex.pdf, FileTypeIndex.word, FileTypeIndex.excel, FileTypeIndex.ppt,
            FileTypeIndex.txt, FileTypeIndex.img, FileTypeIndex.pngs)
        // The query runs on IO, and the whole list replaces file2List's value in one post.
        file2List.value = withContext(Dispatchers.IO) { mainRepository.querySpecificTypesWithSort(types) }
    }

    /**
     * The lambda object is invoked with this coroutine's scope, and isencrypt is passed along to
     * choose encryption or decryption.
     */
    fun pdfprocess(body: PdfProcessRequestSI, isencrypt: Boolean) = launchUI { PdfProcessSaveLambda(isencrypt, this@MainViewModelSI, body)(this) }
    fun pdfmerge(body: PdfMergeRequestSI) = file("pdf", { PdfMergeResultLambda(this@MainViewModelSI, body)(this) }) { it.pdf }
    fun pdfsplit(body: PdfsplitRequestSI) = file("pdf", { PdfSplitResultLambda(this@MainViewModelSI, body)(this) }) { it.pdf }
    /**
     * Each line pairs an extension with the response field that holds the content; for example,
     * pdftoexcel saves the excel field as an xlsx file.
     */
    fun pdftoexcel(body: PdfToImgRequestSI) = file("xlsx", { PdfToExcelResultLambda(this@MainViewModelSI, body)(this) }) { it.excel }
    fun pdftolongimg(body: PdfToImgRequestSI) = file("png", { pdfToLongImgResult(this@MainViewModelSI, body) }) { it.image }
    fun pdftoppt(body: PdfToImgRequestSI) = file("pptx", { pdfToPptResult(this@MainViewModelSI, body) }) { it.ppt }
    fun pdftoword(body: PdfToImgRequestSI) = file("docx", { pdfToWordResult(this@MainViewModelSI, body) }) { it.word }
    fun ppttopdf(body: PptToImgRequestSI) = file("pdf", { pptToPdfResult(this@MainViewModelSI, body) }) { it.pdf }

    /** The text goes to the cache file TxtPrveActivity shows (FileContans.pdftotxt). */
    fun pdftotxt(body: PdfToImgRequestSI) = launchUI {
        // The name is the fixed FileContans.pdftotxt rather than one from resultName.
        data_path.value = saveResult(FileContans.pdftotxt, { pdfToTxtResult(this@MainViewModelSI, body) }) { it.txt }
    }

    fun pdftoimg(body: PdfToImgRequestSI) = images { PdfToImgResultLambda(this@MainViewModelSI, body)(this).map { it.imgBase64List } }
    fun ppttoimg(body: PptToImgRequestSI) = images { pptToImgResult(this@MainViewModelSI, body).map { it.imgBase64List } }
    /**
     * Preview pages without an image are dropped before saving.
     */
    fun pdf_preview(body: PdfPreviewRequestSI) = images { PdfPreviewResultLambda(this@MainViewModelSI, body)(this).map { pages -> pages.mapNotNull { it.image } } }

    /**
     * call is wrapped in a plain suspend lambda for saveResult and runs with the launched
     * coroutine as its receiver; pick extracts the content field from the response.
     */
    private fun <T> file(ext: String, call: suspend CoroutineScope.() -> ResultDataSR<T>, pick: (T) -> String?) =
        launchUI { data_path.value = saveResult(resultName(ext), { call() }, pick) }

    /**
     * The identity pick hands the string list to saveImages unchanged, and the resulting paths go
     * to data_paths.
     */
    private fun images(call: suspend CoroutineScope.() -> ResultDataSR<List<String>>) =
        launchUI { data_paths.value = saveImages({ call() }) { it } }
}
