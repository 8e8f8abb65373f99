package com.allalor.convenient.quick.scanner.vm

import androidx.lifecycle.MutableLiveData
import com.allalor.convenient.quick.scanner.bean.ConfigBeanSI
import com.allalor.convenient.quick.scanner.bean.FileBean
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR
import com.allalor.convenient.quick.scanner.repository.MainRepositorySI
import com.allalor.convenient.quick.scanner.ui.alltool.FileTypeIndex
import com.allalor.convenient.quick.scanner.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The home screen's view model: asks the server for the update offer when created, and lists the
 * saved files of the shown types, newest first.
 */
class MainViewModelSI(val mainRepository: MainRepositorySI) : BaseViewModel() {
    val data_error = MutableLiveData<Int>()
    val data = MutableLiveData<ConfigBeanSI>()
    val file2List = MutableLiveData<MutableList<FileBean>>()

    init {
        launchUI {
            val result = withContext(Dispatchers.IO) { mainRepository.getUpdateConfig() }
            if (result is ResultDataSR.Success) data.value = result.data else data_error.value = 0
        }
    }

    fun querySpecificTypesWithSortByParams() = launchUI {
        val types = listOf(FileTypeIndex.pdf, FileTypeIndex.word, FileTypeIndex.excel, FileTypeIndex.ppt,
            FileTypeIndex.txt, FileTypeIndex.img, FileTypeIndex.pngs)
        file2List.value = withContext(Dispatchers.IO) { mainRepository.querySpecificTypesWithSort(types) }
    }
}
