package com.pelnelor.core.notifier

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that passes every value emitted by a flow to [callBack].
 *
 * @property callBack method to call when a notification is emitted by the flow
 */
internal class CallbackCollector<T>(private val callBack: (T) -> Unit) : FlowCollector<T> {
    /**
     * An exception thrown by callBack ends collection for that listener's Job.
     */
    override suspend fun emit(value: T) = callBack(value)
}
