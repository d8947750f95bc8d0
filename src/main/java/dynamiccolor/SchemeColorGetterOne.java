/*
 * A stateless Function that casts its input to DynamicScheme and returns the result of one static
 * MaterialDynamicColors helper for it.
 */
package dynamiccolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeColorGetterOne implements Function {

    @Override
    public final Object apply(final Object input) {
        return MaterialDynamicColors.c0((DynamicScheme) input);
    }
}
