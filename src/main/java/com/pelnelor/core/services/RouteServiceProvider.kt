/*
 * Lazy initializer that supplies the RouteService held by MiamDI.
 */
package com.pelnelor.core.services

import com.pelnelor.core.di.MiamDI

internal object RouteServiceProvider : () -> RouteService {
    override operator fun invoke(): RouteService {
        return MiamDI.routeService
    }
}
