/*
 * Runs each document conversion from the main thread through launchUI, does the server call on IO,
 * and posts the outcome to a LiveData for that kind of result. Single-file answers go through
 * file, which hands a resultName to saveResult and posts the cached path to data_file. Multi-image
 * answers go through images and saveImages, which post one png path per Base64 image to data_imgs.
 * Excel preview and text recognition post the answer's data instead of files. combineImages,
 * filegetbyid, pdftoimg and wordtoimg pass this view model to their own task objects.
 */
package com.allalor.convenient.quick.scanner.vm

import androidx.lifecycle.MutableLiveData
import com.allalor.convenient.quick.scanner.bean.ExcelToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.ExcelpreviewResponsSI
import com.allalor.convenient.quick.scanner.bean.ImageCropEnhanceRequestSI
import com.allalor.convenient.quick.scanner.bean.ImgToDecumentRequestSI
import com.allalor.convenient.quick.scanner.bean.ImgToPdfRequestSI
import com.allalor.convenient.quick.scanner.bean.MultiimgtopdfRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.WordToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR
import com.allalor.convenient.quick.scanner.repository.ScanFileRepositorySI
import com.allalor.convenient.quick.scanner.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The scan-result screens' conversions. Each saves what the server makes into the cache folder
 * and posts its path (or paths); null means it failed.
 */
class ResultScanFileViewModel(val repository: ScanFileRepositorySI) : BaseViewModel() {
    val data_combineImages = MutableLiveData<Int>()
    val data_filegetbyid = MutableLiveData<String?>()
    val data_imgs_pdf = MutableLiveData<List<String>?>()
    val data_imgs_pdf_mark = MutableLiveData<List<String>?>()
    val data_imgs_word = MutableLiveData<List<String>?>()
    val data_imgs_word_mark = MutableLiveData<List<String>?>()
    /**
     * Shared by all seven single-file conversions, so an observer can tell which request answered
     * only by the order of its own calls.
     */
    val data_file = MutableLiveData<String?>()
    /**
     * Shared by multiimgtopdfimg, multiimgtowordimg and exceltoimg; a failure or an empty image
     * list posts null.
     */
    val data_imgs = MutableLiveData<List<String>?>()
    val data_text = MutableLiveData<List<String>?>()
    val data_excel_preview = MutableLiveData<List<ExcelpreviewResponsSI>?>()

    /**
     * The whole task runs inside withContext(Dispatchers.IO), unlike the other task-based calls
     * below.
     */
    fun combineImages(paths: List<String>) = launchUI { withContext(Dispatchers.IO) { CombineImagesTask(paths, this@ResultScanFileViewModel).run() } }
    /**
     * There is no withContext here, so the task's run is called on the main dispatcher.
     */
    fun filegetbyid(name: String, fileId: String) = launchUI { FilegetbyidTask(name, this@ResultScanFileViewModel, fileId).run() }
    fun pdftoimg(body: PdfToImgRequestSI, addWatermark: Boolean) = launchUI { ResultScanFileViewModelPdfToImg(addWatermark, this@ResultScanFileViewModel, body)() }
    fun wordtoimg(body: WordToImgRequestSI, addWatermark: Boolean) = launchUI { ResultScanFileViewModelWordToImg(addWatermark, this@ResultScanFileViewModel, body)() }

    /**
     * ext names the saved file and pick chooses the answer's Base64 field. For example, a request
     * at ms 1000 saves "1000_0.pdf". A null pick or a failed call posts null to data_file.
     */
    fun imgtopdf(body: ImgToPdfRequestSI) = file("pdf", { ImgToPdfResultCall(this, body)() }) { it.pdf }
    fun multiimgtopdf(body: MultiimgtopdfRequestSI) = file("pdf", { MultiImgToPdfResultCall(this, body)() }) { it.pdf }
    fun multiimgtoword(body: MultiimgtopdfRequestSI) = file("docx", { ImgToWordResultCall(this, body)() }) { it.result }
    fun multiimgtoexcel(body: MultiimgtopdfRequestSI) = file("xlsx", { ImgtoexcelResult(this, body).load() }) { it.result }
    fun image_crop_enhance(body: ImageCropEnhanceRequestSI) = file("png", { ImageCropEnhanceResult(this, body).load() }) { it.image }
    fun pdfaddwatermark(body: PdfToImgRequestSI) = file("pdf", { PdfAddWatermarkResultCall(this, body)() }) { it.pdf }
    fun wordaddwatermark(body: WordToImgRequestSI) = file("docx", { ResultScanFileViewModelWordAddWatermarkResult(this, body)() }) { it.word }

    /**
     * map keeps an error as it is and turns a success into its imgBase64List, so images receives a
     * plain list of Base64 strings.
     */
    fun multiimgtopdfimg(body: MultiimgtopdfRequestSI) = images { MultiImgToPdfImgResultCall(this, body)().map { it.imgBase64List } }
    fun multiimgtowordimg(body: MultiimgtopdfRequestSI) = images { MultiImgToWordImgResultCall(this, body)().map { it.imgBase64List } }
    fun exceltoimg(body: ExcelToImgRequestSI) = images { ExceltoimgResult(this, body).load().map { it.imgBase64List } }

    fun excelpreview(body: ExcelToImgRequestSI) = launchUI {
        // An ErrorMessage becomes null through the as? cast, with no toast, unlike the paths
        // through saveAll.
        data_excel_preview.value = (withContext(Dispatchers.IO) { ExcelpreviewResult(this@ResultScanFileViewModel, body).load() } as? ResultDataSR.Success)?.data
    }

    fun text_recognition(body: ImgToDecumentRequestSI) = launchUI {
        // Null when the call fails, when data is null, or when words_result is null.
        data_text.value = (withContext(Dispatchers.IO) { ResultScanFileViewModelTextRecognitionResult(this@ResultScanFileViewModel, body)() } as? ResultDataSR.Success)?.data?.words_result
    }

    /**
     * resultName is taken when the coroutine starts, before the server call, so the timestamp is
     * the request time, not the answer time.
     */
    private fun <T> file(ext: String, call: suspend () -> ResultDataSR<T>, pick: (T) -> String?) =
        launchUI { data_file.value = saveResult(resultName(ext), call, pick) }

    /**
     * The identity pick works because each call has already been mapped to its List<String>.
     */
    private fun images(call: suspend () -> ResultDataSR<List<String>>) = launchUI { data_imgs.value = saveImages(call) { it } }
}

/** The data of a success, changed by transform; an error stays the error. */
fun <T, R> ResultDataSR<T>.map(transform: (T) -> R): ResultDataSR<R> = when (this) {
    is ResultDataSR.Success -> ResultDataSR.Success(transform(data))
    is ResultDataSR.ErrorMessage -> ResultDataSR.ErrorMessage(message)
}
