/*
 * Holds a loyalty balance as whole points plus an optional euro amount.
 */
package com.lanroren.catalogue.business

data class Cagnotte(val points: Int, val euro: Double?)
