/*
 * Adapts a MaterialDynamicColors instance to java.util.function.Function, mapping a DynamicScheme
 * through one of three static helpers chosen by an integer fixed at construction.
 */
package dynamiccolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class ColorBoundMapperThree implements Function {

    /**
     * Only 0 and 1 are matched explicitly; all other values select the default branch.
     */
    public final int kind;

    public final MaterialDynamicColors colors;

    public ColorBoundMapperThree(final MaterialDynamicColors colors, final int kind) {
        this.kind = kind;
        this.colors = colors;
    }

    @Override
    public final Object apply(final Object input) {
        final int kind = this.kind;
        final MaterialDynamicColors colors = this.colors;
        // The cast fails with ClassCastException if the input is not a DynamicScheme.
        final DynamicScheme boundContent = (DynamicScheme) input;
        // kind selects which color function is evaluated
        switch (kind) {
            case 0:
                return MaterialDynamicColors.I(colors, boundContent);
            case 1:
                return MaterialDynamicColors.H0(colors, boundContent);
            default:
                return MaterialDynamicColors.l0(colors, boundContent);
        }
    }
}
