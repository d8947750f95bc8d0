package androidx.core.view;

import android.os.Build;
import android.view.VelocityTracker;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Reads per-axis velocity on every API level. From API 34 it uses the platform axis calls;
 * earlier, only axes 0 and 1 are backed by the X and Y getters.
 */
public final class VelocityTrackerCompat {

    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
    public @interface VelocityTrackableMotionEventAxis {
    }

    public static float getAxisVelocity(@NonNull VelocityTracker tracker, @VelocityTrackableMotionEventAxis int i) {
        if (Build.VERSION.SDK_INT >= 34) {
            return a_2.a(tracker, i);
        }
        if (i == 0) {
            return tracker.getXVelocity();
        }
        if (i == 1) {
            return tracker.getYVelocity();
        }
        // Before API 34, any axis other than 0 or 1 reads as zero velocity rather than failing.
        return 0.0f;
    }

    /**
     * Same as the two-argument form, but reads the velocity of the pointer with pointerId instead
     * of the default pointer.
     */
    public static float getAxisVelocity(@NonNull VelocityTracker tracker, @VelocityTrackableMotionEventAxis int i, int pointerId) {
        if (Build.VERSION.SDK_INT >= 34) {
            return a_2.b(tracker, i, pointerId);
        }
        if (i == 0) {
            return tracker.getXVelocity(pointerId);
        }
        if (i == 1) {
            return tracker.getYVelocity(pointerId);
        }
        return 0.0f;
    }

    @Deprecated
    public static float getXVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getXVelocity(pointerId);
    }

    @Deprecated
    public static float getYVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getYVelocity(pointerId);
    }

    public static boolean isAxisSupported(@NonNull VelocityTracker tracker, @VelocityTrackableMotionEventAxis int i) {
        if (Build.VERSION.SDK_INT >= 34) {
            return a_2.c(tracker, i);
        }
        // Before API 34, only X and Y count as supported, matching the zero fallback in
        // getAxisVelocity.
        return i == 0 || i == 1;
    }

    private VelocityTrackerCompat() {
    }

    /**
     * API 34 calls live in this nested class so they are reached only after the SDK check.
     * DoNotInline keeps them out of callers that run on older releases.
     */
    @RequiresApi(34)
    public static final class a_2 {
        @DoNotInline
        public static float a(VelocityTracker tracker, int i) {
            return tracker.getAxisVelocity(i);
        }

        @DoNotInline
        public static float b(VelocityTracker tracker, int i, int pointerId) {
            return tracker.getAxisVelocity(i, pointerId);
        }

        @DoNotInline
        public static boolean c(VelocityTracker tracker, int i) {
            return tracker.isAxisSupported(i);
        }
    }
}
