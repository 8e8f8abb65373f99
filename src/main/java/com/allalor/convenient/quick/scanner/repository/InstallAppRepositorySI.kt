/*
 * Holds the RemoteDataSourceSI it is built with; it declares no methods or other state.
 */
package com.allalor.convenient.quick.scanner.repository

import com.allalor.convenient.quick.scanner.repository.datasource.RemoteDataSourceSI

class InstallAppRepositorySI(
    private val remoteDataSource: RemoteDataSourceSI,
)
