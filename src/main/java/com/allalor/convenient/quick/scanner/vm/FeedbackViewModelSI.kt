/*
 * Sends user feedback through the repository on the IO dispatcher and publishes the outcome in the
 * feedback LiveData. A Success result publishes its data, and every other result publishes null,
 * so observers read null as a failed send.
 */
package com.allalor.convenient.quick.scanner.vm

import androidx.lifecycle.MutableLiveData

import com.allalor.convenient.quick.scanner.bean.FeedbackBeanSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR
import com.allalor.convenient.quick.scanner.repository.FeedbackRepositorySI
import com.allalor.convenient.quick.scanner.vm.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class FeedbackViewModelSI(private val feedbackRepository: FeedbackRepositorySI) :
    BaseViewModel() {
    val feedback = MutableLiveData<String?>()

    /**
     * Each call publishes exactly one value, and the returned Job lets callers cancel or await it.
     */
    fun getFeedback(bean: FeedbackBeanSI): Job = launchUI {
        val result = withContext(Dispatchers.IO) {
            feedbackRepository.feedback(bean)
        }
        if (result is ResultDataSR.Success) {
            feedback.value = result.data
        } else {
            feedback.value = null
        }
    }
}
