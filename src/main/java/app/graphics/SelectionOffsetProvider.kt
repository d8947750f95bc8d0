@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.graphics

import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.ui.geometry.Offset

/**
 * Provides an [Offset] for a given index within the [SelectableInfo] of a selectable.
 */
internal interface SelectionOffsetProvider {
    /**
     * The index is passed through unchecked; implementations decide how out-of-range values
     * behave.
     */
    fun offsetFor(selectableInfo: SelectableInfo, index: Int): Offset
}
