/*
 * A Function over DynamicScheme that sends the scheme to one of four static MaterialDynamicColors
 * helpers taking the scheme alone, chosen by a kind fixed when the object is built.
 */
package dynamiccolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeQuadMapperThree implements Function {

    public final int kind;

    public SchemeQuadMapperThree(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object input) {
        final int kind = this.kind;
        // The cast throws ClassCastException for any other input type.
        final DynamicScheme scheme = (DynamicScheme) input;
        // kind selects which color function is evaluated
        switch (kind) {
            case 0:
                return MaterialDynamicColors.a1(scheme);
            case 1:
                return MaterialDynamicColors.t0(scheme);
            case 2:
                return MaterialDynamicColors.M1(scheme);
            // Catches every kind that is not 0, 1 or 2.
            default:
                return MaterialDynamicColors.o1(scheme);
        }
    }
}
