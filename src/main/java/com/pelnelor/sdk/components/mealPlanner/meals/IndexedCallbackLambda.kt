package com.pelnelor.sdk.components.mealPlanner.meals

/**
 * Adapts an index callback into a no-argument callback bound to a fixed index.
 */
class IndexedCallbackLambda(val callback: (index: Int) -> Unit, val index: Int) : () -> Unit {
    /**
     * The index is fixed at construction, so every invocation passes the same value.
     */
    override fun invoke() {
        callback(index)
    }
}
