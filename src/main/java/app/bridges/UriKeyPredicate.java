/*
 * Tests each Uri by passing it, with the string fixed at construction, to
 * IntentSanitizer.Builder.k, so one instance checks every Uri against the same value.
 */
package app.bridges;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriKeyPredicate implements Predicate {
    public final String value;

    public UriKeyPredicate(String value) {
        this.value = value;
    }

    @Override // androidx.core.util.Predicate
    public boolean test(Object obj) {
        String str = this.value;
        return IntentSanitizer.Builder.k((Uri) obj, str);
    }
}
