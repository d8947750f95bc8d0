/*
 * Notifier of toast messages for the host; failures in its coroutines are logged as errors with
 * their stack trace.
 */
package com.pelnelor.core.notifier.toaster

import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.notifier.AbstractNotifier
import kotlinx.coroutines.CoroutineExceptionHandler

class ToasterNotifier : AbstractNotifier<ToasterNotification>() {
    override val coroutineHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        LogHandler.error(" in ToasterNotifier $exception ${exception.stackTraceToString()}")
    }
}
