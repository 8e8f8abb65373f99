/*
 * Holds one Application in a static property; reading it before anything assigns it throws
 * UninitializedPropertyAccessException.
 */
package app.core.util.context

import android.app.Application

/**
 * The application, for code that has no context of its own; set at start.
 */
object AppContextHolder {
    @JvmStatic
    lateinit var applicationContext: Application
}
