/*
 * Maps a DynamicScheme to the result of one of three static MaterialDynamicColors helpers, each
 * taking only the scheme, chosen by the kind set at construction.
 */
package dynamiccolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeTripleMapperTwo implements Function {

    public final int kind;

    public SchemeTripleMapperTwo(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object input) {
        final int kind = this.kind;
        // An input that is not a DynamicScheme throws ClassCastException here.
        final DynamicScheme scheme = (DynamicScheme) input;
        // kind selects which color function is evaluated
        switch (kind) {
            case 0:
                return MaterialDynamicColors.R1(scheme);
            case 1:
                return MaterialDynamicColors.C0(scheme);
            default:
                // Any kind that is not 0 or 1 reaches this branch.
                return MaterialDynamicColors.y0(scheme);
        }
    }
}
