/*
 * Sends a user's feedback bean through the remote data source and returns the resulting
 * ResultDataSR<String> to the caller as the same object, whether it succeeded or not.
 */
package com.allalor.convenient.quick.scanner.repository

import com.allalor.convenient.quick.scanner.bean.FeedbackBeanSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR
import com.allalor.convenient.quick.scanner.repository.datasource.RemoteDataSourceSI

class FeedbackRepositorySI(
    private val feedbackRemoteDataSource: RemoteDataSourceSI,
) {

    suspend fun feedback(
        bean: FeedbackBeanSI
    ): ResultDataSR<String> {
        return feedbackRemoteDataSource.feedback(bean).also {
            if (it is ResultDataSR.Success) {

            }
        }
    }

}
