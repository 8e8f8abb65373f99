/*
 * Runs the camera tools' server calls through three helpers that share one pattern: launchUI
 * starts a coroutine, the call runs on the IO dispatcher, and the outcome is posted to a LiveData.
 * recognize posts a Serializable to data_result. record and image hand the call to saveResult
 * under a name from resultName; record then adds the returned path to the file list with
 * recordFile. compress skips the server and re-encodes the picture locally.
 */
package com.allalor.convenient.quick.scanner.vm

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import com.allalor.convenient.quick.scanner.app.MyApplicationSI
import com.allalor.convenient.quick.scanner.bean.CarIdentyRequestSI
import com.allalor.convenient.quick.scanner.bean.CarIdentyResponse
import com.allalor.convenient.quick.scanner.bean.FileBean
import com.allalor.convenient.quick.scanner.bean.ImageCropEnhanceRequestSI
import com.allalor.convenient.quick.scanner.bean.ImgToDecumentRequestSI
import com.allalor.convenient.quick.scanner.bean.ImgToPdfRequestSI
import com.allalor.convenient.quick.scanner.bean.IngredientIdentyRequestSI
import com.allalor.convenient.quick.scanner.bean.MultiimgtopdfRequestSI
import com.allalor.convenient.quick.scanner.bean.PlantRequestSI
import com.allalor.convenient.quick.scanner.bean.QrcodeRequestSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR
import com.allalor.convenient.quick.scanner.repository.CameraRepositor
import com.allalor.convenient.quick.scanner.ui.alltool.FileTypeIndex
import com.allalor.convenient.quick.scanner.vm.base.BaseViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ua814.uab7b.ua960.ua997.ToastUtil

/**
 * The camera screen's view model. A recognition posts its answer to data_result (QRcodeResponse
 * for codes, else the text found); a document made from pictures, or a compressed picture, is
 * saved into the output folder, recorded and posted to data_file; an image answer is saved into the
 * cache and posted to data_image. Null means the call failed (its message is shown).
 */
class CameraViewModel(val cameraRepository: CameraRepositor) : BaseViewModel() {
    val data_error = MutableLiveData<Int>()
    val id = MutableLiveData<Long>()
    val status = MutableLiveData<String>()
    val data_result = MutableLiveData<Serializable?>()
    val data_file = MutableLiveData<FileBean?>()
    val data_image = MutableLiveData<String?>()

    fun qrcodeIdenty(body: QrcodeRequestSI) = recognize { cameraRepository.qrcodeIdenty(body) }
    /**
     * Text lines are joined with newlines, and a missing words_result gives an empty string rather
     * than null.
     */
    fun text_recognition(body: ImgToDecumentRequestSI) = recognize { cameraRepository.text_recognition(body).map { it.words_result.orEmpty().joinToString("\n") } }
    /**
     * Because names takes a CarIdentyResponse, the logo and ingredient results must be that type
     * too.
     */
    fun logoIdenty(body: ImgToDecumentRequestSI) = recognize { logoIdentyResult(body).map(::names) }
    fun carIdenty(body: CarIdentyRequestSI) = recognize { cameraRepository.carIdenty(body).map(::names) }
    fun ingredientIdenty(body: IngredientIdentyRequestSI) = recognize { ingredientIdentyResult(body).map(::names) }
    fun plantIdenty(body: PlantRequestSI) = recognize { cameraRepository.plantIdenty(body).map(::names) }

    /**
     * ext sets the saved file's extension; type and fileIndex go to recordFile unchanged.
     */
    fun imgtopdf(body: ImgToPdfRequestSI, type: Int, fileIndex: Int) = record("pdf", type, fileIndex) { imgtopdfResult(body).map { it.pdf } }
    fun imgtoword(body: ImgToDecumentRequestSI, type: Int, fileIndex: Int) = record("docx", type, fileIndex) { imgtowordResult(body).map { it.result } }
    fun image_crop_enhance(body: ImageCropEnhanceRequestSI, type: Int, fileIndex: Int) = record("png", type, fileIndex) { cameraRepository.image_crop_enhance(body).map { it.image } }
    /**
     * These answers go to data_image and are not recorded in the file list.
     */
    fun image_remove_handwriting(body: ImgToDecumentRequestSI) = image { cameraRepository.image_remove_handwriting(body).map { it.image } }
    fun arithmetic_correct(body: ImgToDecumentRequestSI) = image { cameraRepository.arithmetic_correct(body).map { it.image } }

    /**
     * Follows the same save-and-record path as imgtopdf, taking the server's pdf field as the
     * content.
     */
    fun multiimgtopdf(body: MultiimgtopdfRequestSI, type: Int, fileIndex: Int) = record("pdf", type, fileIndex) { cameraRepository.multiimgtopdf(body).map { it.pdf } }

    /** Saves the picture again as a JPEG at 60% quality, records it and posts it to data_file. */
    fun compress(path: String, fileIndex: Int) = launchUI {
        // The timestamp in the name keeps repeated compressions from overwriting each other.
        val cached = File(MyApplicationSI.CONTEXT.cacheDir, "compress_${System.currentTimeMillis()}.jpg")
        // Decoding and writing run on IO, and use closes both streams even if compression throws.
        withContext(Dispatchers.IO) { FileOutputStream(cached).use { File(path).inputStream().use(BitmapFactory::decodeStream)?.compress(Bitmap.CompressFormat.JPEG, 60, it) } }
        // Recorded as FileTypeIndex.img whatever the source format, since the output is always a
        // JPEG.
        data_file.value = recordFile(listOf(cached.path), FileTypeIndex.img, fileIndex)
    }

    /**
     * Each entry becomes "name score" on its own line, and a null score leaves just the name; for
     * example, "Rose 0.92" and "Tulip".
     */
    private fun names(response: CarIdentyResponse) = response.result.orEmpty().joinToString("\n") { "${it.name} ${it.score ?: ""}".trim() }

    /**
     * Accepts any result whose data is Serializable, so both QRcodeResponse and String answers
     * fit.
     */
    private fun recognize(call: suspend () -> ResultDataSR<out Serializable>) = launchUI {
        val result = withContext(Dispatchers.IO) { call() }
        // A failure message is toasted, and any non-Success result, error or not, posts null.
        if (result is ResultDataSR.ErrorMessage) ToastUtil.show(result.message)
        data_result.value = (result as? ResultDataSR.Success)?.data
    }

    /**
     * The identity pick passes the string data straight to saveResult, under a png name from
     * resultName.
     */
    private fun image(call: suspend () -> ResultDataSR<String?>) = launchUI { data_image.value = saveResult(resultName("png"), call) { it } }

    /** Saves the document into the output folder and records it in the file list. */
    private fun record(ext: String, type: Int, fileIndex: Int, call: suspend () -> ResultDataSR<String?>) = launchUI {
        // A failed save gives null, which skips recordFile and posts null.
        data_file.value = saveResult(resultName(ext), call) { it }?.let { recordFile(listOf(it), type, fileIndex) }
    }
}
