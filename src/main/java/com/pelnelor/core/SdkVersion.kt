/*
 * Exposes the SDK version as a compile-time constant string.
 */
package com.pelnelor.core

object SdkVersion {
       const val VERSION = "4.0.0"
}
