/*
 * Thin layer between the scan-result screens and RemoteDataSourceSI: each method hands its request
 * to the same-named remote method and returns its ResultDataSR unchanged, so Success or
 * ErrorMessage handling stays with the caller. It keeps no state of its own.
 */
package com.allalor.convenient.quick.scanner.repository

import com.allalor.convenient.quick.scanner.bean.ExcelToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.ImageCropEnhanceRequestSI
import com.allalor.convenient.quick.scanner.bean.ImgToDecumentRequestSI
import com.allalor.convenient.quick.scanner.bean.ImgToPdfRequestSI
import com.allalor.convenient.quick.scanner.bean.MultiimgtopdfRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.WordToImgRequestSI
import com.allalor.convenient.quick.scanner.repository.datasource.RemoteDataSourceSI

/**
 * The scan-result screens' conversions, handed to the remote source; results come back as they are.
 */
class ScanFileRepositorySI(private val remoteDataSource: RemoteDataSourceSI) {
    /**
     * The two Excel calls share one body, the workbook as Base64.
     */
    suspend fun excelpreview(body: ExcelToImgRequestSI) = remoteDataSource.excelpreview(body)
    suspend fun exceltoimg(body: ExcelToImgRequestSI) = remoteDataSource.exceltoimg(body)
    /**
     * Fetches a file kept by the server by its id instead of uploading content.
     */
    suspend fun filegetbyid(fileId: String) = remoteDataSource.filegetbyid(fileId)
    /**
     * Points, when given, are four x,y corner pairs, so eight numbers in all.
     */
    suspend fun image_crop_enhance(body: ImageCropEnhanceRequestSI) = remoteDataSource.image_crop_enhance(body)
    suspend fun imgtopdf(body: ImgToPdfRequestSI) = remoteDataSource.imgtopdf(body)
    /**
     * The multi-image calls share one body, whose list order is the order the images are sent in.
     */
    suspend fun multiimgtoword(body: MultiimgtopdfRequestSI) = remoteDataSource.multiimgtoword(body)
    suspend fun multiimgtoexcel(body: MultiimgtopdfRequestSI) = remoteDataSource.multiimgtoexcel(body)
    suspend fun multiimgtopdfimg(body: MultiimgtopdfRequestSI) = remoteDataSource.multiimgtopdfimg(body)
    suspend fun multiimgtopdf(body: MultiimgtopdfRequestSI) = remoteDataSource.multiimgtopdf(body)
    suspend fun multiimgtowordimg(body: MultiimgtopdfRequestSI) = remoteDataSource.multiimgtowordimg(body)
    /**
     * The watermark text rides in the same body as the PDF and its optional password.
     */
    suspend fun pdfaddwatermark(body: PdfToImgRequestSI) = remoteDataSource.pdfaddwatermark(body)
    suspend fun pdftoimg(body: PdfToImgRequestSI) = remoteDataSource.pdftoimg(body)
    /**
     * Sends one image as Base64 in the shared single-image body.
     */
    suspend fun text_recognition(body: ImgToDecumentRequestSI) = remoteDataSource.text_recognition(body)
    /**
     * The Word calls share one body: the document as Base64 and an optional watermark.
     */
    suspend fun wordaddwatermark(body: WordToImgRequestSI) = remoteDataSource.wordaddwatermark(body)
    suspend fun wordtoimg(body: WordToImgRequestSI) = remoteDataSource.wordtoimg(body)
}
