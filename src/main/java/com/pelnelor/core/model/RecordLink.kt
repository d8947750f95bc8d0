/*
 * Holds a serializable pair of strings, first and last.
 */
package com.pelnelor.core.model

import kotlinx.serialization.Serializable

/**
 * Both constructor properties are encoded as fields.
 */
@Serializable
data class RecordLink(val first: String, val last: String)
