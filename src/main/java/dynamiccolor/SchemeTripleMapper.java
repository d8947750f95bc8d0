/*
 * A Function that applies one of three static MaterialDynamicColors helpers to a DynamicScheme,
 * each helper taking only the scheme. The helper is fixed by an integer at construction.
 */
package dynamiccolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeTripleMapper implements Function {

    /**
     * 0 and 1 have explicit branches; every other value, negatives too, takes the default.
     */
    public final int kind;

    public SchemeTripleMapper(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object input) {
        final int kind = this.kind;
        final DynamicScheme scheme = (DynamicScheme) input;
        // kind selects which color function is evaluated
        switch (kind) {
            case 0:
                return MaterialDynamicColors.A(scheme);
            case 1:
                return MaterialDynamicColors.U0(scheme);
            default:
                return MaterialDynamicColors.J1(scheme);
        }
    }
}
