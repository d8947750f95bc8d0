/*
 * Inputs the SDK needs at start: an Android Context and a key string.
 */
package com.pelnelor.core.init

import android.content.Context

data class SdkRequirement(
    val context: Context,
    val key: String
)
