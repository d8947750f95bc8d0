/*
 * Runs one of three fixed static calls on a stored target, picked by an integer kind, so one
 * Runnable class serves several posted tasks.
 */
package app.task.dispatch;

import android.content.Context;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.profileinstaller.ProfileInstallerInitializer;

import io.piano.android.analytics.MediaHelper;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Kind 0 casts target to ContentLoadingProgressBar and kind 1 to Context; any other value,
        // including negatives, casts it to MediaHelper, so a target of the wrong type throws
        // ClassCastException here.
        switch (kind) {
            case 0:
                ContentLoadingProgressBar.a((ContentLoadingProgressBar) target);
                break;
            case 1:
                ProfileInstallerInitializer.b((Context) target);
                break;
            default:
                MediaHelper.b((MediaHelper) target);
        }
    }
}
