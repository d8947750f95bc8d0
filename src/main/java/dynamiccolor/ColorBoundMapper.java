/*
 * Turns a captured MaterialDynamicColors instance into a Function over DynamicScheme that calls
 * one of two static helpers, passing each the instance and the scheme.
 */
package dynamiccolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class ColorBoundMapper implements Function {

    /**
     * 0 picks the first helper; any other value, negatives included, falls to the default.
     */
    public final int kind;

    public final MaterialDynamicColors colors;

    public ColorBoundMapper(final MaterialDynamicColors colors, final int kind) {
        this.kind = kind;
        this.colors = colors;
    }

    @Override
    public final Object apply(final Object input) {
        final int kind = this.kind;
        final MaterialDynamicColors colors = this.colors;
        // An input that is not a DynamicScheme throws ClassCastException here.
        final DynamicScheme boundColor = (DynamicScheme) input;
        // kind selects which color function is evaluated
        switch (kind) {
            case 0:
                return MaterialDynamicColors.W(colors, boundColor);
            default:
                return MaterialDynamicColors.H1(colors, boundColor);
        }
    }
}
