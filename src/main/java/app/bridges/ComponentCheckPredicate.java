/*
 * Wraps IntentSanitizer.Builder.o as an androidx Predicate over ComponentName values; any argument
 * of another type fails the cast with ClassCastException.
 */
package app.bridges;

import android.content.ComponentName;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ComponentCheckPredicate implements Predicate {
    @Override // androidx.core.util.Predicate
    public boolean test(Object obj) {
        return IntentSanitizer.Builder.o((ComponentName) obj);
    }
}
