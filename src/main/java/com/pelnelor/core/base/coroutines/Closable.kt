package com.pelnelor.core.base.coroutines

/**
 * An object whose resources can be released by calling close()
 */
internal interface Closable {
    /**
     * This is not Closeable or AutoCloseable, so Kotlin's use blocks do not apply to it.
     */
    fun close()
}
