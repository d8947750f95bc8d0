/*
 * Adapts a MaterialDynamicColors instance to java.util.function.Function, mapping a DynamicScheme
 * through one of two static helpers that each take the instance and the scheme.
 */
package dynamiccolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class ColorBoundMapperTwo implements Function {

    /**
     * 0 selects the first helper; any other value selects the second.
     */
    public final int kind;

    public final MaterialDynamicColors colors;

    public ColorBoundMapperTwo(final MaterialDynamicColors colors, final int kind) {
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
                return MaterialDynamicColors.Y(colors, boundColor);
            default:
                return MaterialDynamicColors.p0(colors, boundColor);
        }
    }
}
