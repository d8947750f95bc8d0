/*
 * Creates NetworkApplicativeModel from Koin's Android context alone; androidContext throws if Koin
 * was started without one.
 */
package com.lanroren.catalogue.di.modules

import com.lanroren.catalogue.business.NetworkApplicativeModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkApplicativeModelFactory {
    val instance: Scope.(ParametersHolder) -> NetworkApplicativeModel = {
        NetworkApplicativeModel(androidContext())
    }

}
