/*
 * Hands out one RouteService, fetched lazily from MiamDI on first use.
 */
package com.pelnelor.core.services

object RouteServiceInstance {
    private val routeService by lazy(RouteServiceProvider)

    fun getInstance(): RouteService = routeService
}
