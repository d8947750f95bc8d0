/*
 * Keeps the set of composition data for tooling through weak keys, so each entry drops out once
 * its composition is garbage-collected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tooling

import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.ui.tooling.CompositionDataRecord
import java.util.Collections
import java.util.WeakHashMap

internal class CompositionStore : CompositionDataRecord {
    override val store =
        Collections.newSetFromMap(WeakHashMap<CompositionData, Boolean>())
}
