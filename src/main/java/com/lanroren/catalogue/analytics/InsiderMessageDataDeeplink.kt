/*
 * Wraps the single key string carried by a message's deep_links object.
 */
package com.lanroren.catalogue.analytics

data class InsiderMessageDataDeeplink(val key: String)
