/*
 * A Retrofit interface whose suspend functions each map one endpoint path relative to the base URL
 * the service was built with. No path starts with a slash, so each is appended to the host's path
 * rather than replacing it. Retrofit runs a call when the coroutine awaits it. It throws on a
 * transport failure or a non-2xx status, so callers must catch.
 */
package com.allalor.convenient.quick.scanner.api

import com.allalor.convenient.quick.scanner.bean.CarIdentyRequestSI
import com.allalor.convenient.quick.scanner.bean.CarIdentyResponse
import com.allalor.convenient.quick.scanner.bean.ConfigBeanSI
import com.allalor.convenient.quick.scanner.bean.FeedbackBeanSI
import com.allalor.convenient.quick.scanner.bean.ImageCropEnhanceRequestSI
import com.allalor.convenient.quick.scanner.bean.ImgToDecumentRequestSI
import com.allalor.convenient.quick.scanner.bean.ImgToDocumentResponsSI
import com.allalor.convenient.quick.scanner.bean.ImgToPdfRequestSI
import com.allalor.convenient.quick.scanner.bean.ImgToPdfResponsSI
import com.allalor.convenient.quick.scanner.bean.IngredientIdentyRequestSI
import com.allalor.convenient.quick.scanner.bean.KspgResponsSI
import com.allalor.convenient.quick.scanner.bean.MultiimgtopdfRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfProcessRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfProcessResponsSI
import com.allalor.convenient.quick.scanner.bean.PlantRequestSI
import com.allalor.convenient.quick.scanner.bean.QRcodeResponse
import com.allalor.convenient.quick.scanner.bean.QrcodeRequestSI
import com.allalor.convenient.quick.scanner.bean.TextRecognitionResponsSI
import com.allalor.convenient.quick.scanner.bean.WmHsImageBean
import com.allalor.convenient.quick.scanner.bean.WmTemplateImageBean
import com.allalor.convenient.quick.scanner.bean.ExcelToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.ExcelpreviewResponsSI
import com.allalor.convenient.quick.scanner.bean.FileGetByIdResponsSI
import com.allalor.convenient.quick.scanner.bean.ImgToImgResponsSI
import com.allalor.convenient.quick.scanner.bean.PdfMergeRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfPreviewRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfPreviewResponsSI
import com.allalor.convenient.quick.scanner.bean.PdfToExcelResponsSI
import com.allalor.convenient.quick.scanner.bean.PdfToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfToImgResponsSI
import com.allalor.convenient.quick.scanner.bean.PdfToLongImgResponsSI
import com.allalor.convenient.quick.scanner.bean.PdfToPptResponsSI
import com.allalor.convenient.quick.scanner.bean.PdfToTextResponsSI
import com.allalor.convenient.quick.scanner.bean.PdfToWordResponsSI
import com.allalor.convenient.quick.scanner.bean.PdfsplitRequestSI
import com.allalor.convenient.quick.scanner.bean.PptToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.WordToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.base.ApiResultSI
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app server's API (and, for the two Wm calls, the second host's). Every answer comes in
 * the ApiResultSI envelope.
 */
interface ApiServiceSI {
    /**
     * configKey is sent URL-encoded in the query string, and the data is parsed as ConfigBeanSI.
     */
    @GET("config")
    suspend fun getConfig(@Query("configKey") configKey: String): ApiResultSI<ConfigBeanSI>

    /**
     * Gson serializes the feedback object to JSON. The envelope's data is a plain String.
     */
    @POST("feedback")
    suspend fun feedback(@Body body: FeedbackBeanSI): ApiResultSI<String>

    /**
     * plantIdenty, ingredientIdenty, carIdenty and logoIdenty all answer with CarIdentyResponse.
     * Their requests differ, and logo reuses ImgToDecumentRequestSI.
     */
    @POST("plantIdenty")
    suspend fun plantIdenty(@Body body: PlantRequestSI): ApiResultSI<CarIdentyResponse>

    @POST("ingredientIdenty")
    suspend fun ingredientIdenty(@Body body: IngredientIdentyRequestSI): ApiResultSI<CarIdentyResponse>

    /**
     * QR recognition has its own request and response types.
     */
    @POST("qrcodeIdenty")
    suspend fun qrcodeIdenty(@Body body: QrcodeRequestSI): ApiResultSI<QRcodeResponse>

    @POST("carIdenty")
    suspend fun carIdenty(@Body body: CarIdentyRequestSI): ApiResultSI<CarIdentyResponse>

    @POST("logoIdenty")
    suspend fun logoIdenty(@Body body: ImgToDecumentRequestSI): ApiResultSI<CarIdentyResponse>

    /**
     * text_recognition and the three image tools below take ImgToDecumentRequestSI, except
     * image_crop_enhance, which has its own request. All three tools answer with KspgResponsSI.
     */
    @POST("text_recognition")
    suspend fun text_recognition(@Body body: ImgToDecumentRequestSI): ApiResultSI<TextRecognitionResponsSI>

    @POST("image_crop_enhance")
    suspend fun image_crop_enhance(@Body body: ImageCropEnhanceRequestSI): ApiResultSI<KspgResponsSI>

    @POST("image_remove_handwriting")
    suspend fun image_remove_handwriting(@Body body: ImgToDecumentRequestSI): ApiResultSI<KspgResponsSI>

    @POST("arithmetic_correct")
    suspend fun arithmetic_correct(@Body body: ImgToDecumentRequestSI): ApiResultSI<KspgResponsSI>

    @POST("imgtodocument")
    suspend fun imgtodocument(@Body body: ImgToDecumentRequestSI): ApiResultSI<ImgToDocumentResponsSI>

    @POST("imgtopdf")
    suspend fun imgtopdf(@Body body: ImgToPdfRequestSI): ApiResultSI<ImgToPdfResponsSI>

    /**
     * The multi-image calls share MultiimgtopdfRequestSI but differ in result. pdf gives
     * PdfProcessResponsSI, word and excel give ImgToDocumentResponsSI, and the two img variants
     * give ImgToImgResponsSI.
     */
    @POST("multiimgtopdf")
    suspend fun multiimgtopdf(@Body body: MultiimgtopdfRequestSI): ApiResultSI<PdfProcessResponsSI>

    /**
     * isencrypt is sent as the query text true or false, beside the JSON body.
     */
    @POST("pdfprocess")
    suspend fun pdfprocess(@Body body: PdfProcessRequestSI, @Query("isencrypt") isencrypt: Boolean): ApiResultSI<PdfProcessResponsSI>

    @POST("multiimgtoword")
    suspend fun multiimgtoword(@Body body: MultiimgtopdfRequestSI): ApiResultSI<ImgToDocumentResponsSI>

    @POST("multiimgtoexcel")
    suspend fun multiimgtoexcel(@Body body: MultiimgtopdfRequestSI): ApiResultSI<ImgToDocumentResponsSI>

    @POST("multiimgtopdfimg")
    suspend fun multiimgtopdfimg(@Body body: MultiimgtopdfRequestSI): ApiResultSI<ImgToImgResponsSI>

    @POST("multiimgtowordimg")
    suspend fun multiimgtowordimg(@Body body: MultiimgtopdfRequestSI): ApiResultSI<ImgToImgResponsSI>

    /**
     * Every PDF conversion and pdfaddwatermark take PdfToImgRequestSI, each with its own response
     * type. Watermarking returns PdfProcessResponsSI, like merge and split.
     */
    @POST("pdftoimg")
    suspend fun pdftoimg(@Body body: PdfToImgRequestSI): ApiResultSI<PdfToImgResponsSI>

    @POST("pdftolongimg")
    suspend fun pdftolongimg(@Body body: PdfToImgRequestSI): ApiResultSI<PdfToLongImgResponsSI>

    @POST("pdftoppt")
    suspend fun pdftoppt(@Body body: PdfToImgRequestSI): ApiResultSI<PdfToPptResponsSI>

    @POST("pdftotxt")
    suspend fun pdftotxt(@Body body: PdfToImgRequestSI): ApiResultSI<PdfToTextResponsSI>

    @POST("pdftoword")
    suspend fun pdftoword(@Body body: PdfToImgRequestSI): ApiResultSI<PdfToWordResponsSI>

    @POST("pdftoexcel")
    suspend fun pdftoexcel(@Body body: PdfToImgRequestSI): ApiResultSI<PdfToExcelResponsSI>

    @POST("pdfaddwatermark")
    suspend fun pdfaddwatermark(@Body body: PdfToImgRequestSI): ApiResultSI<PdfProcessResponsSI>

    @POST("pdfmerge")
    suspend fun pdfmerge(@Body body: PdfMergeRequestSI): ApiResultSI<PdfProcessResponsSI>

    @POST("pdfsplit")
    suspend fun pdfsplit(@Body body: PdfsplitRequestSI): ApiResultSI<PdfProcessResponsSI>

    /**
     * The two preview calls return a list inside the envelope rather than a single object.
     */
    @POST("pdf_preview")
    suspend fun pdf_preview(@Body body: PdfPreviewRequestSI): ApiResultSI<List<PdfPreviewResponsSI>>

    /**
     * wordtoimg, exceltoimg and ppttoimg all answer with PdfToImgResponsSI, while wordaddwatermark
     * returns PdfToWordResponsSI.
     */
    @POST("wordtoimg")
    suspend fun wordtoimg(@Body body: WordToImgRequestSI): ApiResultSI<PdfToImgResponsSI>

    @POST("wordaddwatermark")
    suspend fun wordaddwatermark(@Body body: WordToImgRequestSI): ApiResultSI<PdfToWordResponsSI>

    @POST("exceltoimg")
    suspend fun exceltoimg(@Body body: ExcelToImgRequestSI): ApiResultSI<PdfToImgResponsSI>

    @POST("excelpreview")
    suspend fun excelpreview(@Body body: ExcelToImgRequestSI): ApiResultSI<List<ExcelpreviewResponsSI>>

    @POST("ppttoimg")
    suspend fun ppttoimg(@Body body: PptToImgRequestSI): ApiResultSI<PdfToImgResponsSI>

    /**
     * ppttopdf reuses the PPT request and answers with ImgToPdfResponsSI.
     */
    @POST("ppttopdf")
    suspend fun ppttopdf(@Body body: PptToImgRequestSI): ApiResultSI<ImgToPdfResponsSI>

    /**
     * A GET that passes fileId in the query string instead of a body.
     */
    @GET("filegetbyid")
    suspend fun filegetbyid(@Query("fileId") fileId: String): ApiResultSI<FileGetByIdResponsSI>

    /**
     * These two take the same request as the image tools above and answer with their own Wm types.
     * They reach whichever host the service was built for.
     */
    @POST("getTemplateUse")
    suspend fun getTemplateUse(@Body body: ImgToDecumentRequestSI): ApiResultSI<WmTemplateImageBean>

    @POST("getIntelligentBeautiful")
    suspend fun getIntelligentBeautiful(@Body body: ImgToDecumentRequestSI): ApiResultSI<WmHsImageBean>
}
