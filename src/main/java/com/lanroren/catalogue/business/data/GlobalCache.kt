/*
 * Marker type naming a Cache role; it adds no members.
 */
package com.lanroren.catalogue.business.data

interface GlobalCache: Cache
