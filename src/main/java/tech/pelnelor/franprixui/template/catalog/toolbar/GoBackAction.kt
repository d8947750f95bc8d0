/*
 * Adapts a toolbar's back navigation into a no-argument function that looks up parameters.goToBack
 * and calls it on each invoke.
 */
package tech.pelnelor.franprixui.template.catalog.toolbar

import com.pelnelor.sdk.components.catalog.success.toolbar.CatalogSuccessToolbarParameters
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class GoBackAction(@JvmField val parameters: CatalogSuccessToolbarParameters) :
    Function0<Unit>,
    Lambda<Unit>(0) {
    override fun invoke() {
        parameters.goToBack.invoke()
    }
}
