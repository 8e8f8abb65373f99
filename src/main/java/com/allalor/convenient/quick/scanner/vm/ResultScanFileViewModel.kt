package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.repository.ScanFileRepositorySI
import com.allalor.convenient.quick.scanner.vm.base.BaseViewModel

/**
 * The scan-result screens' view model; its conversion calls come with those screens.
 */
class ResultScanFileViewModel(val repository: ScanFileRepositorySI) : BaseViewModel()
