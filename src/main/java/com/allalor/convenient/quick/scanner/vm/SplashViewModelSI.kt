/*
 * Declares SplashViewModelSI, a BaseViewModel holding a SplashRepositorySI with no members of its
 * own.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.repository.SplashRepositorySI
import com.allalor.convenient.quick.scanner.vm.base.BaseViewModel

class SplashViewModelSI(private val splashRepository: SplashRepositorySI) : BaseViewModel()
