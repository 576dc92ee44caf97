// Stand-in for the B4A runtime's ServiceHelper: foreground state and the start of a service module.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.BA;

public class ServiceHelper {
	static final String CHANNEL = "default";
	private final android.app.Service service;

	public ServiceHelper(android.app.Service service) {
		this.service = service;
	}
	/** The notification channel that the service's notifications use. */
	public static void init() {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
			BA.applicationContext.getSystemService(android.app.NotificationManager.class).createNotificationChannel(
					new android.app.NotificationChannel(CHANNEL, "Service", android.app.NotificationManager.IMPORTANCE_LOW));
	}
	public void StartForeground(int id, android.app.Notification n) {
		service.startForeground(id, n);
	}
	public void StopForeground(int id) {
		service.stopForeground(true);
	}
	/** Services here start in the background, so there is no automatic foreground to leave. */
	public void StopAutomaticForeground() {
	}

	public static class StarterHelper {
		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> ba) {
			context.startService(intent);
		}
		/** true: service_create is raised in onCreate. */
		public static boolean startFromServiceCreate(BA ba, boolean b) {
			return true;
		}
		/** Runs the start now; true when it did. */
		public static boolean onStartCommand(BA ba, Runnable start) {
			start.run();
			return true;
		}
		public static void addWaitForLayout(Runnable r) {
			r.run();
		}
		public static void removeWaitForLayout() {
		}
		/** The broadcast that a receiver wrapped as "b4a_internal_intent", else the start intent itself. */
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			Intent inner = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
			return new IntentWrapper(inner != null ? inner : intent);
		}
	}
}
