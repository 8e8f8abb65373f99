/*
 * A single instance is built eagerly. startTracked is volatile, so a write from one thread is seen
 * by reads on other threads.
 */
package ads.wrapper.core

/** Process-wide flags; startTracked is set once the start event has been tracked. */
class ProcessFlags private constructor() {
    @Volatile
    var startTracked = false

    companion object {
        private val instance = ProcessFlags()

        @JvmStatic
        fun getInstance(): ProcessFlags = instance
    }
}
