/*
 * Turns server answers that carry Base64 file contents into files. saveAll runs the call on IO,
 * shows an error message as a toast, and returns the picked strings. saveResult and saveImages
 * decode each string through saveBase64 into the cache folder under a resultName. recordFile later
 * copies such cached files into the output folder, inserts one database row for them and posts
 * "updateFileList". Names hold the current ms and an index, so the images of one answer differ
 * only by index.
 */
package com.allalor.convenient.quick.scanner.vm

import android.util.Base64
import com.allalor.convenient.quick.scanner.app.MyApplicationSI
import com.allalor.convenient.quick.scanner.bean.FileBean
import com.allalor.convenient.quick.scanner.bean.MessageWrapSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR
import com.allalor.convenient.quick.scanner.dao.AppDatabase
import com.allalor.convenient.quick.scanner.util.outputDirectory
import com.czhj.sdk.common.utils.FileUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import ua814.uab7b.ua960.ua997.ToastUtil

/** A cache file name for the index-th result of this extension. */
fun resultName(ext: String, index: Int = 0) = "${System.currentTimeMillis()}_$index.$ext"

/** Writes Base64 content into the cache folder under name; the file's path. */
fun saveBase64(base64: String, name: String): String {
    val file = File(MyApplicationSI.CONTEXT.cacheDir, name)
    // NO_WRAP decoding; an existing file of the same name is written over through FileUtil.
    FileUtil.writeToBuffer(Base64.decode(base64, Base64.NO_WRAP), file.path)
    return file.path
}

/**
 * Runs a server call on IO and saves the file that pick takes from its answer under name. The
 * saved path, or null (with the server's message as a toast) when the call or the answer fails.
 */
suspend fun <T> saveResult(name: String, call: suspend () -> ResultDataSR<T>, pick: (T) -> String?): String? =
    saveAll(call) { listOfNotNull(pick(it)) }?.map { saveBase64(it, name) }?.firstOrNull()

/** As saveResult, for answers holding several images: their cache paths, in order. */
suspend fun <T> saveImages(call: suspend () -> ResultDataSR<T>, pick: (T) -> List<String>): List<String>? =
    saveAll(call, pick)?.mapIndexed { i, it -> saveBase64(it, resultName("png", i)) }

/**
 * Copies cached results into the output folder (a file already there keeps its name, the copy takes a
 * resultName) and records them as one file of type for the tool
 * fileIndex (several paths joined by ','); the record, once "updateFileList" is posted.
 */
suspend fun recordFile(cached: List<String>, type: Int, fileIndex: Int): FileBean = withContext(Dispatchers.IO) {
    // Example: if "1000_0.png" already exists in outputDirectory, the copy of the second cached
    // file goes to "<now>_1.png" instead.
    val files = cached.mapIndexed { i, it ->
        val target = File(outputDirectory, File(it).name).takeUnless(File::exists) ?: File(outputDirectory, resultName(File(it).extension, i))
        // overwrite is true, so a resultName that collides replaces the older file.
        File(it).copyTo(target, true)
    }
    // cached must not be empty, because fileName and lastTime come from files[0]. fileSize is the
    // sum of all copies, so two files of 10 and 20 bytes record 30.
    FileBean(location = files.joinToString(",") { it.path }, type = type, fileName = files[0].nameWithoutExtension,
        fileSize = files.sumOf { it.length() }, lastTime = files[0].lastModified(), fileIndex = fileIndex)
        .apply { uid = AppDatabase.getInstance().File2Dao().insertFile(this).toInt() }
}.also { EventBus.getDefault().post(MessageWrapSI.getInstance("updateFileList")) }

/**
 * Returns null on failure or on an empty pick, so callers post null in both cases.
 */
private suspend fun <T> saveAll(call: suspend () -> ResultDataSR<T>, pick: (T) -> List<String>): List<String>? {
    val result = withContext(Dispatchers.IO) { call() }
    // pick runs on the caller's dispatcher, after the IO call has returned.
    if (result is ResultDataSR.Success) return pick(result.data).ifEmpty { null }
    // The cast holds because a result is either Success or ErrorMessage, as map's exhaustive when
    // shows.
    ToastUtil.show((result as ResultDataSR.ErrorMessage).message)
    return null
}
