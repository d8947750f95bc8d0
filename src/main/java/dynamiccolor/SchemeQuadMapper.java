/*
 * A Function that applies one of four static MaterialDynamicColors helpers to a DynamicScheme,
 * each helper taking only the scheme. Which helper runs is fixed by an integer at construction.
 */
package dynamiccolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeQuadMapper implements Function {

    /**
     * 0, 1 and 2 have explicit branches; any other value, 3 or otherwise, takes the default.
     */
    public final int kind;

    public SchemeQuadMapper(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object input) {
        final int kind = this.kind;
        final DynamicScheme scheme = (DynamicScheme) input;
        // kind selects which color function is evaluated
        switch (kind) {
            case 0:
                return MaterialDynamicColors.d(scheme);
            case 1:
                return MaterialDynamicColors.K0(scheme);
            case 2:
                return MaterialDynamicColors.t1(scheme);
            default:
                return MaterialDynamicColors.x(scheme);
        }
    }
}
