/*
 * Two payload-free events that mark preferences as updated or loaded.
 */
package com.pelnelor.core.notifier.preferences

sealed class PreferencesNotification {
  object PreferencesUpdated : PreferencesNotification()
  object PreferencesLoaded : PreferencesNotification()
}
