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
    @GET("config")
    suspend fun getConfig(@Query("configKey") configKey: String): ApiResultSI<ConfigBeanSI>

    @POST("feedback")
    suspend fun feedback(@Body body: FeedbackBeanSI): ApiResultSI<String>

    @POST("plantIdenty")
    suspend fun plantIdenty(@Body body: PlantRequestSI): ApiResultSI<CarIdentyResponse>

    @POST("ingredientIdenty")
    suspend fun ingredientIdenty(@Body body: IngredientIdentyRequestSI): ApiResultSI<CarIdentyResponse>

    @POST("qrcodeIdenty")
    suspend fun qrcodeIdenty(@Body body: QrcodeRequestSI): ApiResultSI<QRcodeResponse>

    @POST("carIdenty")
    suspend fun carIdenty(@Body body: CarIdentyRequestSI): ApiResultSI<CarIdentyResponse>

    @POST("logoIdenty")
    suspend fun logoIdenty(@Body body: ImgToDecumentRequestSI): ApiResultSI<CarIdentyResponse>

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

    @POST("multiimgtopdf")
    suspend fun multiimgtopdf(@Body body: MultiimgtopdfRequestSI): ApiResultSI<PdfProcessResponsSI>

    @POST("pdfprocess")
    suspend fun pdfprocess(@Body body: PdfProcessRequestSI, @Query("isencrypt") isencrypt: Boolean): ApiResultSI<PdfProcessResponsSI>

    @POST("getTemplateUse")
    suspend fun getTemplateUse(@Body body: ImgToDecumentRequestSI): ApiResultSI<WmTemplateImageBean>

    @POST("getIntelligentBeautiful")
    suspend fun getIntelligentBeautiful(@Body body: ImgToDecumentRequestSI): ApiResultSI<WmHsImageBean>
}
