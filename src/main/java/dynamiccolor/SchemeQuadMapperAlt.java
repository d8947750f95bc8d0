/*
 * Maps a DynamicScheme through one of four static single-argument MaterialDynamicColors helpers,
 * chosen by the kind given at construction, without capturing a colors instance.
 */
package dynamiccolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeQuadMapperAlt implements Function {

    public final int kind;

    public SchemeQuadMapperAlt(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object input) {
        final int kind = this.kind;
        // Any input that is not a DynamicScheme throws ClassCastException before a branch runs.
        final DynamicScheme scheme = (DynamicScheme) input;
        // kind selects which color function is evaluated
        switch (kind) {
            case 0:
                return MaterialDynamicColors.y1(scheme);
            case 1:
                return MaterialDynamicColors.P(scheme);
            case 2:
                return MaterialDynamicColors.g1(scheme);
            // This is the default for every kind outside 0 to 2.
            default:
                return MaterialDynamicColors.O1(scheme);
        }
    }
}
