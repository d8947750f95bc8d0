/*
 * Sends notifications through one shared flow on a main scope: push emits each value in a new
 * coroutine, and each listen call starts a coroutine that passes values to a callback until its
 * returned Job is cancelled.
 */
package com.pelnelor.core.notifier

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

abstract class AbstractNotifier<T> :
    Notifier<T>, CoroutineScope by MainScope() {
    /**
     * With no replay or buffer, values pushed while no listener is collecting are lost.
     */
    override val _notificationFlow = MutableSharedFlow<T>()

    abstract val coroutineHandler: CoroutineExceptionHandler

    override fun listen(callBack: (T) -> Unit): Job {
        return launch(coroutineHandler) {
            _notificationFlow.collect(CallbackCollector(callBack))
        }
    }

    /**
     * A value is delivered only after debounceTime milliseconds pass with no newer one; for
     * example, pushes at 0 and 100 ms with a 300 ms debounce deliver only the second.
     */
    override fun listenWithDebounce(debounceTime: Long, callBack: (T) -> Unit): Job {
        return launch(coroutineHandler) {
            _notificationFlow.debounce(debounceTime).collect(DebouncedCallbackCollector(callBack))
        }
    }

    override fun push(notification: T) {
        launch(coroutineHandler) {
            _notificationFlow.emit(notification)
        }
    }
}
