package ads.wrapper.core

/** Process-wide flags; startTracked is set once the start event has been tracked. */
class AdAdapterWrapper private constructor() {
    @Volatile
    var startTracked = false

    companion object {
        private val instance = AdAdapterWrapper()

        @JvmStatic
        fun getInstance(): AdAdapterWrapper = instance
    }
}
