package com.allalor.convenient.quick.scanner.repository

import com.allalor.convenient.quick.scanner.repository.datasource.RemoteDataSourceSI

/**
 * The scan-result screens' conversions; their calls come with those screens.
 */
class ScanFileRepositorySI(private val remoteDataSource: RemoteDataSourceSI)
