/*
 * Turns a captured MaterialDynamicColors instance into a Function over DynamicScheme. Only kind 0
 * calls a static helper; every other kind calls the instance's highestSurface.
 */
package dynamiccolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class ColorBoundMapperSeven implements Function {

    public final int kind;

    public final MaterialDynamicColors colors;

    public ColorBoundMapperSeven(final MaterialDynamicColors colors, final int kind) {
        this.kind = kind;
        this.colors = colors;
    }

    @Override
    public final Object apply(final Object input) {
        final int kind = this.kind;
        final MaterialDynamicColors colors = this.colors;
        final DynamicScheme it = (DynamicScheme) input;
        // kind selects which color function is evaluated
        switch (kind) {
            case 0:
                return MaterialDynamicColors.f(colors, it);
            // This branch and the default make the same call, so kind 1 and every other nonzero
            // kind give identical results.
            case 1:
                return colors.highestSurface(it);
            default:
                return colors.highestSurface(it);
        }
    }
}
