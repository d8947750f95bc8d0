/*
 * Logs any exception that reaches this coroutine context element at error level instead of
 * rethrowing it; AddProductUseCase attaches it to its jobs.
 */
package com.pelnelor.core.usecase.product

import com.pelnelor.core.handler.LogHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**Adding Product To Basket Exception Handler*/
internal class AddProductExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
    /**
     * The coroutine context is ignored; only the exception's text is logged.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable): Unit {
        LogHandler.error("Miam error in GetBasketEntryUseCase $exception")
    }
}
