/*
 * Notifier for PreferencesNotification events, inheriting its behaviour from AbstractNotifier and
 * defining only the coroutine exception handler.
 */
package com.pelnelor.core.notifier.preferences

import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.notifier.AbstractNotifier

import kotlinx.coroutines.CoroutineExceptionHandler

class PreferencesNotifier : AbstractNotifier<PreferencesNotification>() {
  /**
   * Uncaught coroutine exceptions are logged along with their stack trace.
   */
  override val coroutineHandler: CoroutineExceptionHandler =
    CoroutineExceptionHandler { _, exception ->
      LogHandler.error(" in BasketNotifier $exception ${exception.stackTraceToString()}")
    }
}
