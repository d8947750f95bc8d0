/*
 * Sets JSON decoding to accept lenient syntax and to skip unknown keys instead of failing.
 */
package com.pelnelor.core.data.datasource

import kotlinx.serialization.json.JsonBuilder

object JsonConfigurer : (JsonBuilder) -> Unit {
    override fun invoke(jsonBuilder: JsonBuilder) {
        jsonBuilder.isLenient = true
        jsonBuilder.ignoreUnknownKeys = true
    }
}
