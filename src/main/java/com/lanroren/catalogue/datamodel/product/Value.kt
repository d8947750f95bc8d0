package com.lanroren.catalogue.datamodel.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Value(

    /**
     * The identifier of the value
     */
    val id: String? = null,

    /**
     * The name of the value
     */
    val name: String? = null
) : Parcelable
