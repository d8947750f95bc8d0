/*
 * Adapts IntentSanitizer.b to the androidx Consumer interface, casting each accepted object to
 * String before the call.
 */
package app.bridges;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Consumer;

public final class SanitizeStringConsumer implements Consumer {
    @Override // androidx.core.util.Consumer
    public void accept(Object obj) {
        IntentSanitizer.b((String) obj);
    }
}
