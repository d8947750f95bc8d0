/*
 * Schedules and cancels exact AlarmManager wake-up alarms for a generational work ID, keeping each
 * ID's alarm request code in the WorkDatabase SystemIdInfo table. setAlarm reuses the stored
 * system ID when one exists, first cancelling any matching alarm, and otherwise allocates a fresh
 * ID through IdGenerator and stores it before scheduling. Both paths build the same service
 * PendingIntent from CommandHandler.a, so cancelAlarm can find that alarm again by request code
 * and intent. The setExact call itself goes through the nested helper class.
 */
package app.work.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.CommandHandler;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;
import androidx.work.impl.model.SystemIdInfoKt;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.IdGenerator;

/**
 * A Utility class to schedule {@link android.app.AlarmManager} alarms
 *
 */

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class AlarmUtils {

    /**
     * Log tag, prefixed through Logger.tagWithPrefix, used for the cancel debug message.
     */
    public static final String TAG = Logger.tagWithPrefix("Alarms");

    /**
     * Sets up an exact alarm to fire on a certain time
     */
    public static void setAlarm(
            @NonNull Context context,
            @NonNull WorkDatabase db,
            @NonNull WorkGenerationalId gen,
            long requestDelay) {
        SystemIdInfoDao dao = db.systemIdInfoDao();
        // Null means no system ID is stored yet for this work generation, which sends control to
        // the allocating branch.
        SystemIdInfo info = dao.getSystemIdInfo(gen);
        if (info != null) {
            // It is OK to call cancelAlarm here because AlarmManager.cancel is a no-op
            // if there is no alarm matching the provided PendingIntent already.
            AlarmUtils.cancelAlarm(context, gen, info.systemId);
            // Reusing the stored ID as the request code makes the new PendingIntent match, and
            // replace, the alarm cancelled above.
            int alarmId = info.systemId;
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(
                    Context.ALARM_SERVICE);
            // FLAG_UPDATE_CURRENT refreshes extras on an existing matching intent; FLAG_IMMUTABLE
            // is required for PendingIntents on Android 12 and later.
            PendingIntent pendingIntent = PendingIntent.getService(
                    context,
                    alarmId,
                    CommandHandler.a(context, gen),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            if (alarmManager != null) {
                // Because of RTC_WAKEUP, requestDelay is taken as an absolute wall-clock trigger
                // time in milliseconds, not as an offset from now.
                ExactAlarmHelper.setExactAlarm(alarmManager, AlarmManager.RTC_WAKEUP, requestDelay, pendingIntent);
            }
        } else {
            // The fresh ID is saved before scheduling, so later setAlarm and cancel calls find the
            // same request code.
            int id =
                    new IdGenerator(db).nextAlarmManagerId();
            dao.insertSystemIdInfo(SystemIdInfoKt.systemIdInfo(gen, id));
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(
                    Context.ALARM_SERVICE);
            PendingIntent pendingIntent = PendingIntent.getService(
                    context,
                    id,
                    CommandHandler.a(context, gen),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // If AlarmManager is unavailable no alarm is set, yet the newly inserted ID row stays
            // in the database.
            if (alarmManager != null) {
                ExactAlarmHelper.setExactAlarm(alarmManager, AlarmManager.RTC_WAKEUP, requestDelay, pendingIntent);
            }
        }
    }

    /**
     * Cancels the previously scheduled exact alarm
     */
    public static void cancelAlarm(
            @NonNull Context context,
            @NonNull WorkGenerationalId gen,
            int alarmId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(
                Context.ALARM_SERVICE);
        // FLAG_NO_CREATE returns null instead of creating a PendingIntent when none matches, so a
        // missing alarm is simply skipped.
        PendingIntent pendingIntent = PendingIntent.getService(
                context,
                alarmId,
                CommandHandler.a(context, gen),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        // For example, with alarmId 7 and no pending intent for request code 7 and this intent,
        // nothing is logged or cancelled.
        if (pendingIntent != null && alarmManager != null) {
            Logger.get().debug(
                    TAG,
                    "Cancelling existing alarm with (workSpecId, systemId) "
                            + "(" + gen + ", " + alarmId + ")");
            alarmManager.cancel(pendingIntent);
        }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    public static final class ExactAlarmHelper {

        @DoNotInline
        public static void setExactAlarm(
                AlarmManager alarmManager,
                int alarmType,
                long delay,
                PendingIntent pendingIntent) {
            // setExact fires at the given time instead of letting the system batch and defer it as
            // set may do.
            alarmManager.setExact(alarmType, delay, pendingIntent);
        }
    }

}
