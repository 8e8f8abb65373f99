/*
 * Stops the Koin that an earlier test's application started, so that each Robolectric test can
 * start Koin again.
 */
package com.allalor.convenient.quick.scanner

import org.koin.core.context.GlobalContext
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric creates the application anew for each test, and MyApplicationSI starts Koin, which
 * is process-wide: this stops the previous test's Koin first.
 */
class KoinReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = GlobalContext.stopKoin()
}
