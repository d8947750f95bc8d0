/*
 * Groups unrelated helpers. One is a retry strategy that turns a redirect response into a new
 * transport request. Another is an animator update listener that forwards to
 * MultiViewUpdateListener. The rest are static shortcuts that issue fixed runs of PathBuilder,
 * StringBuilder and Koin calls. The path helpers only append commands, so callers set the order: b
 * starts a new path with a move, f and h extend one, and e and i end one with close.
 */
package androidx.room;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.retries.RetryStrategy;
import com.google.android.material.internal.MultiViewUpdateListener;

import java.net.URL;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;

import transport.TransportBackend;

public final class b_2 implements RetryStrategy, MultiViewUpdateListener.a_2 {
    /**
     * Starts a new path. For example, b(1, 2, 3, 8) moves to (1, 2), draws a horizontal line to
     * x=4, then a vertical line to the absolute y=8, leaving the pen at (4, 8).
     */
    public static PathBuilder b(float x, float y, float horizontalStep, float verticalStart) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.horizontalLineToRelative(horizontalStep);
        builder.verticalLineTo(verticalStart);
        return builder;
    }

    /**
     * Appends the boolean as true or false, then suffix, and returns the builder's whole contents,
     * not just the appended part. For example, a builder holding "a=" with true and ',' returns
     * "a=true,".
     */
    public static String c(StringBuilder builder, boolean flag, char suffix) {
        builder.append(flag);
        builder.append(suffix);
        return builder.toString();
    }

    @Override
    public Object shouldRetry(Object input, Object response) {
        TransportBackend.Request current = (TransportBackend.Request) input;
        TransportBackend.Response retryResp = (TransportBackend.Response) response;
        URL url = retryResp.redirectUrl;
        TransportBackend.Request result = null;
        if (url != null) {
            Logging.d("CctTransportBackend", "Following redirect to: %s", url);
            BatchedLogRequest batch = current.logRequest;
            String extra = current.extra;
            URL target = retryResp.redirectUrl;
            result = new TransportBackend.Request(target, batch, extra);
        }
        return result;
    }

    @Override
    public void a(ValueAnimator animator, View child) {
        MultiViewUpdateListener.a(animator, child);
    }

    /**
     * Registers the new factory in the module's primary-type index before returning it, so the
     * caller holds the same factory the module indexed.
     */
    public static SingleInstanceFactory d(BeanDefinition def, org.koin.core.module.Module module) {
        SingleInstanceFactory singleInstanceFactory = new SingleInstanceFactory(def);
        module.indexPrimaryType(singleInstanceFactory);
        return singleInstanceFactory;
    }

    /**
     * Finishes a shape with a vertical line to the absolute y verticalTo, a line to (x, y), then
     * close back to the subpath start.
     */
    public static void e(PathBuilder builder, float verticalTo, float x, float y) {
        builder.verticalLineTo(verticalTo);
        builder.lineTo(x, y);
        builder.close();
    }

    /**
     * The first two moves are absolute and the vertical step is relative. For example, f(b, 0, 2,
     * 5, 3) goes to (0, 2), then (5, 2), and ends at (5, 5).
     */
    public static void f(PathBuilder builder, float x, float y, float horizontalTo, float verticalStep) {
        builder.lineTo(x, y);
        builder.horizontalLineTo(horizontalTo);
        builder.verticalLineToRelative(verticalStep);
    }

    public static void g(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /**
     * The two steps are relative and the last move is absolute. For example, from (1, 1), h(b, 2,
     * 3, 0) moves the pen to (3, 1), then (3, 4), then (0, 4).
     */
    public static void h(PathBuilder builder, float step1, float step2, float end) {
        builder.horizontalLineToRelative(step1);
        builder.verticalLineToRelative(step2);
        builder.horizontalLineTo(end);
    }

    /**
     * Like e, but it draws the line first and ends with an absolute horizontal move before
     * closing.
     */
    public static void i(PathBuilder builder, float x, float y, float verticalTo, float horizontalTo) {
        builder.lineTo(x, y);
        builder.verticalLineTo(verticalTo);
        builder.horizontalLineTo(horizontalTo);
        builder.close();
    }
}
