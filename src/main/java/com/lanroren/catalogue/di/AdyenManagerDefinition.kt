/*
 * Registers a shared AdyenManager. It is built from the application context, the delivery and
 * payment business models resolved from the container, and fixed environment and client-key
 * strings.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.business.adyen.AdyenManager
import com.lanroren.catalogue.business.adyen.AdyenManagerImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

val adyenManagerDefinition: Module = module {
    // Koin creates this once, on first request, and then hands the same instance to every caller.
    single<AdyenManager> {
        AdyenManagerImpl(
            applicationContext = androidApplication().applicationContext,
            deliveryBusinessModel = get(),
            paymentBusinessModel = get(),
            environment = "prod",
            clientKey = "live_00000000000000000000000000000000" // stand-in: the real key is not in the code
        )
    }
}
