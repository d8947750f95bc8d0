/*
 * Passes a DynamicScheme to one of three static MaterialDynamicColors helpers that take only the
 * scheme. The helper is fixed by the kind given at construction.
 */
package dynamiccolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeTripleMapperFour implements Function {

    public final int kind;

    public SchemeTripleMapperFour(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object input) {
        final int kind = this.kind;
        // Throws ClassCastException if the input is not a DynamicScheme.
        final DynamicScheme scheme = (DynamicScheme) input;
        // kind selects which color function is evaluated
        switch (kind) {
            case 0:
                return MaterialDynamicColors.K1(scheme);
            case 1:
                return MaterialDynamicColors.n(scheme);
            // Every kind other than 0 and 1 ends here.
            default:
                return MaterialDynamicColors.Y1(scheme);
        }
    }
}
