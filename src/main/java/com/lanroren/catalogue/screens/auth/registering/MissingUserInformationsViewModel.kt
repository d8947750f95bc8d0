/*
 * Defines the view model contract for the missing-information screen. The screen sends raw field
 * text through the input methods, and gets its results back through three LiveData streams: view
 * state, one-shot actions and loading. formatPhoneInput is the only method that returns a value,
 * and its result is written straight back into the phone field.
 */
package com.lanroren.catalogue.screens.auth.registering

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class MissingUserInformationsViewModel : ViewModel() {

    /////////////////////////////////////////////////////////////////////////////////////////////
    // LIVE DATA ////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////
    abstract val viewsState: LiveData<ViewsState>
    /**
     * Each action is handled once by the screen, either as an error message or as a request to
     * close.
     */
    abstract val oneShotAction: LiveData<OneShotAction>
    abstract val loading: LiveData<Boolean>

    /////////////////////////////////////////////////////////////////////////////////////////////
    // UI INPUTS ////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////
    abstract fun formatPhoneInput(input: String): String
    /**
     * Called after every edit of either field, with both current values.
     */
    abstract fun onInputChanged(mail: String, phone: String)
    abstract fun onInputValidated(mail: String, phone: String)

    data class ViewsState(
        val isMailInputVisible: Boolean,
        val isPhoneInputVisible: Boolean,
        val isCancelButtonVisible: Boolean,
        val isValidateEnabled: Boolean
    )

    sealed class OneShotAction {
        data class ShowErrorMessage(val message: String) : OneShotAction()
        // A null resultCode closes the screen without setting a result.
        data class CloseScreen(val resultCode: Int?) : OneShotAction()
    }
}
