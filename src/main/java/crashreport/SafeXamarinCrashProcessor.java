/*
 * Produces stack-trace data for a crash by parsing the Xamarin trace text first. If that parsing
 * throws any Exception, it rebuilds the data from the Java Throwable instead. Both inputs are
 * stored at construction and read only when process runs.
 */
package crashreport;

import com.dynatrace.android.agent.Global;
import com.dynatrace.android.agent.crash.JavaStacktraceProcessor;
import com.dynatrace.android.agent.crash.StacktraceData;
import com.dynatrace.android.agent.crash.StacktraceProcessor;
import com.dynatrace.android.agent.crash.XamarinStacktraceProcessor;
import com.dynatrace.android.agent.util.Utility;
import com.google.android.gms.internal.clearcut.b_2;

public final class SafeXamarinCrashProcessor implements StacktraceProcessor {

    /**
     * Log tag made of the agent's shared prefix followed by the class name.
     */
    public static final String LOG_TAG = b_2.f(new StringBuilder(), Global.LOG_PREFIX, "SafeXamarinCrashProcessor");
    public final Throwable throwable;
    public final String xamarinStacktrace;

    public SafeXamarinCrashProcessor(String xamarinStacktrace, Throwable throwable) {
        this.throwable = throwable;
        this.xamarinStacktrace = xamarinStacktrace;
    }

    @Override // com.dynatrace.android.agent.crash.StacktraceProcessor
    public final StacktraceData process() {
        try {
            // Both processors get Integer.MAX_VALUE as their second argument, so the two paths are
            // set up alike.
            return new XamarinStacktraceProcessor(this.xamarinStacktrace, Integer.MAX_VALUE).process();
        } catch (Exception e) {
            if (Global.DEBUG) {
                Utility.zlogD(LOG_TAG, "invalid Xamarin crash", e);
            }
            // fall back to the plain Java stack trace
            return new JavaStacktraceProcessor(this.throwable, Integer.MAX_VALUE).process();
        }
    }
}
