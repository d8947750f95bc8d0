/*
 * A Function that applies one of three single-argument static MaterialDynamicColors helpers to a
 * DynamicScheme. The choice is fixed by an integer at construction, and no colors instance is
 * captured.
 */
package dynamiccolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeTripleMapperThree implements Function {

    /**
     * 0 and 1 select their own helpers; all other values take the default.
     */
    public final int kind;

    public SchemeTripleMapperThree(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object input) {
        final int kind = this.kind;
        final DynamicScheme scheme = (DynamicScheme) input;
        // kind selects which color function is evaluated
        switch (kind) {
            case 0:
                return MaterialDynamicColors.b1(scheme);
            case 1:
                return MaterialDynamicColors.Q1(scheme);
            default:
                return MaterialDynamicColors.q0(scheme);
        }
    }
}
