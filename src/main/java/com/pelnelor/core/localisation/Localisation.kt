package com.pelnelor.core.localisation

import com.pelnelor.core.resources.MiamCoreResources

/**
 * A failure while loading resources becomes null, so callers must handle null.
 */
internal val miamStrings = runCatching { MiamCoreResources.strings }.getOrNull()
internal val miamPlurals = runCatching { MiamCoreResources.plurals }.getOrNull()
