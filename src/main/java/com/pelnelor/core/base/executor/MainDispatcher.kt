package com.pelnelor.core.base.executor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Holds the main coroutine dispatcher
 * used for UI-related task executions.
 */
internal class MainDispatcher {
    // For android, dispatcher equals main android handler (UI-thread)
    val dispatcher: CoroutineDispatcher = Dispatchers.Main
}
