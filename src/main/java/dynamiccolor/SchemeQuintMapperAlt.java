/*
 * Maps a DynamicScheme through one of five static single-argument MaterialDynamicColors helpers.
 * It captures no colors instance, and the helper is fixed by the kind set at construction.
 */
package dynamiccolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeQuintMapperAlt implements Function {

    public final int kind;

    public SchemeQuintMapperAlt(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object input) {
        final int kind = this.kind;
        // Any other input type throws ClassCastException at this cast.
        final DynamicScheme scheme = (DynamicScheme) input;
        // kind selects which color function is evaluated
        switch (kind) {
            case 0:
                return MaterialDynamicColors.J(scheme);
            case 1:
                return MaterialDynamicColors.L(scheme);
            case 2:
                return MaterialDynamicColors.B(scheme);
            case 3:
                return MaterialDynamicColors.r0(scheme);
            // Every kind outside 0 to 3 reaches this branch.
            default:
                return MaterialDynamicColors.v0(scheme);
        }
    }
}
