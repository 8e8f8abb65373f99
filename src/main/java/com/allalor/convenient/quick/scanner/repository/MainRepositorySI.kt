package com.allalor.convenient.quick.scanner.repository

import com.allalor.convenient.quick.scanner.bean.ConfigBeanSI
import com.allalor.convenient.quick.scanner.bean.FileBean
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR
import com.allalor.convenient.quick.scanner.dao.AppDatabase
import com.allalor.convenient.quick.scanner.repository.datasource.RemoteDataSourceSI

/**
 * The home screen's data: the update offer from the server config and the saved files.
 */
class MainRepositorySI(private val remoteDataSource: RemoteDataSourceSI) {

    suspend fun getUpdateConfig(): ResultDataSR<ConfigBeanSI> = remoteDataSource.getConfig("app_update")

    fun querySpecificTypesWithSort(types: List<Int>): MutableList<FileBean> =
        AppDatabase.getInstance().File2Dao().querySpecificTypesWithSort(types)
}
