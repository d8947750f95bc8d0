/*
 * Converts any thrown error into a StateReason that callers can show.
 */
package com.lanroren.catalogue.utils.error

import com.lanroren.catalogue.datamodel.auth.StateReason

interface ErrorHandler {
    fun handleError(throwable: Throwable): StateReason
}
