package solsavik

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.firstOrNull

/**
 * Returns first element or null.
 */
internal suspend fun <E> firstOrNullContinuation(
    channel: ReceiveChannel<E>
): E? = channel.firstOrNull()
