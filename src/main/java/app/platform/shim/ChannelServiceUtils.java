/*
 * Static one-call wrappers around newer Android framework APIs for notification channels,
 * typefaces, foreground services and StrictMode; each method just forwards its arguments to the
 * framework.
 */
package app.platform.shim;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.StrictMode;

import java.io.FileDescriptor;

public final class ChannelServiceUtils {

    public static NotificationChannel createFallbackChannel(String channelName) {
        // The channel ID is fixed, and ChannelTypefaceUtils.getFallbackChannel reads back the same
        // ID.
        return new NotificationChannel("fcm_fallback_notification_channel",
                channelName, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static Typeface.Builder createFdTypefaceBuilder(FileDescriptor fd) {
        return new Typeface.Builder(fd);
    }

    public static void startService(Context ctx, Intent service) {
        // A service started this way must call startForeground soon after starting, or the system
        // stops it.
        ctx.startForegroundService(service);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder b) {
        b.detectUnbufferedIo();
    }
}
