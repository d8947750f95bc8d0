package di

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.scope.Scope

/**
 * Scope a Koin component without a scope of its own resolves from: the root scope of its Koin.
 */
object BannerAdapterItemFactory {
    @OptIn(KoinInternalApi::class)
    fun koinScope(component: KoinComponent): Scope = component.getKoin().scopeRegistry.rootScope
}
