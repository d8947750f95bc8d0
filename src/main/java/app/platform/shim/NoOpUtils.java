/*
 * Provides a static method that does nothing when it is called.
 */
package app.platform.shim;

public final class NoOpUtils {

    public static void noOp() {
        // Intentionally empty.
    }
}
