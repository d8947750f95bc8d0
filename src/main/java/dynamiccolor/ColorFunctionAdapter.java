/*
 * One Function class covers three unrelated calls, chosen by an integer fixed at construction. The
 * captured target and the input are cast separately in each branch, so the type the target must
 * have depends on kind.
 */
package dynamiccolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import io.ktor.util.collections.ConcurrentMap;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

public final class ColorFunctionAdapter implements Function {

    public final int kind;

    /**
     * Must be a MaterialDynamicColors for kinds 0 and 1, and a Kotlin Function1 for any other
     * kind.
     */
    public final Object target;

    public ColorFunctionAdapter(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(final Object input) {
        final int kind = this.kind;
        final Object target = this.target;
        // kind selects the function; the last case adapts a Kotlin function for ConcurrentMap
        switch (kind) {
            case 0:
                return MaterialDynamicColors.E1((MaterialDynamicColors) target, (DynamicScheme) input);
            case 1:
                return MaterialDynamicColors.V0((MaterialDynamicColors) target, (DynamicScheme) input);
            default:
                // The input is passed here without a cast.
                return ConcurrentMap.b(input, (Function1) target);
        }
    }
}
