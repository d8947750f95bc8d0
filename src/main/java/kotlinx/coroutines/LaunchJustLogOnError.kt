package kotlinx.coroutines

import timber.log.Timber

/**
 * Runs [block] on the IO dispatcher in a scope of its own; a failure is only logged.
 */
fun launchJustLogOnError(block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineScope(Dispatchers.IO).launch {
        try {
            block()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
