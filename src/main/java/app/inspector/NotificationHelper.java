/*
 * Static wrappers around platform calls used for offline ad notifications and background jobs.
 * They set storage and battery constraints on a JobInfo.Builder, register broadcast receivers,
 * create or look up the offline notification channel, turn off its badge, and make an edit text
 * unfocusable.
 */
package app.inspector;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.IntentFilter;

import androidx.appcompat.widget.AppCompatEditText;

import android.content.BroadcastReceiver;

public abstract class NotificationHelper {

    public static void setStorageNotLowRequired(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }

    public static void registerOfflineReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Flag 4 is Context.RECEIVER_NOT_EXPORTED, so the receiver does not get broadcasts sent by
        // other apps. The other three register methods make the same call.
        context.registerReceiver(receiver, filter, 4);
    }

    public static void registerOfflineReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 4);
    }

    public static NotificationChannel createOfflineChannel(int importance) {
        // Only builds the channel object with a fixed id and name. It has no effect until it is
        // passed to NotificationManager.createNotificationChannel.
        return new NotificationChannel(
                "offline_notification_channel",
                "AdMob Offline Notifications",
                importance);
    }

    public static NotificationChannel getOfflineChannel(NotificationManager manager) {
        // Returns null when no channel with this id has been created.
        return manager.getNotificationChannel("offline_notification_channel");
    }

    public static void doNothing() {
        // intentionally empty
    }

    public static void disableBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void setBatteryNotLowRequired(JobInfo.Builder builder, boolean required) {
        builder.setRequiresBatteryNotLow(required);
    }

    public static void registerOfflineTaskReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 4);
    }

    public static void registerFilteredReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 4);
    }

    public static void disableFocus(AppCompatEditText editText) {
        // 0 is View.NOT_FOCUSABLE.
        editText.setFocusable(0);
    }
}
