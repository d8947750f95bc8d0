/*
 * Valid text is made only of digits and is at least length characters long, e.g. length 4 accepts
 * "12345" and rejects "123".
 */
package com.lanroren.catalogue.screens.components

open class InputTextNumMinLengthVMImpl(
    val length: Int,
    onDataSetted: ((InputDataState<String>) -> Unit)? = null
) : SimpleInputDataVMImpl<String>(onDataSetted) {
    override fun isDataValid(data: String?): Boolean {
        return data != null && data.length >= length && data.all { it.isDigit() }
    }

}
