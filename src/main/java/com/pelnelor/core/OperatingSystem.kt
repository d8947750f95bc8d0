/*
 * Enumerates the two operating systems internal code can distinguish between.
 */
package com.pelnelor.core

internal enum class OperatingSystem {
        ANDROID, IOS
}
