package com.pelnelor.core.services

object RouteServiceInstance {
    /**
     * Reads MiamDI once, on first access; later DI changes are not seen.
     */
    val instance by lazy(RouteServiceProvider)
}
