/*
 * Composed modifier compared by its name and three nullable values, so equal arguments yield equal
 * modifiers whatever lambdas were passed.
 */
package app.ui.modifier

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Stable
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.InspectorInfo

@Stable
class NamedTripleValueModifier(
    val name: String,
    val firstValue: Any?,
    val secondValue: Any?,
    val thirdValue: Any?,
    inspectorInfo: InspectorInfo.() -> Unit,
    factory: Modifier.(Composer, Int) -> Modifier,
) : ComposedModifier(inspectorInfo, factory) {
    override fun equals(other: Any?) = other is NamedTripleValueModifier &&
        name == other.name &&
        firstValue == other.firstValue &&
        secondValue == other.secondValue &&
        thirdValue == other.thirdValue

    /**
     * Folds the name, then each value in order, as h = 31*h + hash, with null as 0; name hash 1
     * and values hashing 2, 3, 4 give 31810.
     */
    override fun hashCode(): Int = 31 * (
        31 * (31 * name.hashCode() + (firstValue?.hashCode() ?: 0)) + (secondValue?.hashCode() ?: 0)
        ) + (thirdValue?.hashCode() ?: 0)
}
