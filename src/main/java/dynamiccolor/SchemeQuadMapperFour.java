/*
 * A Function that passes a DynamicScheme to one of four static MaterialDynamicColors helpers that
 * take only the scheme. The helper is fixed by an integer set at construction.
 */
package dynamiccolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeQuadMapperFour implements Function {

    /**
     * Values 0 to 2 have their own branches; all others, negatives included, take the default.
     */
    public final int kind;

    public SchemeQuadMapperFour(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object input) {
        final int kind = this.kind;
        final DynamicScheme scheme = (DynamicScheme) input;
        // kind selects which color function is evaluated
        switch (kind) {
            case 0:
                return MaterialDynamicColors.d0(scheme);
            case 1:
                return MaterialDynamicColors.p1(scheme);
            case 2:
                return MaterialDynamicColors.n0(scheme);
            default:
                return MaterialDynamicColors.K(scheme);
        }
    }
}
