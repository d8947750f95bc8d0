package com.lanroren.catalogue.screens.components

/**
 * Implementation of an [InputDataVM] that exposes data as is
 */
abstract class SimpleInputDataVMImpl<D>(onDataSetted: ((InputDataState<D>) -> Unit)? = null) :
    InputDataVMImpl<D, InputDataState<D>>(onDataSetted = onDataSetted) {

    /**
     * The state carries the data unchanged, plus the result of isDataValid.
     */
    override fun buildState(newData: D?): InputDataState<D> {
        return InputDataState(newData, isDataValid(newData))
    }

    override fun format(candData: D?): D? {
        return candData
    }
}
