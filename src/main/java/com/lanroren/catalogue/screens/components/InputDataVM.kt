/*
 * Extends InputVM with typed data, a state narrowed to InputDataState, and a format hook.
 */
package com.lanroren.catalogue.screens.components

import androidx.lifecycle.LiveData

interface InputDataVM<D, out S: InputDataState<D>> : InputVM {

    override val state: LiveData<out S>

    var data: D?

    fun format(candData: D?): D?

}
