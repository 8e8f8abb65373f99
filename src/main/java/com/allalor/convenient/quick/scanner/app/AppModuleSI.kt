/*
 * Declares Koin modules: data sources and repositories are registered as singletons, and view
 * models get factories whose get() calls resolve constructor arguments by type. appModule bundles
 * both modules so they load together, since view-model dependencies come from repositoryModule.
 */
package com.allalor.convenient.quick.scanner.app

import com.allalor.convenient.quick.scanner.repository.CameraRepositor
import com.allalor.convenient.quick.scanner.repository.FeedbackRepositorySI
import com.allalor.convenient.quick.scanner.repository.InstallAppRepositorySI
import com.allalor.convenient.quick.scanner.repository.MainRepositorySI
import com.allalor.convenient.quick.scanner.repository.ScanFileRepositorySI
import com.allalor.convenient.quick.scanner.repository.SplashRepositorySI
import com.allalor.convenient.quick.scanner.repository.WmHsAiRepository
import com.allalor.convenient.quick.scanner.repository.datasource.RemoteDataSourceSI
import com.allalor.convenient.quick.scanner.repository.datasource.WmRemoteDataSource
import com.allalor.convenient.quick.scanner.vm.CameraViewModel
import com.allalor.convenient.quick.scanner.vm.FeedbackViewModelSI
import com.allalor.convenient.quick.scanner.vm.FileChooseViewModel
import com.allalor.convenient.quick.scanner.vm.HsAiViewModel
import com.allalor.convenient.quick.scanner.vm.InstallAppViewModelSI
import com.allalor.convenient.quick.scanner.vm.MainViewModelSI
import com.allalor.convenient.quick.scanner.vm.ResultScanFileViewModel
import com.allalor.convenient.quick.scanner.vm.SplashViewModelSI
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    // Each get() is resolved by parameter type when the view model is created, so a missing
    // definition fails only on first request, not at startup.
    viewModel { FeedbackViewModelSI(get()) }
    viewModel { SplashViewModelSI(get()) }
    viewModel { MainViewModelSI(get()) }
    viewModel { InstallAppViewModelSI(get()) }
    viewModel { CameraViewModel(get()) }
    viewModel { HsAiViewModel(get()) }
    viewModel { ResultScanFileViewModel(get()) }
    viewModel { FileChooseViewModel() }
}

val repositoryModule = module {
    // single keeps one instance for the container's lifetime, so every repository whose get() asks
    // for this type shares it.
    single { RemoteDataSourceSI() }
    single { ScanFileRepositorySI(get()) }
    single { FeedbackRepositorySI(get()) }
    single { SplashRepositorySI(get()) }
    single { MainRepositorySI(get()) }
    single { InstallAppRepositorySI(get()) }
    single { CameraRepositor(get()) }

    single { WmRemoteDataSource() }
    single { WmHsAiRepository(get()) }
}

val appModule = listOf(viewModelModule, repositoryModule)
