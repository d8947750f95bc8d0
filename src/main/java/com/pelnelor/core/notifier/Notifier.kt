/*
 * Contract for sending values of T to callbacks, where each subscription returns a Job that stops
 * it when cancelled.
 */
package com.pelnelor.core.notifier

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow

interface Notifier<T> {
    val _notificationFlow: MutableSharedFlow<T>

    fun listen(callBack: (T) -> Unit): Job
    fun listenWithDebounce(debounceTime: Long, callBack: (T) -> Unit): Job
    fun push(notification: T)
}
