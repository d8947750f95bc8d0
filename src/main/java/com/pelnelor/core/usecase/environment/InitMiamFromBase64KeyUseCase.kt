/*
 * Configures the shared environment from a single Base64 key that wraps a JSON config. Invoke
 * decodes the key, parses it, and writes the environment URL, origins and supplier id into the
 * shared environment. It then starts loading the supplier and initialises analytics. All of this
 * runs on the calling thread except the supplier load.
 */
package com.pelnelor.core.usecase.environment

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.model.MiamConfig
import com.pelnelor.core.services.Analytics
import com.pelnelor.core.store.basket.BasketStore
import io.ktor.util.decodeBase64String
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.serialization.json.Json

/**
 * Initialise the supplier usage and analytics service with a Base64 encoded key.
 *
 * @param input The Base64 key.
 */
internal class InitMiamFromBase64KeyUseCase(
    private val analytics: Analytics,
    private val basketStore: BasketStore = MiamDI.basketStore,
) : ParameterisedUseCase<String, Unit>, CoroutineScope by MainScope() {

    private val json = Json {
        ignoreUnknownKeys = true
    }

    override operator fun invoke(input: String) {
        // Errors from decoding or parsing are not caught here, so they reach the caller.
        val decoded = input.decodeBase64String()
        // The values are taken by position from MiamConfig's components, so these five names must
        // follow its component order. The parser ignores extra JSON keys.
        val (supplierId, analyticsKey, miamOrigin, origin, environment) = json.decodeFromString<MiamConfig>(decoded)
        MiamDI.environment.environmentURl = environment
        MiamDI.environment.miamOrigin = miamOrigin
        MiamDI.environment.origin = origin
        MiamDI.environment.supplierId = supplierId
        // This call returns at once because the supplier fetch runs in its own coroutine, so
        // analytics is initialised before the locale is set.
        InitSupplierUseCase().invoke(supplierId)
        analytics.init(analyticsKey)
    }

    companion object {
        val create = InitMiamFromBase64KeyUseCase(
            analytics = MiamDI.analyticsService
        )
    }
}
