/*
 * A Function that applies one of five static MaterialDynamicColors helpers to a DynamicScheme,
 * each helper taking only the scheme. The choice is fixed by an integer at construction.
 */
package dynamiccolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeQuintMapper implements Function {

    /**
     * 0 through 3 are matched explicitly; any other value, negatives included, takes the default.
     */
    public final int kind;

    public SchemeQuintMapper(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object input) {
        final int kind = this.kind;
        // Input that is not a DynamicScheme throws ClassCastException here.
        final DynamicScheme scheme = (DynamicScheme) input;
        // kind selects which color function is evaluated
        switch (kind) {
            case 0:
                return MaterialDynamicColors.T0(scheme);
            case 1:
                return MaterialDynamicColors.e1(scheme);
            case 2:
                return MaterialDynamicColors.o0(scheme);
            case 3:
                return MaterialDynamicColors.z(scheme);
            default:
                return MaterialDynamicColors.l(scheme);
        }
    }
}
