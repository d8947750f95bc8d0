/*
 * Gson maps the JSON key fld_AttachedFiles onto attachedFiles, which defaults to a new
 * EasiWareAttachedFiles instance.
 */
package com.lanroren.catalogue.datamodel.easiware

import com.google.gson.annotations.SerializedName

data class EasiwareInputFiles(

    @SerializedName("fld_AttachedFiles")
        val attachedFiles: EasiWareAttachedFiles? = EasiWareAttachedFiles()

)
