/*
 * Turns a captured MaterialDynamicColors instance into a Function over DynamicScheme that sends
 * the scheme to one of three static helpers, calling each with the instance and the scheme.
 */
package dynamiccolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class ColorBoundMapperFour implements Function {

    /**
     * Set at construction; 0 and 1 pick explicit branches and every other value picks the default.
     */
    public final int kind;

    public final MaterialDynamicColors colors;

    public ColorBoundMapperFour(final MaterialDynamicColors colors, final int kind) {
        this.kind = kind;
        this.colors = colors;
    }

    @Override
    public final Object apply(final Object input) {
        final int kind = this.kind;
        final MaterialDynamicColors colors = this.colors;
        // Any input that is not a DynamicScheme throws ClassCastException here.
        final DynamicScheme boundContent = (DynamicScheme) input;
        // kind selects which color function is evaluated
        switch (kind) {
            case 0:
                return MaterialDynamicColors.a0(colors, boundContent);
            case 1:
                return MaterialDynamicColors.h(colors, boundContent);
            default:
                return MaterialDynamicColors.d1(colors, boundContent);
        }
    }
}
