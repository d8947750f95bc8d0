package solsavik

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.lastOrNull

/**
 * Return last element or null.
 */
internal suspend fun <E> lastOrNullContinuation(
    channel: ReceiveChannel<E>
): E? = channel.lastOrNull()
