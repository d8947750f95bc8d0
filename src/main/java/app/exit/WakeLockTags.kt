/*
 * Maps wake locks to string tags without keeping the locks alive.
 */
package app.exit

import android.os.PowerManager
import java.util.WeakHashMap

object WakeLockTags {
    val tags = WeakHashMap<PowerManager.WakeLock, String>()
}
