/*
 * Binds AbstractNotifier to Boolean payloads and overrides coroutineHandler so that uncaught
 * coroutine exceptions are logged, with stack trace, through LogHandler.
 */
package com.pelnelor.core.notifier.availability

import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.notifier.AbstractNotifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Notifies when a product availability changes.
 */
class AvailabilityNotifier : AbstractNotifier<Boolean>() {

    /**
     * Because it is keyed by CoroutineExceptionHandler, adding it to a context replaces any other
     * element stored under that key.
     */
    override val coroutineHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            LogHandler.error(" in BasketNotifier $exception ${exception.stackTraceToString()}")
        }
    }
}
