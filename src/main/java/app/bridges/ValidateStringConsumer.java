/*
 * Adapts IntentSanitizer.a to the androidx Consumer interface, casting each accepted object to
 * String before the call.
 */
package app.bridges;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Consumer;

public final class ValidateStringConsumer implements Consumer {
    @Override // androidx.core.util.Consumer
    public void accept(Object obj) {
        IntentSanitizer.a((String) obj);
    }
}
