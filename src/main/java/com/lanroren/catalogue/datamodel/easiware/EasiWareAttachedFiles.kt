/*
 * Groups attached files under the "files" key, with an empty list by default.
 */
package com.lanroren.catalogue.datamodel.easiware

import com.google.gson.annotations.SerializedName

data class EasiWareAttachedFiles(
    @SerializedName("files")
    val files: List<EasiWareAttachedFile>? = emptyList()
)
