/*
 * Declares exactly two values, START and END, with no members.
 */
package com.lanroren.catalogue.utils.extensions

enum class PositionEnum {
    START, END
}
