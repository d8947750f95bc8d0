/*
 * Turns a captured MaterialDynamicColors instance into a Function over DynamicScheme with three
 * branches, one of them fixed at construction. Two branches pass the instance to static helpers,
 * and one calls its highestSurface method.
 */
package dynamiccolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class ColorBoundMapperAlt implements Function {

    public final int kind;

    public final MaterialDynamicColors colors;

    public ColorBoundMapperAlt(final MaterialDynamicColors colors, final int kind) {
        this.kind = kind;
        this.colors = colors;
    }

    @Override
    public final Object apply(final Object input) {
        final int kind = this.kind;
        final MaterialDynamicColors colors = this.colors;
        final DynamicScheme boundContent = (DynamicScheme) input;
        // kind selects which color function is evaluated
        switch (kind) {
            case 0:
                return MaterialDynamicColors.U(colors, boundContent);
            case 1:
                // This branch makes an instance call rather than calling a static helper, and the
                // scheme is the only argument.
                return colors.highestSurface(boundContent);
            // Every kind other than 0 and 1 reaches this branch.
            default:
                return MaterialDynamicColors.P1(colors, boundContent);
        }
    }
}
