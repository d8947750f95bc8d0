/*
 * A Function over DynamicScheme that works out a color using a captured target whose type depends
 * on kind. For kind 0 the target is an Hct handed to DynamicColor.b; for every other kind it is a
 * MaterialDynamicColors instance.
 */
package dynamiccolor;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeColorDispatcher implements Function {

    public final int kind;

    public final Object target;

    public SchemeColorDispatcher(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(final Object input) {
        final int kind = this.kind;
        final Object target = this.target;
        // kind selects which color function is evaluated
        switch (kind) {
            case 0:
                // Target and input are both cast here, so a target of the wrong type throws
                // ClassCastException on the first apply and not at construction.
                return DynamicColor.b((Hct) target, (DynamicScheme) input);
            default:
                return MaterialDynamicColors.m((MaterialDynamicColors) target, (DynamicScheme) input);
        }
    }
}
