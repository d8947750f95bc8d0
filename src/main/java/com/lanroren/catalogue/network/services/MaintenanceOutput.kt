/*
 * Gson mapping that exposes the maintenanceStatus boolean as maintenance.
 */
package com.lanroren.catalogue.network.services

import com.google.gson.annotations.SerializedName

data class MaintenanceOutput(
    @SerializedName("maintenanceStatus")
    val maintenance: Boolean
)
