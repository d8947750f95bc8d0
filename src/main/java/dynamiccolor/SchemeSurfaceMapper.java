/*
 * A Function that passes a DynamicScheme to one of two static MaterialDynamicColors helpers that
 * take only the scheme, chosen by an integer fixed at construction.
 */
package dynamiccolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeSurfaceMapper implements Function {

    /**
     * 0 selects the first helper; all other values select the second.
     */
    public final int kind;

    public SchemeSurfaceMapper(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object input) {
        final int kind = this.kind;
        final DynamicScheme scheme = (DynamicScheme) input;
        // kind selects which color function is evaluated
        switch (kind) {
            case 0:
                return MaterialDynamicColors.N(scheme);
            default:
                return MaterialDynamicColors.a(scheme);
        }
    }
}
