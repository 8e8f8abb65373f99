/*
 * Holds a remote source for the splash screen but calls nothing on it.
 */
package com.allalor.convenient.quick.scanner.repository

import com.allalor.convenient.quick.scanner.repository.datasource.RemoteDataSourceSI

class SplashRepositorySI(private val remoteDataSource: RemoteDataSourceSI)
