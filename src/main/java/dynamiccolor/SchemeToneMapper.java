/*
 * Maps a DynamicScheme through one of two single-argument static MaterialDynamicColors helpers;
 * which one runs is set by the kind passed at construction.
 */
package dynamiccolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeToneMapper implements Function {

    public final int kind;

    public SchemeToneMapper(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object input) {
        final int kind = this.kind;
        // An input that is not a DynamicScheme throws ClassCastException here.
        final DynamicScheme scheme = (DynamicScheme) input;
        // kind selects which color function is evaluated
        switch (kind) {
            case 0:
                return MaterialDynamicColors.p(scheme);
            default:
                // Every kind other than 0 takes this branch.
                return MaterialDynamicColors.Y0(scheme);
        }
    }
}
