/*
 * Builds a debug Timber tree that logs one line to Sematext when created and formats tags such as
 * [L:12] [M:onCreate] [C:MainActivity].
 */
package com.lanroren.catalogue

import com.sematext.logseneandroid.Logsene
import timber.log.Timber

class TimberDebugTree : Timber.DebugTree() {

  init {
    Logsene.getInstance().debug("Sematext installed")
  }

  override fun createStackElementTag(element: StackTraceElement): String? {
    return java.lang.String.format(
      "[L:%s] [M:%s] [C:%s]",
      element.lineNumber,
      element.methodName,
      super.createStackElementTag(element)
    )
  }

}
