/*
 * After a login, reloads the current user and, when one comes back, reports the login to the
 * tagging and event managers; any exception is logged, never rethrown.
 */
package com.lanroren.catalogue.business

import timber.log.Timber

class LoginTracker(private val userBusinessModel: UserBusinessModelImpl) {
    suspend fun track() {
        try {
            val user = userBusinessModel.me.update(true)
            if (user != null) {
                // Registration details are tagged only for a registration connection, and
                // onConnectionFromRegistration is called just after that tagging.
                if (userBusinessModel.connexionBusinessModel.isConnectedFromRegistration()) {
                    userBusinessModel.kdataTaggingManager.onRegisterKdata(
                        user.birthdate,
                        user.firstName,
                        user.lastName,
                        user.phoneNumber
                    )
                    userBusinessModel.connexionBusinessModel.onConnectionFromRegistration()
                }

                userBusinessModel.insiderManager.sendInsiderEventWithParameters(
                    "app_login"
                ) { event ->
                    event.addParameterWithString("name", user.lastName)
                    event.addParameterWithString("surname", user.firstName)
                    event.addParameterWithString("email", user.email)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
