/*
 * Sets on a StaticLayout.Builder, in place, whether line spacing may come from fallback fonts,
 * passing the flag straight through.
 */
package textlayout;

import android.text.StaticLayout;

public final class StaticLayoutHelper {

    public static void applyLineSpacingFallback(
            StaticLayout.Builder builder,
            boolean fallback
    ) {
        builder.setUseLineSpacingFromFallbacks(fallback);
    }
}
