package solsavik

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.indexOf

/**
 * Returns index of the first element matching the given [element], or -1 if the channel does not contain element.
 */
internal suspend fun <E> indexOfContinuation(
    channel: ReceiveChannel<E>,
    element: E
): Int = channel.indexOf(element)
