/*
 * A cancellation that carries a message but no stack frames, because fillInStackTrace leaves the
 * trace empty.
 */
package app.pointer

import java.util.concurrent.CancellationException

class StacklessCancellation(message: String) : CancellationException(message) {
   override fun fillInStackTrace(): Throwable {
      stackTrace = arrayOf()
      return this
   }
}
