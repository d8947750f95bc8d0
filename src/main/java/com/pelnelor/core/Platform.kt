/*
 * Getters always report Android and return no default Context.
 */
package com.pelnelor.core

import android.content.Context

internal val operatingSystem: OperatingSystem
    get() = OperatingSystem.ANDROID

internal val defaultContext: Context?
    get() = null
