/*
 * Adds a digits-only rule to the exact-length check, e.g. length 3 accepts "123" and rejects
 * "12a".
 */
package com.lanroren.catalogue.screens.components

open class InputTextNumFixedLengthVMImpl(
    length: Int,
    onDataSetted: ((InputDataState<String>) -> Unit)? = null
) : InputTextFixedLengthVMImpl(length, onDataSetted) {
    override fun isDataValid(data: String?): Boolean {
        return super.isDataValid(data) && data != null && data.all { it.isDigit() }
    }

}
