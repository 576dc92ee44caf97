/*
 * Checks answercallservice, the service that main starts. It covers the notification the service
 * posts, how Settings.txt changes that notification and a start after boot, that Exit leaves the
 * service running, and that destroying the service removes the notification. It also checks that a
 * restart leaves only one phone-state receiver.
 */
package cb56.answercalleasy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import org.junit.Test;

public class ServiceTest extends AppTestBase {
	Notification notification1() {
		// Id 1 is the id the service uses to run in the foreground, as the first test asserts.
		return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
	}

	@Test
	public void startRunsServiceInForegroundWithNotification() {
		answercallservice service = startApp();
		Notification n = shadowOf(service).getLastForegroundNotification();
		assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
		assertSame(n, notification1());
		assertEquals("Answer Call Easy", shadowOf(n).getContentTitle());
		assertEquals("Enabled", shadowOf(n).getContentText());
		assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		// The small icon must resolve to the app's drawable named icon.
		assertEquals(app.getResources().getIdentifier("icon", "drawable", app.getPackageName()), n.getSmallIcon().getResId());
		assertEquals(main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		assertFalse(shadowOf(service).isStoppedBySelf());
		// Starting the service must register a receiver for phone-state changes.
		assertFalse(shadowOf(app).getReceiversForIntent(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)).isEmpty());
	}

	@Test
	public void hiddenNotificationIsPostedButNotOngoing() throws Exception {
		settings("SHOW_NOTIFICATION=0\n");
		startApp();
		assertEquals(0, notification1().flags & Notification.FLAG_ONGOING_EVENT);
		// With SHOW_NOTIFICATION=0 the notification is still posted, because a foreground service
		// needs one, but it has no icon and is not ongoing.
		assertNull(notification1().getSmallIcon());
	}

	@Test
	public void bootStartStopsServiceUnlessStartAtBoot() throws Exception {
		settings("START_AT_BOOT=0\n");
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		// The same boot start intent is run twice, once for each setting, so the outcome follows
		// whatever START_AT_BOOT holds when the service starts.
		Intent start = shadowOf(app).getNextStartedService();
		assertTrue(shadowOf(runService(start)).isStoppedBySelf());
		settings("START_AT_BOOT=1\n");
		assertFalse(shadowOf(runService(start)).isStoppedBySelf());
	}

	@Test
	public void exitClosesMainWhileServiceRuns() {
		answercallservice service = startApp();
		clickMenu("Exit");
		assertTrue(mainScreen.get().isFinishing());
		assertFalse(shadowOf(service).isStoppedBySelf());
		assertNotNull(notification1());
	}

	@Test
	public void stopTakesNotificationAway() {
		answercallservice service = startApp();
		// onDestroy is called directly rather than through a service controller.
		service.onDestroy();
		assertTrue(shadowOf(service).isForegroundStopped());
		assertNull(notification1());
		runService(new Intent(app, answercallservice.class));
		// After a restart there must be exactly one phone-state receiver, so onDestroy must
		// unregister the old one.
		assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)).size());
	}
}
