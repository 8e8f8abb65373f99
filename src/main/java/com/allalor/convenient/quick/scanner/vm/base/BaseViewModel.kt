/*
 * Gives view models launchUI, which launches a block on Dispatchers.Main in viewModelScope, so the
 * block is cancelled when the view model is cleared.
 */
package com.allalor.convenient.quick.scanner.vm.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts work on the main thread, tied to the view model's life.
 */
open class BaseViewModel : ViewModel() {
    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(Dispatchers.Main, block = block)
}
