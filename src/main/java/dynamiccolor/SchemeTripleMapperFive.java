/*
 * A Function over DynamicScheme that hands the scheme to one of three static MaterialDynamicColors
 * helpers, selected by an integer fixed when the object is created.
 */
package dynamiccolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeTripleMapperFive implements Function {

    /**
     * Only 0 and 1 are matched; any other value falls to the default helper.
     */
    public final int kind;

    public SchemeTripleMapperFive(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object input) {
        final int kind = this.kind;
        final DynamicScheme scheme = (DynamicScheme) input;
        // kind selects which color function is evaluated
        switch (kind) {
            case 0:
                return MaterialDynamicColors.t(scheme);
            case 1:
                return MaterialDynamicColors.F0(scheme);
            default:
                return MaterialDynamicColors.d2(scheme);
        }
    }
}
