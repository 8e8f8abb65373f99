/*
 * Fetches a file by ID and saves it locally: FilegetbyidResult loads it through the repository,
 * then on success the Base64 payload is decoded and written under outputDirectory with the given
 * name. data_filegetbyid then receives the saved absolute path, or null for any result that is not
 * Success.
 */
package com.allalor.convenient.quick.scanner.vm

import android.util.Base64
import com.czhj.sdk.common.utils.FileUtil
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR
import com.allalor.convenient.quick.scanner.util.outputDirectory
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilegetbyidTask(
    private val name: String,
    private val viewModel: ResultScanFileViewModel,
    private val fileId: String
) {
    suspend fun run() {
        // Only the repository load moves to the IO dispatcher; the file write and the assignments
        // below run in the caller's context.
        val resultData = withContext(Dispatchers.IO) {
            FilegetbyidResult(
                this@FilegetbyidTask.viewModel,
                this@FilegetbyidTask.fileId
            ).load()
        }
        if (resultData is ResultDataSR.Success) {
            val file = resultData.data.fileBase64
            val outPathSave =
                File(outputDirectory, this@FilegetbyidTask.name).absolutePath
            // The decoded bytes are written under outputDirectory with
            // the given name.
            FileUtil.writeToBuffer(Base64.decode(file, Base64.NO_WRAP), outPathSave)
            this@FilegetbyidTask.viewModel.data_filegetbyid.value = outPathSave
            return
        }
        this@FilegetbyidTask.viewModel.data_filegetbyid.value = null
    }
}
