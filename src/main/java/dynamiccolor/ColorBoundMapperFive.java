/*
 * Turns a captured MaterialDynamicColors instance into a Function over DynamicScheme whose branch
 * is fixed at construction. Its four kinds map to three distinct calls, because two of them share
 * highestSurface.
 */
package dynamiccolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class ColorBoundMapperFive implements Function {

    public final int kind;

    public final MaterialDynamicColors colors;

    public ColorBoundMapperFive(final MaterialDynamicColors colors, final int kind) {
        this.kind = kind;
        this.colors = colors;
    }

    @Override
    public final Object apply(final Object input) {
        final int kind = this.kind;
        final MaterialDynamicColors colors = this.colors;
        final DynamicScheme boundColor = (DynamicScheme) input;
        // kind selects which color function is evaluated
        switch (kind) {
            case 0:
                return MaterialDynamicColors.B0(colors, boundColor);
            // Kinds 1 and 2 make the same call, so they return the same result for a given scheme.
            case 1:
                return colors.highestSurface(boundColor);
            case 2:
                return colors.highestSurface(boundColor);
            // Every kind from 3 up, and every negative kind, reaches this branch.
            default:
                return MaterialDynamicColors.l1(colors, boundColor);
        }
    }
}
