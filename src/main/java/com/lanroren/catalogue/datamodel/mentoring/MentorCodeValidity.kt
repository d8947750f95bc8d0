/*
 * Three outcomes: Valid and Error are singletons, while Invalid carries a reason and stays open to
 * subclasses.
 */
package com.lanroren.catalogue.datamodel.mentoring

sealed class MentorCodeValidity {
    object Valid : MentorCodeValidity()
    open class Invalid(val reason: String) : MentorCodeValidity()
    object Error : MentorCodeValidity()
}
