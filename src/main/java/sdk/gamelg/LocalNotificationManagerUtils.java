/*
 * Schedules local notifications to appear after a delay, using one background thread that is
 * created on first use. registerLocalNotification builds the notification at once but posts its
 * display to that thread's handler. The post is tagged with the interned string of the id, so
 * cancelLocalNotification can drop it before it fires, and updateLocalNotification runs the two in
 * turn. When the delay ends, the notification is shown only if the app's process is found and
 * ranked less important than visible.
 */
package sdk.gamelg;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import java.util.List;

import pl.droidsonroids.gif.R;

public class LocalNotificationManagerUtils {

	private static Handler mHandler;
	/**
	 * Works with mHandler so the thread and handler are created just once.
	 */
	private static boolean initialized = false;

	//取消队列中还未执行的任务
	public static void cancelLocalNotification(int tag) {
		// The handler matches tokens by identity, so both sides use the interned string.
		getHandler().removeCallbacksAndMessages(Integer.toString(tag).intern());
	}
	
	private static Handler getHandler() {
		// The thread is never quit, so every later call reuses its looper.
		if (!initialized) {
			initialized = true;
			HandlerThread handlerThread = new HandlerThread("Notifier");
			handlerThread.start();
			mHandler = new Handler(handlerThread.getLooper());
		}
		return mHandler;
	}
	
	private static NotificationManager getNotificationManager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	//注册本地通知 定时
	public static void registerLocalNotification(Context context, final int tag, long delaySecond, String message, String title, String ticker) {
		final Notification notification;
		Notification.Builder builder = new Notification.Builder(context);
		
		builder.setSmallIcon(R.drawable.icon);
		builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon));
		builder.setTicker(ticker);
		builder.setContentTitle(title);
		builder.setContentText(message);
		// For example, 30 seconds becomes 30000 ms, used both as the shown time and as the
		// scheduling offset.
		long delayInMillis = delaySecond * 1000l;
		builder.setWhen(System.currentTimeMillis() + delayInMillis);
		builder.setDefaults(Notification.DEFAULT_ALL);
		builder.setAutoCancel(true);
		
		//设置点击此Notification 后打开的activity
		PendingIntent contentIntent = PendingIntent.getActivity(context, R.string.app_name , 
				new Intent(context, context.getClass()), PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentIntent(contentIntent);
		// The notification is built now, so its text is fixed at registration, not when it fires.
		notification = builder.getNotification();
		
		// postAtTime counts on the uptime clock, which does not advance during deep sleep, so the
		// real wait can be longer than the delay.
		getHandler().postAtTime(new Runnable() {
			public void run() {
				if (isAppOnBackground(context)) {
					// Using the tag as the id means a newer notification with the same tag
					// replaces the shown one.
					getNotificationManager(context).notify(tag, notification);
				}
			}
		}, Integer.toString(tag).intern(), SystemClock.uptimeMillis() + delayInMillis);
	}

	/**
	 * Cancelling first stops an older pending post with the same id from also firing; note
	 * alertAction becomes the title and userInfo the ticker.
	 */
	public static void updateLocalNotification(Context context, int notificationId, long delaySeconds, String alertBody, String alertAction, String userInfo) {
		//先取消等待中的
		LocalNotificationManagerUtils.cancelLocalNotification(notificationId);
		//重新注册
		LocalNotificationManagerUtils.registerLocalNotification(context, notificationId, delaySeconds, alertBody, alertAction, userInfo);
		
	}
	
	//判断当前app 是否在后台
	public static boolean isAppOnBackground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		// With no process list the app counts as foreground, so nothing is shown.
		if (appProcesses == null) {
			return false;
		}
		final String packageName = context.getPackageName();
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName)) {
				// Larger importance values mean less important, so anything ranked below visible
				// counts as background.
				if (appProcess.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
					return true;
				} else {
					return false;
				}
			}
		}
		// If no process matches the package name, the app is treated as foreground.
		return false;
	}
}
