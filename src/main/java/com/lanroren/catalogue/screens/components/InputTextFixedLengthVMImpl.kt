/*
 * Text is valid only when non-null and exactly length characters long, e.g. length 4 accepts
 * "1234" but rejects "123" and null.
 */
package com.lanroren.catalogue.screens.components

open class InputTextFixedLengthVMImpl(
    val length: Int,
    onDataSetted: ((InputDataState<String>) -> Unit)? = null
) : SimpleInputDataVMImpl<String>(onDataSetted) {
    override fun isDataValid(data: String?): Boolean {
        return data != null && data.length == length
    }

}
