/*
 * One cached_data row: a unique id, a Long timestamp and the stored payload as a string.
 */
package com.lanroren.catalogue.business.data.room.cachegson

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cached_data")
data class CachedDataEntity(

    @PrimaryKey
    val id: String,

    val timestamp: Long,

    val data: String
)
