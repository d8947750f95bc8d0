/*
 * Notifier for MealPlannerBasketPreviewNotification events, with publishing and listening
 * inherited from AbstractNotifier, so this class only supplies the coroutine exception handler.
 */
package com.pelnelor.core.notifier.mealPlanner

import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.notifier.AbstractNotifier

import kotlinx.coroutines.CoroutineExceptionHandler

class MealPlannerBasketPreviewNotifier :
  AbstractNotifier<MealPlannerBasketPreviewNotification>() {

  /**
   * Uncaught coroutine exceptions are logged with their message and full stack trace.
   */
  override val coroutineHandler: CoroutineExceptionHandler =
    CoroutineExceptionHandler { _, exception ->
      LogHandler.error(" in MealPlannerBasketPreviewNotifier $exception ${exception.stackTraceToString()}")
    }
}
