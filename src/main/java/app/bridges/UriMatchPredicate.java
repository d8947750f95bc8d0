/*
 * Tests each Uri by passing it, with the string fixed at construction, to
 * IntentSanitizer.Builder.g, so one instance checks every Uri against the same value.
 */
package app.bridges;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriMatchPredicate implements Predicate {
    public final String value;

    public UriMatchPredicate(String value) {
        this.value = value;
    }

    @Override // androidx.core.util.Predicate
    public boolean test(Object obj) {
        String str = this.value;
        return IntentSanitizer.Builder.g((Uri) obj, str);
    }
}
