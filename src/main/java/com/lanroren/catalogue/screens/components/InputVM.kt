/*
 * Shared contract for inputs that publish an observable validity state.
 */
package com.lanroren.catalogue.screens.components

import androidx.lifecycle.LiveData

interface InputVM {

    val state: LiveData<out InputState>

}
