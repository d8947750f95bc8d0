/*
 * Names the two ends an insertion can target: START and END.
 */
package com.lanroren.catalogue.utils

enum class InsertDirection {
    START,
    END
}
