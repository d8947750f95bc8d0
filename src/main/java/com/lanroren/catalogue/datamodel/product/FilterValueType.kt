/*
 * Declares a closed set of two constants, PME and REM.
 */
package com.lanroren.catalogue.datamodel.product

enum class FilterValueType {
    PME, REM
}
