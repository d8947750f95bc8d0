package com.lanroren.catalogue.datamodel.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Filter(val values: MutableList<Value> = mutableListOf(), val title: String? = null, val id: String? = null) : Parcelable
