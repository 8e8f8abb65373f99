package com.jakewharton.rxbinding.widget

import android.view.MenuItem
import android.widget.Toolbar
import rx.Observable

/**
 * Create an observable of clicks on menu items of a [Toolbar].
 * <p>
 * *Warning:* The created observable keeps a strong reference to `view`. Unsubscribe
 * to free this reference.
 */
fun Toolbar.itemClicks(): Observable<MenuItem> = RxToolbar.itemClicks(this)

/**
 * Create an observable of clicks on the navigation button of a [Toolbar].
 * <p>
 * *Warning:* The created observable keeps a strong reference to `view`. Unsubscribe
 * to free this reference.
 */
fun Toolbar.navigationClicks(): Observable<Unit>
        = RxToolbar.navigationClicks(this).map{ }
