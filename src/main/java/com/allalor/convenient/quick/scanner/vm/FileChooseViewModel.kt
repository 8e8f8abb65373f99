/*
 * Walks a folder tree on the IO dispatcher and publishes the matching files to files as FileBeans
 * in a single assignment.
 */
package com.allalor.convenient.quick.scanner.vm

import androidx.lifecycle.MutableLiveData
import com.allalor.convenient.quick.scanner.bean.FileBean
import com.allalor.convenient.quick.scanner.ui.alltool.getFileType
import com.allalor.convenient.quick.scanner.vm.base.BaseViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The file chooser's files: those of one FileTypeIndex type under a folder, newest first.
 */
class FileChooseViewModel : BaseViewModel() {
    val files = MutableLiveData<MutableList<FileBean>>()

    /** Hidden folders are skipped. */
    fun scan(root: File, type: Int) = launchUI {
        files.value = withContext(Dispatchers.IO) {
            // When onEnter returns false it prunes that directory and everything below it, and the
            // root itself is also tested, so a root named like .cache yields an empty list;
            // dot-named files are still kept.
            root.walkTopDown().onEnter { !it.name.startsWith(".") }
                .filter { it.isFile && getFileType(it.extension) == type }
                .sortedByDescending { it.lastModified() }
                .map { FileBean(path = it.path, type = type, fileName = it.nameWithoutExtension, fileSize = it.length(), lastTime = it.lastModified()) }
                .toMutableList()
        }
    }
}
