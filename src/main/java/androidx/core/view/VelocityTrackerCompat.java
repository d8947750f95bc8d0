/*
 * Reads velocity by axis on every API level. On API 34 and above, each call goes through the
 * nested Api34Impl to the platform's axis-aware VelocityTracker methods. Older releases map axis 0
 * to X and axis 1 to Y and treat every other axis as unsupported. These methods only read
 * velocities, so callers must compute velocities on the tracker beforehand.
 */
package androidx.core.view;

import android.os.Build;
import android.view.VelocityTracker;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class VelocityTrackerCompat {

    /**
     * Source-retention marker for the axis ints accepted below; nothing checks it at run time, so
     * any int can still be passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
    public @interface VelocityTrackableMotionEventAxis {
    }

    public static float getAxisVelocity(@NonNull VelocityTracker tracker, @VelocityTrackableMotionEventAxis int axis) {
        if (Build.VERSION.SDK_INT >= 34) {
            return Api34Impl.getAxisVelocity(tracker, axis);
        }
        // Below API 34 only axes 0 and 1 map to tracker methods. For example, axis 2 falls through
        // and yields 0.0f rather than an error, which matches isAxisSupported returning false for
        // it.
        if (axis == 0) {
            return tracker.getXVelocity();
        }
        if (axis == 1) {
            return tracker.getYVelocity();
        }
        return 0.0f;
    }

    /**
     * Same dispatch as the one-argument overload, but reads the velocity of a single pointer id.
     */
    public static float getAxisVelocity(@NonNull VelocityTracker tracker, @VelocityTrackableMotionEventAxis int axis, int pointerId) {
        if (Build.VERSION.SDK_INT >= 34) {
            return Api34Impl.getAxisVelocity(tracker, axis, pointerId);
        }
        if (axis == 0) {
            return tracker.getXVelocity(pointerId);
        }
        if (axis == 1) {
            return tracker.getYVelocity(pointerId);
        }
        return 0.0f;
    }

    /**
     * Reads the tracker directly with no API-level check; getAxisVelocity covers the same case.
     */
    @Deprecated
    public static float getXVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getXVelocity(pointerId);
    }

    @Deprecated
    public static float getYVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getYVelocity(pointerId);
    }

    public static boolean isAxisSupported(@NonNull VelocityTracker tracker, @VelocityTrackableMotionEventAxis int axis) {
        if (Build.VERSION.SDK_INT >= 34) {
            return Api34Impl.isAxisSupported(tracker, axis);
        }
        // Before API 34, only the two axes that the fallbacks above can read are reported as
        // supported.
        return axis == 0 || axis == 1;
    }

    private VelocityTrackerCompat() {
    }

    /**
     * Keeps every call to the API 34 VelocityTracker methods in one place, reached only behind the
     * SDK_INT checks above; DoNotInline stops these calls being inlined into the callers.
     */
    @RequiresApi(34)
    public static final class Api34Impl {
        @DoNotInline
        public static float getAxisVelocity(VelocityTracker tracker, int axis) {
            return tracker.getAxisVelocity(axis);
        }

        @DoNotInline
        public static float getAxisVelocity(VelocityTracker tracker, int axis, int pointerId) {
            return tracker.getAxisVelocity(axis, pointerId);
        }

        @DoNotInline
        public static boolean isAxisSupported(VelocityTracker tracker, int axis) {
            return tracker.isAxisSupported(axis);
        }
    }
}
