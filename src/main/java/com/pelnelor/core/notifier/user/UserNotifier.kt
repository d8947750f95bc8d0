/*
 * Notifier of user session events; failures in its coroutines are logged as errors with their
 * stack trace.
 */
package com.pelnelor.core.notifier.user

import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.notifier.AbstractNotifier
import kotlinx.coroutines.CoroutineExceptionHandler

class UserNotifier : AbstractNotifier<UserNotification>() {
    override val coroutineHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        LogHandler.error(" in UserNotifier $exception ${exception.stackTraceToString()}")
    }
}
