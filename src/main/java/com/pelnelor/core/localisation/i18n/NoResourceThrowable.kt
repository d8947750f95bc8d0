/*
 * A single shared Throwable with no message, reused for every throw.
 */
package com.pelnelor.core.localisation.i18n

object NoResourceThrowable : Throwable()
