/*
 * Declares one string constant, private to this file, whose value is "application".
 */
package com.lanroren.catalogue.datamodel.orders

private const val ORIGIN_APP = "application"
