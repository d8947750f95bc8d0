package com.pelnelor.core.notifier

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that passes every value emitted by a debounced flow to [callBack].
 *
 * @property callBack method to call when a notification is emitted by the debounced flow
 */
internal class DebouncedCallbackCollector<T>(private val callBack: (T) -> Unit) : FlowCollector<T> {
    /**
     * Called at most once per burst, with the last value before the quiet period.
     */
    override suspend fun emit(value: T) = callBack(value)
}
