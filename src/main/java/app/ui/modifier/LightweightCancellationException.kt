package app.ui.modifier

import java.util.concurrent.CancellationException

/**
 * A CancellationException that does not fill its stack trace.
 */
class LightweightCancellationException(message: String?) : CancellationException(message) {
    /**
     * Skips capturing the stack, so creating this exception is cheap; the trace is always empty.
     */
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
}
