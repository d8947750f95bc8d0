/*
 * Relays each emitted counter value to popActions, regardless of what value was emitted.
 */
package com.pelnelor.core.store.basket

import kotlinx.coroutines.flow.FlowCollector

class PopActionsCollector(private val imp: BasketStoreImp) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        this.imp.popActions()
    }
}
