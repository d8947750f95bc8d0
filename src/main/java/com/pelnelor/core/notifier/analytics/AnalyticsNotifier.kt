/*
 * Binds AbstractNotifier to AnalyticEvent payloads and overrides its coroutineHandler, so uncaught
 * coroutine exceptions that reach this handler are logged as errors through LogHandler.
 */
package com.pelnelor.core.notifier.analytics

import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.notifier.AbstractNotifier
import com.pelnelor.core.services.AnalyticEvent
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Notifier broadcasting analytic events to its observers.
 */
class AnalyticsNotifier : AbstractNotifier<AnalyticEvent>() {

    /**
     * Extending AbstractCoroutineContextElement under the CoroutineExceptionHandler key lets this
     * object sit in a coroutine context and be found there as its exception handler.
     */
    override val coroutineHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The context argument is ignored; the message holds the exception's string form and
            // its full stack trace.
            LogHandler.error(" in AnalyticsNotifer $exception ${exception.stackTraceToString()}")
        }
    }
}
