/*
 * Ties an InstallAppRepositorySI to BaseViewModel and declares no members of its own.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.repository.InstallAppRepositorySI
import com.allalor.convenient.quick.scanner.vm.base.BaseViewModel

class InstallAppViewModelSI(private val installAppRepository: InstallAppRepositorySI) :
    BaseViewModel() {}
