package solsavik

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.lastIndexOf

/**
 * Returns index of the last element matching the given [element], or -1 if the channel does not contain element.
 */
internal suspend fun <E> lastIndexOfContinuation(
    channel: ReceiveChannel<E>,
    element: E
): Int = channel.lastIndexOf(element)
