/*
 * Contract for maintenance status: a trigger, a direct suspend query and an observable flag.
 */
package com.lanroren.catalogue.business.applicative

import androidx.lifecycle.LiveData

interface MaintenanceApplicativeModel {


    fun checkMaintenance()
    suspend fun isInMaintenance() : Boolean


    val isInMaintenance: LiveData<Boolean>
}
