/*
 * Declares what a CGV or data-protection web view screen observes: loading drives the progress
 * display, oneShotAction carries the outcome of each request, and loadHtml(type) starts each
 * fetch.
 */
package com.lanroren.catalogue.screens.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class ContextualCGVWebviewActivityViewModel : ViewModel() {

    enum class WebviewType {
        CGV,
        DATA_PROTECTION
    }

    sealed class OneShotAction {
        object DisplayErrorView : OneShotAction()
        data class ShowError(val message: String) : OneShotAction()
        data class LoadHtml(val title: String?, val html: String) : OneShotAction()
    }

    abstract val loading: LiveData<Boolean>
    abstract val oneShotAction: LiveData<OneShotAction>

    abstract fun loadHtml(type: WebviewType)
}
