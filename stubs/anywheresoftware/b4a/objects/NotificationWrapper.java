// Stand-in for the B4A runtime's NotificationWrapper: builds and posts an Android notification.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.content.Context;
import anywheresoftware.b4a.BA;

public class NotificationWrapper {
	private Context context;
	private int icon, defaults;
	private boolean autoCancel, ongoing, insistent;
	private CharSequence title, text;
	private android.app.PendingIntent open;

	/**
	 * Defaults start at zero in this stub, so sound, light and vibration stay off until set, while
	 * B4A's Notification turns all three on by default.
	 */
	public void Initialize() {
		context = BA.applicationContext;
	}
	/** A drawable by name; "" leaves no icon. */
	public void setIcon(String name) {
		icon = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
	public void setAutoCancel(boolean b) {
		autoCancel = b;
	}
	public void setOnGoingEvent(boolean b) {
		ongoing = b;
	}
	public void setInsistent(boolean b) {
		insistent = b;
	}
	private void setDefault(int flag, boolean b) {
		defaults = b ? defaults | flag : defaults & ~flag;
	}
	public void setLight(boolean b) {
		setDefault(Notification.DEFAULT_LIGHTS, b);
	}
	public void setSound(boolean b) {
		setDefault(Notification.DEFAULT_SOUND, b);
	}
	public void setVibrate(boolean b) {
		setDefault(Notification.DEFAULT_VIBRATE, b);
	}
	/** A tap on the notification opens the given activity. */
	public void SetInfoNew(BA ba, CharSequence title, CharSequence text, Object activity) {
		this.title = title;
		this.text = text;
		open = android.app.PendingIntent.getActivity(context, 0, new android.content.Intent(context, (Class<?>) activity),
				android.app.PendingIntent.FLAG_IMMUTABLE);
	}
	public void Notify(int id) {
		((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, getObject());
	}
	public Notification getObject() {
		Notification.Builder b = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O ? new Notification.Builder(context, ServiceHelper.CHANNEL)
				: new Notification.Builder(context);
		Notification n = b.setSmallIcon(icon).setContentTitle(title).setContentText(text).setContentIntent(open)
				.setAutoCancel(autoCancel).setOngoing(ongoing).setDefaults(defaults).build();
		if (insistent)
			n.flags |= Notification.FLAG_INSISTENT;
		return n;
	}
}
