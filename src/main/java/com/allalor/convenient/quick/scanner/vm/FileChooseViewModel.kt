package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.vm.base.BaseViewModel

/**
 * Declares nothing of its own; all behaviour comes from BaseViewModel.
 */
class FileChooseViewModel : BaseViewModel()
