/*
 * Maps three fidelity types to lowercase JSON keys through Gson's SerializedName.
 */
package com.lanroren.catalogue.datamodel.product

import com.google.gson.annotations.SerializedName

enum class FidelityType {
    @SerializedName("fid") FID,
    @SerializedName("salaries") SALARIES,
    @SerializedName("tous_clients") TOUS_CLIENTS
}
