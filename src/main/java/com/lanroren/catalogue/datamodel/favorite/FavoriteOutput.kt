/*
 * Gson-mapped wrapper that reads the favourite groups from the JSON key "univers".
 */
package com.lanroren.catalogue.datamodel.favorite

import com.google.gson.annotations.SerializedName

data class FavoriteOutput(
        @SerializedName("univers")
        val favoriteUniversData: List<FavoriteUnivers>
)
