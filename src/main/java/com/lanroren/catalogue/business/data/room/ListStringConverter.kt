/*
 * Room type converter that stores List<String> columns as a JSON string and reads them back.
 */
package com.lanroren.catalogue.business.data.room

import androidx.room.TypeConverter

class ListStringConverter {

    @TypeConverter
    fun fromJson(json: String): List<String> = gson.fromJson(json, listStringType)

    @TypeConverter
    fun toJson(value: List<String>) = gson.toJson(value)

}
