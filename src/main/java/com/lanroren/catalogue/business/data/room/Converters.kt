/*
 * A shared Gson instance and type tokens that the Room converters use for JSON conversion.
 */
package com.lanroren.catalogue.business.data.room

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

val gson: Gson = Gson()
val listStringType = object : TypeToken<List<String>>() {}.type

/**
 * The reified T lets the anonymous TypeToken capture full generic types such as List<String>,
 * which a plain Class argument would erase.
 */
inline fun <reified T> fromJson(json: String): T = gson.fromJson<T>(json, object : TypeToken<T>() {}.type)
