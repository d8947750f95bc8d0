package com.lanroren.catalogue.utils.extensions

import kotlin.Triple

inline fun <T> List<T>.indexOrNull(item: T): Int? {
    val index = indexOf(item)
    return if (index == -1) null else index
}

inline fun <T> List<T>.lastIndexOrNull(): Int? {
    return if (this.isEmpty()) null else this.size - 1
}

/**
 * A short last group is padded with nulls: [a,b,c,d] gives (a,b,c),(d,null,null).
 */
inline fun <T> List<T>.splitAsTriple(): List<Triple<T, T?, T?>> {
    return chunked(3).map {
        Triple(it[0], it.getOrNull(1), it.getOrNull(2))
    }
}

inline fun <T> List<T>.subListSafeBound(startIndex: Int, endIndex: Int): List<T> {
    // Out-of-range bounds fall back to the start and the end of the list
    val start = if (startIndex < 0 || startIndex > this.size) {
        0
    } else {
        startIndex
    }

    val end = if (endIndex < 0 || endIndex > this.size) {
        this.size
    } else {
        endIndex
    }
    // end is exclusive: with size 5, (1, 10) gives indices 1 to 4.
    return this.subList(start, end)
}
