/*
 * Describes one attached file by its "file" text, name and "b64" content; each field defaults to
 * null.
 */
package com.lanroren.catalogue.datamodel.easiware

import com.google.gson.annotations.SerializedName

data class EasiWareAttachedFile(
    @SerializedName("file")
    val fileText: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("b64")
    val base64: String? = null
)
