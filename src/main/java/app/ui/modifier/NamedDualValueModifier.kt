/*
 * Gives a composed modifier value equality over its name and two nullable values, ignoring the
 * factory and inspector lambdas.
 */
package app.ui.modifier

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Stable
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.InspectorInfo

@Stable
class NamedDualValueModifier(
    val name: String,
    val firstValue: Any?,
    val secondValue: Any?,
    inspectorInfo: InspectorInfo.() -> Unit,
    factory: Modifier.(Composer, Int) -> Modifier,
) : ComposedModifier(inspectorInfo, factory) {
    override fun equals(other: Any?) = other is NamedDualValueModifier &&
        name == other.name &&
        firstValue == other.firstValue &&
        secondValue == other.secondValue

    /**
     * Combines the name, first and second hashes with multiplier 31, counting nulls as 0; hashes
     * 1, 2, 3 give 31*(31*1+2)+3 = 1026.
     */
    override fun hashCode(): Int = 31 * (31 * name.hashCode() + (firstValue?.hashCode() ?: 0)) + (secondValue?.hashCode() ?: 0)
}
