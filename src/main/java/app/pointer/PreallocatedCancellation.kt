/*
 * A single shared cancellation whose stack trace is emptied, so throwing it records no frames.
 */
package app.pointer

import java.util.concurrent.CancellationException

object PreallocatedCancellation : CancellationException() {
   override fun fillInStackTrace(): Throwable {
      stackTrace = arrayOf()
      return this
   }
}
