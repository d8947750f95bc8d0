/*
 * Maps a DynamicScheme to a color result through one of two static MaterialDynamicColors helpers
 * that take only the scheme; the helper is fixed by the kind given at construction.
 */
package dynamiccolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemePairMapperAlt implements Function {

    public final int kind;

    public SchemePairMapperAlt(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object input) {
        final int kind = this.kind;
        // Throws ClassCastException for input that is not a DynamicScheme.
        final DynamicScheme scheme = (DynamicScheme) input;
        // kind selects which color function is evaluated
        switch (kind) {
            case 0:
                return MaterialDynamicColors.V(scheme);
            default:
                return MaterialDynamicColors.Q(scheme);
        }
    }
}
