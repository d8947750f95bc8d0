/*
 * Typed read and write helpers on Context, all backed by one private preferences file; writes go
 * through apply, so they are saved asynchronously.
 */
package com.pelnelor.core.data.repository

import android.content.Context
import android.content.SharedPreferences
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The SDK's values kept on the device, in its own preferences file.
 */
private val Context.mealzPreferences: SharedPreferences
    get() = getSharedPreferences("mealz_user_preferences", Context.MODE_PRIVATE)

private val stringList = ListSerializer(String.serializer())

fun Context.putInt(key: String, value: Int) = mealzPreferences.edit().putInt(key, value).apply()

/**
 * Returns null for a missing key instead of the 0 default, so a stored 0 stays distinct from an
 * absent value.
 */
fun Context.getIntOrNull(key: String): Int? =
    mealzPreferences.takeIf { it.contains(key) }?.getInt(key, 0)

fun Context.putString(key: String, value: String) = mealzPreferences.edit().putString(key, value).apply()

fun Context.getStringOrNull(key: String): String? = mealzPreferences.getString(key, null)

/**
 * SharedPreferences has no double type, so the raw bits are stored as a Long and getDoubleOrNull
 * restores them with no loss.
 */
fun Context.putDouble(key: String, value: Double) =
    mealzPreferences.edit().putLong(key, value.toRawBits()).apply()

fun Context.getDoubleOrNull(key: String): Double? =
    mealzPreferences.takeIf { it.contains(key) }?.getLong(key, 0)?.let { Double.fromBits(it) }

/**
 * Stored as one JSON string array such as ["a","b"]; a stored value that is not such JSON makes
 * getArrayOrNull throw.
 */
fun Context.putArray(key: String, value: List<String>) =
    mealzPreferences.edit().putString(key, Json.encodeToString(stringList, value)).apply()

fun Context.getArrayOrNull(key: String): List<String>? =
    mealzPreferences.getString(key, null)?.let { Json.decodeFromString(stringList, it) }
