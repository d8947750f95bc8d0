/*
 * Rejects null and empty text. Longer input is cut to maxLength by format, so with maxLength 2 the
 * input "xyz" is stored as the valid "xy".
 */
package com.lanroren.catalogue.screens.components

class InputTextNotEmptyMaxLengthVMImpl(
    val maxLength: Int,
    onDataSetted: ((InputDataState<String>) -> Unit)
) : SimpleInputDataVMImpl<String>(onDataSetted) {
    override fun isDataValid(data: String?): Boolean {
        return data != null && data.isNotEmpty() && data.length <= maxLength
    }

    override fun format(candData: String?): String? {
        return super.format(candData)?.take(maxLength)
    }
}
