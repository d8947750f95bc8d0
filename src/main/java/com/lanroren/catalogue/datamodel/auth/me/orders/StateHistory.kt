/*
 * Gson maps each JSON history entry to its UI state label and its datetime.
 */
package com.lanroren.catalogue.datamodel.auth.me.orders

import com.google.gson.annotations.SerializedName

import java.util.Date

data class StateHistory (
    @SerializedName("state_ui")
    var stateUi: String,
    @SerializedName("datetime")
    var date: Date
)
