/*
 * Gives activities and fragments delegates that resolve view models from one lazily created store
 * rather than the screen's own store, so each view model class gets a single shared instance.
 * Without a factoryProducer, NewInstanceFactory is used, which needs a no-argument constructor.
 */
package com.solrato.base.vmbase

import androidx.activity.ComponentActivity
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

// Application-wide store, so view models obtained through it outlive single screens
val applicationViewModelStore by lazy { ViewModelStore() }

@MainThread
inline fun <reified VM : ViewModel> ComponentActivity.applicationViewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    val factoryPromise = factoryProducer ?: {
        ViewModelProvider.NewInstanceFactory()
    }

    // The store lambda runs only on first access to the delegate.
    return ViewModelLazy(VM::class, { applicationViewModelStore }, factoryPromise)
}

@MainThread
inline fun <reified VM : ViewModel> Fragment.applicationViewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    val factoryPromise = factoryProducer ?: {
        ViewModelProvider.NewInstanceFactory()
    }

    return ViewModelLazy(VM::class, { applicationViewModelStore }, factoryPromise)
}
