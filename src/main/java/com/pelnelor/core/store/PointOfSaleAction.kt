/*
 * Actions of the point-of-sale store; SetPos sets the API id and the host id together.
 */
package com.pelnelor.core.store

import com.pelnelor.core.base.mvi.Action

sealed class PointOfSaleAction : Action {
    data class SetPos(val id: String, val posExtId: String) : PointOfSaleAction()
}
