/*
 * Treats every value as valid, null and empty text included.
 */
package com.lanroren.catalogue.screens.components

class InputTextVMImpl(onDataSetted: (InputDataState<String>) -> Unit) :
    SimpleInputDataVMImpl<String>(onDataSetted) {
    override fun isDataValid(data: String?): Boolean {
        return true
    }

}
