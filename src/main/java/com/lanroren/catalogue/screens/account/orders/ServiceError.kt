/*
 * The two error kinds shown on the orders screen: offline, or a service error with its text.
 */
package com.lanroren.catalogue.screens.account.orders

sealed class ServiceError {
    class WsError(val reason: String?) : ServiceError()
    object NoInternet : ServiceError()
}
