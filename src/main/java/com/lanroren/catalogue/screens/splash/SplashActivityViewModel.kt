/*
 * Splash view model contract: one fetchData entry point, plus a FidCard value type.
 */
package com.lanroren.catalogue.screens.splash

import com.lanroren.catalogue.screens.base.BaseViewModel

abstract class SplashActivityViewModel : BaseViewModel() {

    abstract fun fetchData()

    data class FidCard(val fidNumber : String?, val onGooglePayRegisterClick: () -> Unit)
}
