package app.platform.shim;

import android.graphics.Color;

import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Reads the second component of a Color, and joins parts into a relative path that starts with
 * "..".
 */
public final class PlatformUtils {

    public static float getGreen(Color c) {
        return c.getComponent(1);
    }

    public static Path parentPath(String[] parts) {
        return Paths.get("..", parts);
    }
}
