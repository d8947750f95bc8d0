package app.platform.shim;

import android.graphics.Paint;

/**
 * Applies a font-variation settings string to a Paint in one static call.
 */
public final class PaintUtils {

    public static void setFontVariation(Paint p, String settings) {
        p.setFontVariationSettings(settings);
    }
}
