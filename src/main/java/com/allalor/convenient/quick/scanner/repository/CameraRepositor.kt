/*
 * Routes the app's image recognition and document conversion requests to a remote data source, and
 * its saved file records to a local database. Each network method is a suspend call. It hands its
 * request bean straight to the RemoteDataSourceSI given in the constructor and returns that call's
 * ResultDataSR unchanged, with no caching, retry or mapping. The file methods reach the FileDao of
 * an AppDatabase that is looked up lazily, so only file operations touch it. Nothing here switches
 * coroutine dispatchers.
 */
package com.allalor.convenient.quick.scanner.repository

import com.allalor.convenient.quick.scanner.bean.CarIdentyRequestSI
import com.allalor.convenient.quick.scanner.bean.CarIdentyResponse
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
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR
import com.allalor.convenient.quick.scanner.dao.AppDatabase
import com.allalor.convenient.quick.scanner.dao.FileDaoBean
import com.allalor.convenient.quick.scanner.repository.datasource.RemoteDataSourceSI

import retrofit2.http.Body

class CameraRepositor(
    private val remoteDataSource: RemoteDataSourceSI,
) {
    /**
     * getInstance runs once, on the first file method call; later calls reuse the same reference
     * under Kotlin's default synchronized lazy.
     */
    private val database: AppDatabase by lazy { AppDatabase.getInstance() }

    /**
     * Plant, ingredient, car and logo recognition all return ResultDataSR<CarIdentyResponse>, so
     * one response type covers those results.
     */
    suspend fun plantIdenty(map: PlantRequestSI): ResultDataSR<CarIdentyResponse> {
        return remoteDataSource.plantIdenty(map)
    }

    suspend fun ingredientIdenty(map: IngredientIdentyRequestSI): ResultDataSR<CarIdentyResponse> {
        return remoteDataSource.ingredientIdenty(map)
    }

    suspend fun qrcodeIdenty(map: QrcodeRequestSI): ResultDataSR<QRcodeResponse> {
        return remoteDataSource.qrcodeIdenty(map)
    }

    suspend fun carIdenty(map: CarIdentyRequestSI): ResultDataSR<CarIdentyResponse> {
        return remoteDataSource.carIdenty(map)
    }

    /**
     * Logo recognition takes the same ImgToDecumentRequestSI bean as text recognition, handwriting
     * removal, arithmetic correction and image-to-document.
     */
    suspend fun logoIdenty(map: ImgToDecumentRequestSI): ResultDataSR<CarIdentyResponse> {
        return remoteDataSource.logoIdenty(map)
    }

    suspend fun text_recognition(@Body map: ImgToDecumentRequestSI): ResultDataSR<TextRecognitionResponsSI> {
        return remoteDataSource.text_recognition(map)
    }

    suspend fun doc_crop_enhance(@Body map: ImageCropEnhanceRequestSI): ResultDataSR<KspgResponsSI> {
        return remoteDataSource.image_crop_enhance(map)
    }



    suspend fun image_crop_enhance(@Body map: ImageCropEnhanceRequestSI): ResultDataSR<KspgResponsSI> {
        return remoteDataSource.image_crop_enhance(map)
    }

    suspend fun image_remove_handwriting(@Body map: ImgToDecumentRequestSI): ResultDataSR<KspgResponsSI> {
        return remoteDataSource.image_remove_handwriting(map)
    }

    suspend fun arithmetic_correct(@Body body: ImgToDecumentRequestSI): ResultDataSR<KspgResponsSI> {
        return remoteDataSource.arithmetic_correct(body)
    }

    suspend fun imgtodocument(@Body body: ImgToDecumentRequestSI): ResultDataSR<ImgToDocumentResponsSI> {
        return remoteDataSource.imgtodocument(body)
    }

    suspend fun imgtopdf(@Body body: ImgToPdfRequestSI): ResultDataSR<ImgToPdfResponsSI> {
        return remoteDataSource.imgtopdf(body)
    }

    suspend fun multiimgtopdf(@Body body: MultiimgtopdfRequestSI): ResultDataSR<PdfProcessResponsSI> {
        return remoteDataSource.multiimgtopdf(body)
    }

    /**
     * isencrypt is passed through untouched; how it changes the request is up to the data source.
     */
    suspend fun pdfprocess(
        @Body body: PdfProcessRequestSI,
        isencrypt: Boolean
    ): ResultDataSR<PdfProcessResponsSI> {
        return remoteDataSource.pdfprocess(body,isencrypt)
    }









    /**
     * Each file method calls database.FileDao() again rather than keeping a DAO field, and
     * insertFile returns the DAO's Long result as is.
     */
    suspend fun insertFile(photoDaoBean: FileDaoBean): Long = database.FileDao().insertFile(photoDaoBean)
    suspend fun updateFile(photoDaoBean: FileDaoBean) { database.FileDao().updateFile(photoDaoBean) }
    suspend fun deleteFile(photoDaoBean: FileDaoBean) { database.FileDao().deleteFile(photoDaoBean) }
    suspend fun queryFile(id: Int): FileDaoBean = database.FileDao().queryFile(id)
    /**
     * Returns every record the DAO matches for the given title, which may be an empty list.
     */
    suspend fun queryFileTile(title: String): List<FileDaoBean> =
        database.FileDao().queryFileTile(title)

    /**
     * Returns the DAO's full record list with no sorting or filtering added here.
     */
    suspend fun getFileList(): List<FileDaoBean> = database.FileDao().queryFileAll()
}
