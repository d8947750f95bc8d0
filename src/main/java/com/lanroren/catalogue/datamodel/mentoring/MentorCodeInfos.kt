/*
 * Pairs a code's validity with a mentor first name that stays mutable and nullable.
 */
package com.lanroren.catalogue.datamodel.mentoring

data class MentorCodeInfos(
    val validity: MentorCodeValidity,
    var mentorFirstName: String? = null
)
