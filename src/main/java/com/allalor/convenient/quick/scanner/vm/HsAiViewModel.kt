/*
 * Holds observable image-processing results for screens, plus two fixed lists of photo sizes. Each
 * request method starts a coroutine through launchUI and runs its repository call on the IO
 * dispatcher. It then publishes the payload to its own LiveData. Any result other than
 * ResultDataSR.Success publishes null, so observers must treat null as a failed request. The
 * returned Job lets callers cancel a pending request.
 */
package com.allalor.convenient.quick.scanner.vm

import androidx.lifecycle.MutableLiveData
import com.allalor.convenient.quick.scanner.bean.CardSizeBean
import com.allalor.convenient.quick.scanner.bean.ImgToDecumentRequestSI
import com.allalor.convenient.quick.scanner.bean.WmHsImageBean
import com.allalor.convenient.quick.scanner.bean.WmTemplateImageBean
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR
import com.allalor.convenient.quick.scanner.repository.WmHsAiRepository
import com.allalor.convenient.quick.scanner.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class HsAiViewModel(private val wmHsAiRepository: WmHsAiRepository) : BaseViewModel() {
    val portraitLeaveColor = MutableLiveData<WmHsImageBean?>()

    //智能美颜
    val intelligentBeautiful = MutableLiveData<WmHsImageBean?>()

    //图片超清
    val imageEnhanceWm = MutableLiveData<WmHsImageBean?>()

    //图片年龄
    val imageAgeWm = MutableLiveData<WmHsImageBean?>()

    val imageHzpWm = MutableLiveData<WmHsImageBean?>()

    //更改发型
    val changeHair = MutableLiveData<WmHsImageBean?>()

    //表情变化
    val expression = MutableLiveData<WmHsImageBean?>()

    //头像融合
    val faceFusion = MutableLiveData<WmHsImageBean?>()

    //模板使用
    val wmTemplateUse = MutableLiveData<WmTemplateImageBean?>()

    /**
     * Each entry pairs a label with two integers. The list is mutable, so callers can change it in
     * place.
     */
    val cardSize1 = mutableListOf<CardSizeBean>(
        CardSizeBean("一寸", 25, 35),
        CardSizeBean("二寸", 35, 49),
        CardSizeBean("小一寸", 22, 32),
        CardSizeBean("大一寸", 33, 48),
        CardSizeBean("小二寸", 35, 45),
    )

    /**
     * Some labels share the same numbers, such as 33 and 48 for both 求职简历照 and 英语四六级考试. The
     * numbers alone therefore cannot identify an entry.
     */
    val cardSize2 = mutableListOf<CardSizeBean>(
        CardSizeBean("求职简历照", 33, 48),
        CardSizeBean("英语四六级考试", 33, 48),
        CardSizeBean("卫生资格考试", 25, 35),
        CardSizeBean("护士资格考试", 25, 35),
        CardSizeBean("身份证(无回执)", 35, 45),
        CardSizeBean("全国证件", 35, 45),
        CardSizeBean("美国签证", 55, 55),
        CardSizeBean("各国签证", 55, 55),
    )


    /**
     * 模板使用
     */
    fun getTemplateUse(map: ImgToDecumentRequestSI): Job = launchUI {
        // The LiveData is only assigned after withContext returns, back on launchUI's context,
        // never from inside the IO block.
        val result = withContext(Dispatchers.IO) { wmHsAiRepository.getTemplateUse(map) }
        if (result is ResultDataSR.Success) {
            wmTemplateUse.value = result.data
        } else {
            // Posting null rather than skipping gives observers a callback on failure, so they can
            // stop waiting.
            wmTemplateUse.value = null
        }
    }

    /**
     * 智能美颜
     */
    fun getIntelligentBeautiful(map: ImgToDecumentRequestSI): Job = launchUI {
        val result = withContext(Dispatchers.IO) { wmHsAiRepository.getIntelligentBeautiful(map) }
        if (result is ResultDataSR.Success) {
            intelligentBeautiful.value = result.data
        } else {
            // Like getTemplateUse, a failure still notifies observers, with null.
            intelligentBeautiful.value = null
        }
    }
}
