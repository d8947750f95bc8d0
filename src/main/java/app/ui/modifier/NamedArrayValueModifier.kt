/*
 * Composed modifier whose equality depends on a name plus an array of values, so two instances
 * built from equal arguments compare equal.
 */
package app.ui.modifier

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Stable
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.InspectorInfo

@Stable
class NamedArrayValueModifier(
    val name: String,
    val values: Array<Any>,
    inspectorInfo: InspectorInfo.() -> Unit,
    factory: Modifier.(Composer, Int) -> Modifier,
) : ComposedModifier(inspectorInfo, factory) {
    /**
     * contentEquals compares elements, not array identity, and the factory and inspector lambdas
     * play no part.
     */
    override fun equals(other: Any?) = other is NamedArrayValueModifier &&
        name == other.name &&
        values.contentEquals(other.values)

    override fun hashCode(): Int = 31 * name.hashCode() + values.contentHashCode()
}
