/*
 * Looks up the notification channel with the fixed fallback ID and builds a typeface from a font
 * file, forwarding directly to the framework.
 */
package app.platform.shim;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Typeface;

import java.io.File;

public final class ChannelTypefaceUtils {

    public static NotificationChannel getFallbackChannel(NotificationManager manager) {
        // Returns null when no channel with this ID exists on the manager.
        return manager.getNotificationChannel(
                "fcm_fallback_notification_channel");
    }

    public static Typeface.Builder createFileTypefaceBuilder(File file) {
        return new Typeface.Builder(file);
    }
}
