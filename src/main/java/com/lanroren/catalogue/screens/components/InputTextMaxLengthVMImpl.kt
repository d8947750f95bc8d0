/*
 * Null is valid, and so is text up to maxLength characters. Because format cuts longer input down,
 * maxLength 3 turns "abcde" into the valid "abc".
 */
package com.lanroren.catalogue.screens.components

class InputTextMaxLengthVMImpl(
    val maxLength: Int,
    onDataSetted: (InputDataState<String>) -> Unit
) : SimpleInputDataVMImpl<String>(onDataSetted) {
    override fun isDataValid(data: String?): Boolean {
        return data == null || data.length <= maxLength
    }

    override fun format(candData: String?): String? {
        return super.format(candData)?.take(maxLength)
    }
}
