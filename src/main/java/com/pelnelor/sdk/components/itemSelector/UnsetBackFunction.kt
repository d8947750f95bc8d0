/*
 * Default back action whose invoke throws IllegalStateException, making an unassigned back fail
 * loudly.
 */
package com.pelnelor.sdk.components.itemSelector

class UnsetBackFunction : () -> Unit {
    override fun invoke() {
        error("You need to set a back function on ItemSelector")
    }

    companion object {
        val UNSET_BACK: UnsetBackFunction = UnsetBackFunction()
    }
}
