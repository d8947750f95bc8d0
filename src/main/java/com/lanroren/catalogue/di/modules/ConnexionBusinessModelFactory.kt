/*
 * Assembles ConnexionBusinessModelImpl for Koin from six dependencies resolved by type from the
 * calling scope. These are the preferences, Gson, the normal and long-timeout public clients, the
 * error handler and the user cache, and they go straight to the constructor.
 */
package com.lanroren.catalogue.di.modules

import android.content.SharedPreferences
import com.lanroren.catalogue.business.ConnexionBusinessModelImpl
import com.lanroren.catalogue.business.data.UserCache
import com.lanroren.catalogue.network.services.LongPublicServices
import com.lanroren.catalogue.network.services.NormalPublicServices
import com.lanroren.catalogue.utils.error.ErrorHandler
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConnexionBusinessModelFactory : (Scope, ParametersHolder) -> ConnexionBusinessModelImpl {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): ConnexionBusinessModelImpl {
        val sharedPreferences: SharedPreferences = scope.get()
        val gson: Gson = scope.get()
        // Resolved by type with no qualifier, unlike the cache DAOs in this package, which need a
        // name.
        val serviceClient: NormalPublicServices = scope.get()
        // serviceClient comes from buildRetrofit() and loginService from
        // buildRetrofit(longTimeout = true). Neither gets a tokenInterceptor argument.
        val loginService: LongPublicServices = scope.get()
        val errorHandler: ErrorHandler = scope.get()
        val userCache: UserCache = scope.get()
        // Arguments are passed by position, so their order must follow the constructor's parameter
        // list.
        return ConnexionBusinessModelImpl(
            sharedPreferences,
            gson,
            serviceClient,
            loginService,
            errorHandler,
            userCache
        )
    }

}
