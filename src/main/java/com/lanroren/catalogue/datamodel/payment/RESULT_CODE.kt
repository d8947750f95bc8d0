/*
 * Lists five payment result states as plain enum constants with no custom serialized names.
 */
package com.lanroren.catalogue.datamodel.payment

enum class RESULT_CODE {
    Authorised,
    Error,
    Pending,
    Refused,
    Received
}
