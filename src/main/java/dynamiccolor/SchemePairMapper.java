/*
 * A Function that sends a DynamicScheme to one of two static MaterialDynamicColors helpers that
 * take only the scheme, choosing by an integer fixed at construction.
 */
package dynamiccolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemePairMapper implements Function {

    /**
     * Only 0 is matched; any other value, negatives included, uses the default.
     */
    public final int kind;

    public SchemePairMapper(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object input) {
        final int kind = this.kind;
        final DynamicScheme scheme = (DynamicScheme) input;
        // kind selects which color function is evaluated
        switch (kind) {
            case 0:
                return MaterialDynamicColors.I0(scheme);
            default:
                return MaterialDynamicColors.X(scheme);
        }
    }
}
