/*
 * Lists all recorded exit reasons for this app's processes, without filtering.
 */
package app.exit;

import android.app.ActivityManager;

import java.util.List;

public final class ProcessExitReasons {
  public static List getExitReasons(ActivityManager manager) {
    return manager.getHistoricalProcessExitReasons(null, 0, 0);
  }
}
