package solsavik

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.last

/**
 * Returns last element.
 */
internal suspend fun <E> lastContinuation(
    channel: ReceiveChannel<E>
): E = channel.last()
