/*
 * A coroutine exception handler that logs each uncaught coroutine failure as an error line and
 * does nothing else.
 */
package com.pelnelor.core.viewModels.dynamicRecipeDetail

import com.pelnelor.core.handler.LogHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ExceptionLogHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Only the exception's string form is logged; the context is ignored.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogHandler.error("Miam error in DynamicRecipeDetail $exception")
    }
}
