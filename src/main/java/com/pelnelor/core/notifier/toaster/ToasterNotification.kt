package com.pelnelor.core.notifier.toaster

/**
 * A message the SDK asks the host app to show as a toast.
 */
sealed class ToasterNotification
