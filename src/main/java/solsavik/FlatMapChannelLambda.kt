@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package solsavik

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.toChannel

/**
 * Producer body that maps each element of [channel] to a channel via [function]
 * and forwards all of its elements into the producer.
 */
internal fun <E, R> FlatMapChannelLambda(
    channel: ReceiveChannel<E>,
    function: suspend (E) -> ReceiveChannel<R>
): suspend ProducerScope<R>.() -> Unit = {
    for (element in channel) {
        val inner = function(element)
        // Each inner channel is read to the end before the next outer element is taken, so output
        // keeps the outer order.
        inner.toChannel(this)
    }
}
