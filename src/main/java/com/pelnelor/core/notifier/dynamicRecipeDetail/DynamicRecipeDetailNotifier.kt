/*
 * Specializes the generic notifier for DynamicRecipeDetailNotification events, adding only a
 * coroutine exception handler.
 */
package com.pelnelor.core.notifier.dynamicRecipeDetail

import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.notifier.AbstractNotifier
import kotlinx.coroutines.CoroutineExceptionHandler

class DynamicRecipeDetailNotifier() : AbstractNotifier<DynamicRecipeDetailNotification>() {

    /**
     * Logs uncaught coroutine exceptions with their message and stack trace, with this notifier's
     * name in the text.
     */
    override val coroutineHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        LogHandler.error(" in DynamicRecipeDetailNotifier $exception ${exception.stackTraceToString()}")
    }
}
