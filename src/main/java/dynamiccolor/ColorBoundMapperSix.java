/*
 * Turns a captured MaterialDynamicColors instance into a Function over DynamicScheme that sends
 * the scheme to one of three static helpers, passing each the instance and the scheme.
 */
package dynamiccolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class ColorBoundMapperSix implements Function {

    /**
     * Set once at construction; 0 and 1 have their own branches, and every other value, negatives
     * too, takes the default.
     */
    public final int kind;

    public final MaterialDynamicColors colors;

    public ColorBoundMapperSix(final MaterialDynamicColors colors, final int kind) {
        this.kind = kind;
        this.colors = colors;
    }

    @Override
    public final Object apply(final Object input) {
        final int kind = this.kind;
        final MaterialDynamicColors colors = this.colors;
        // The cast throws ClassCastException for any input that is not a DynamicScheme.
        final DynamicScheme boundColor = (DynamicScheme) input;
        // kind selects which color function is evaluated
        switch (kind) {
            case 0:
                return MaterialDynamicColors.j1(colors, boundColor);
            case 1:
                return MaterialDynamicColors.L1(colors, boundColor);
            default:
                return MaterialDynamicColors.w0(colors, boundColor);
        }
    }
}
