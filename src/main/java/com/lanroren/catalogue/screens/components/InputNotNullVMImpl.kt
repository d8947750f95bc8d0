/*
 * Accepts any non-null value as valid and inherits the rest from SimpleInputDataVMImpl.
 */
package com.lanroren.catalogue.screens.components

class InputNotNullVMImpl<D>(onDataSetted: (InputDataState<D>) -> Unit) :
    SimpleInputDataVMImpl<D>(onDataSetted) {
    override fun isDataValid(data: D?): Boolean {
        return data != null
    }
}
