package com.pelnelor.core.store

import com.pelnelor.core.base.executor.ExecutorHelper
import com.pelnelor.core.base.mvi.State
import com.pelnelor.core.base.mvi.Store
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * [idPointOfSale] is the recipes API id of the store, [extId] the host's id for it.
 */
data class PointOfSaleState(
    val idPointOfSale: String? = null,
    val extId: String? = null,
) : State

/**
 * The point of sale the basket and prices are for.
 */
class PointOfSaleStore : Store<PointOfSaleState, PointOfSaleAction> {
    override val state = MutableStateFlow(PointOfSaleState())

    /**
     * Null while no point of sale is known.
     */
    val posId: String?
        get() = state.value.idPointOfSale?.takeIf { it.isNotEmpty() }

    @JvmName("posIdOrNull")
    fun getPosId(): String? = posId

    fun samePos(extId: String): Boolean = state.value.extId == extId

    override infix fun dispatch(action: PointOfSaleAction): Job {
        when (action) {
            is PointOfSaleAction.SetPos ->
                state.value = state.value.copy(idPointOfSale = action.id, extId = action.posExtId)
        }
        return ExecutorHelper.emptyJob()
    }
}
