/*
 * Every server call here goes through request, which runs one suspend ApiServiceSI method on a
 * Retrofit client for hostType and folds the ApiResultSI envelope into ResultDataSR. The class is
 * open and hostType defaults to ApiHostSI.APP, so a subclass or caller can aim the same calls at
 * another host. Each public method is a one-line wrapper that names the endpoint; none adds state,
 * caching or retries, so every call is a fresh round trip.
 */
package com.allalor.convenient.quick.scanner.repository.datasource

import com.allalor.convenient.quick.scanner.api.ApiHostSI
import com.allalor.convenient.quick.scanner.api.ApiServiceSI
import com.allalor.convenient.quick.scanner.api.RetrofitClientSI
import com.allalor.convenient.quick.scanner.bean.CarIdentyRequestSI
import com.allalor.convenient.quick.scanner.bean.FeedbackBeanSI
import com.allalor.convenient.quick.scanner.bean.ImageCropEnhanceRequestSI
import com.allalor.convenient.quick.scanner.bean.ImgToDecumentRequestSI
import com.allalor.convenient.quick.scanner.bean.ImgToPdfRequestSI
import com.allalor.convenient.quick.scanner.bean.IngredientIdentyRequestSI
import com.allalor.convenient.quick.scanner.bean.MultiimgtopdfRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfProcessRequestSI
import com.allalor.convenient.quick.scanner.bean.PlantRequestSI
import com.allalor.convenient.quick.scanner.bean.QrcodeRequestSI
import com.allalor.convenient.quick.scanner.bean.ExcelToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfMergeRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfPreviewRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfsplitRequestSI
import com.allalor.convenient.quick.scanner.bean.PptToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.WordToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.base.ApiResultSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR

/**
 * Calls the app server; a code other than 200, no data or a failed call becomes ErrorMessage.
 */
open class RemoteDataSourceSI(private val hostType: Int = ApiHostSI.APP) {

    /**
     * Generic over the payload type T; call is a lambda with ApiServiceSI as receiver, so each
     * wrapper names its endpoint as a plain method call inside the braces. Any Exception, network
     * and parse failures included, is caught and returned as ErrorMessage rather than thrown.
     */
    suspend fun <T> request(call: suspend ApiServiceSI.() -> ApiResultSI<T>): ResultDataSR<T> = try {
        // A RetrofitClientSI is constructed on every call with this source's hostType.
        val result = RetrofitClientSI(hostType).service.call()
        // Read once into a local so the null check below smart-casts it to T.
        val data = result.data
        // Success needs both code 200 and non-null data: code 200 with null data fails too, and
        // e.g. code 500 with message "busy" becomes ErrorMessage("busy"), or "code 500" when the
        // message is null.
        if (result.code == 200 && data != null) ResultDataSR.Success(data)
        else ResultDataSR.ErrorMessage(result.message ?: "code ${result.code}")
    } catch (e: Exception) {
        // Falls back to toString when the exception has no message, so the error text is never
        // null.
        ResultDataSR.ErrorMessage(e.message ?: e.toString())
    }

    /**
     * Looks up one server config entry by its key.
     */
    suspend fun getConfig(configKey: String) = request { getConfig(configKey) }
    suspend fun feedback(bean: FeedbackBeanSI) = request { feedback(bean) }
    /**
     * The recognition calls each send one Base64 image in their own single-image body.
     */
    suspend fun plantIdenty(body: PlantRequestSI) = request { plantIdenty(body) }
    suspend fun ingredientIdenty(body: IngredientIdentyRequestSI) = request { ingredientIdenty(body) }
    suspend fun qrcodeIdenty(body: QrcodeRequestSI) = request { qrcodeIdenty(body) }
    suspend fun carIdenty(body: CarIdentyRequestSI) = request { carIdenty(body) }
    suspend fun logoIdenty(body: ImgToDecumentRequestSI) = request { logoIdenty(body) }
    suspend fun text_recognition(body: ImgToDecumentRequestSI) = request { text_recognition(body) }
    /**
     * Points are optional; without them only the image is sent.
     */
    suspend fun image_crop_enhance(body: ImageCropEnhanceRequestSI) = request { image_crop_enhance(body) }
    suspend fun image_remove_handwriting(body: ImgToDecumentRequestSI) = request { image_remove_handwriting(body) }
    suspend fun arithmetic_correct(body: ImgToDecumentRequestSI) = request { arithmetic_correct(body) }
    suspend fun imgtodocument(body: ImgToDecumentRequestSI) = request { imgtodocument(body) }
    suspend fun imgtopdf(body: ImgToPdfRequestSI) = request { imgtopdf(body) }
    /**
     * Several images in one body, in list order.
     */
    suspend fun multiimgtopdf(body: MultiimgtopdfRequestSI) = request { multiimgtopdf(body) }
    /**
     * isencrypt goes to the service along with the body and selects encrypting or decrypting.
     */
    suspend fun pdfprocess(body: PdfProcessRequestSI, isencrypt: Boolean) = request { pdfprocess(body, isencrypt) }
    suspend fun multiimgtoword(body: MultiimgtopdfRequestSI) = request { multiimgtoword(body) }
    suspend fun multiimgtoexcel(body: MultiimgtopdfRequestSI) = request { multiimgtoexcel(body) }
    suspend fun multiimgtopdfimg(body: MultiimgtopdfRequestSI) = request { multiimgtopdfimg(body) }
    suspend fun multiimgtowordimg(body: MultiimgtopdfRequestSI) = request { multiimgtowordimg(body) }
    /**
     * The PDF conversions share PdfToImgRequestSI, each sending the PDF with its optional password
     * and watermark.
     */
    suspend fun pdftoimg(body: PdfToImgRequestSI) = request { pdftoimg(body) }
    suspend fun pdftolongimg(body: PdfToImgRequestSI) = request { pdftolongimg(body) }
    suspend fun pdftoppt(body: PdfToImgRequestSI) = request { pdftoppt(body) }
    suspend fun pdftotxt(body: PdfToImgRequestSI) = request { pdftotxt(body) }
    suspend fun pdftoword(body: PdfToImgRequestSI) = request { pdftoword(body) }
    suspend fun pdftoexcel(body: PdfToImgRequestSI) = request { pdftoexcel(body) }
    suspend fun pdfaddwatermark(body: PdfToImgRequestSI) = request { pdfaddwatermark(body) }
    /**
     * PDFs go in the body's list order.
     */
    suspend fun pdfmerge(body: PdfMergeRequestSI) = request { pdfmerge(body) }
    /**
     * Pages startPage to endPage, counted from 1.
     */
    suspend fun pdfsplit(body: PdfsplitRequestSI) = request { pdfsplit(body) }
    /**
     * The password is sent only when the PDF has one.
     */
    suspend fun pdf_preview(body: PdfPreviewRequestSI) = request { pdf_preview(body) }
    suspend fun wordtoimg(body: WordToImgRequestSI) = request { wordtoimg(body) }
    suspend fun wordaddwatermark(body: WordToImgRequestSI) = request { wordaddwatermark(body) }
    suspend fun exceltoimg(body: ExcelToImgRequestSI) = request { exceltoimg(body) }
    suspend fun excelpreview(body: ExcelToImgRequestSI) = request { excelpreview(body) }
    suspend fun ppttoimg(body: PptToImgRequestSI) = request { ppttoimg(body) }
    suspend fun ppttopdf(body: PptToImgRequestSI) = request { ppttopdf(body) }
    /**
     * Takes only the file's id, no upload.
     */
    suspend fun filegetbyid(fileId: String) = request { filegetbyid(fileId) }
}
