/*
 * Text is valid when it is non-null and has at least one character.
 */
package com.lanroren.catalogue.screens.components

class InputTextNotEmptyVMImpl(onDataSetted: (InputDataState<String>) -> Unit) :
    SimpleInputDataVMImpl<String>(onDataSetted) {
    override fun isDataValid(data: String?): Boolean {
        return data != null && data.isNotEmpty()
    }

}
