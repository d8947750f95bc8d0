/*
 * Composed modifier whose equality and hash come from a name and one nullable value, keeping
 * hashCode consistent with equals.
 */
package app.ui.modifier

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Stable
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.InspectorInfo

@Stable
class NamedValueModifier(
    val name: String,
    val value: Any?,
    inspectorInfo: InspectorInfo.() -> Unit,
    factory: Modifier.(Composer, Int) -> Modifier,
) : ComposedModifier(inspectorInfo, factory) {
    override fun equals(other: Any?) = other is NamedValueModifier &&
        name == other.name &&
        value == other.value

    /**
     * A null value contributes 0, so name hash 5 with a null value gives 155.
     */
    override fun hashCode(): Int = 31 * name.hashCode() + (value?.hashCode() ?: 0)
}
