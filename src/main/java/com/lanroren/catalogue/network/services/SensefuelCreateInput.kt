/*
 * Gson model with a single timestamp string, serialized under the key timestamp.
 */
package com.lanroren.catalogue.network.services

import com.google.gson.annotations.SerializedName

data class SensefuelCreateInput(@SerializedName("timestamp") val timestamp: String) {
}
