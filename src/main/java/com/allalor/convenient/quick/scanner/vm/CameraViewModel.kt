package com.allalor.convenient.quick.scanner.vm

import androidx.lifecycle.MutableLiveData
import com.allalor.convenient.quick.scanner.repository.CameraRepositor
import com.allalor.convenient.quick.scanner.vm.base.BaseViewModel

/**
 * The camera screen's view model; its recognition calls come with that screen.
 */
class CameraViewModel(val cameraRepository: CameraRepositor) : BaseViewModel() {
    val data_error = MutableLiveData<Int>()
    val id = MutableLiveData<Long>()
    val status = MutableLiveData<String>()
}
