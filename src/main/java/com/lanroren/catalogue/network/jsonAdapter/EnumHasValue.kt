/*
 * Supplies the string EnumByValueAdapter reads and writes for each enum constant.
 */
package com.lanroren.catalogue.network.jsonAdapter

interface EnumHasValue {
    val value: String?
}
