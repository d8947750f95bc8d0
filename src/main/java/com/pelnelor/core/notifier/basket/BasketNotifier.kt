/*
 * Specializes the generic notifier for BasketNotification events, adding only a coroutine
 * exception handler that logs failures.
 */
package com.pelnelor.core.notifier.basket

import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.notifier.AbstractNotifier
import kotlinx.coroutines.CoroutineExceptionHandler

class BasketNotifier() : AbstractNotifier<BasketNotification>() {

    /**
     * Records both the exception text and its full stack trace.
     */
    override val coroutineHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        LogHandler.error(" in BasketNotifier $exception ${exception.stackTraceToString()}")
    }
}
