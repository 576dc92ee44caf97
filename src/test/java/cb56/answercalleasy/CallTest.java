/*
 * Drives the answer-screen flow under Robolectric. A ringing PHONE_STATE broadcast after the app
 * starts must open answercall. The screen's Answer and Cancel controls, and later call-state
 * changes, must close it. The Telecom shadow replaces TelecomManager.acceptRingingCall with a
 * static flag, so a test clears the flag before clicking Answer and reads it afterwards.
 */
package cb56.answercalleasy;

import static android.telephony.TelephonyManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Intent;
import android.telecom.TelecomManager;
import android.view.KeyEvent;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelecomManager;

@Config(shadows = CallTest.Telecom.class)
public class CallTest extends AppTestBase {
	@Implements(TelecomManager.class)
	public static class Telecom extends ShadowTelecomManager {
		static boolean accepted;

		@Implementation
		protected void acceptRingingCall() {
			accepted = true;
		}
	}

	boolean keyguardEnabled() {
		return shadowOf(app.getSystemService(KeyguardManager.class).newKeyguardLock("test")).isEnabled();
	}

	@Test
	public void ringOpensAnswerScreenAfterDelay() throws Exception {
		settings("START_DELAY=1\n");
		startApp();
		long t = System.currentTimeMillis();
		ring();
		// START_DELAY=1 maps to 500 ms, so the screen must not open sooner than that after the
		// ring. This is measured in wall-clock time across ring().
		assertTrue(System.currentTimeMillis() - t >= 500);
		assertEquals("RINGING", gl._myphonestate);
		// While the answer screen is up, the keyguard lock must be disabled, and main must be
		// closing.
		assertFalse(keyguardEnabled());
		assertTrue(mainScreen.get().isFinishing());
	}

	@Test
	public void stoppedRingOrIdleClosesAnswerScreen() throws Exception {
		answercall screen = ringOpensAnswerScreen().get();
		// A RINGING broadcast while the call state is already idle must count as the ring having
		// stopped.
		phoneState(EXTRA_STATE_RINGING, CALL_STATE_IDLE);
		assertTrue(screen.isFinishing());
		ActivityController<answercall> again = ring();
		phoneState(EXTRA_STATE_IDLE, CALL_STATE_IDLE);
		assertTrue(again.get().isFinishing());
		// The last IDLE broadcast arrives while the screen is paused and has no assertion, so the
		// test only requires that it runs without throwing.
		again.pause();
		phoneState(EXTRA_STATE_IDLE, CALL_STATE_IDLE);
	}

	@Test
	public void answerAcceptsRingingCallAndCloses() throws Exception {
		answercall screen = ringOpensAnswerScreen().get();
		Telecom.accepted = false;
		screen._buttonanswer.performClick();
		assertTrue(Telecom.accepted);
		assertTrue(screen.isFinishing());
	}

	@Test
	@Config(sdk = 25)
	public void belowApi26AnswerPressesHeadsetHook() throws Exception {
		ringOpensAnswerScreen().get()._buttonanswer.performClick();
		// Below API 26, answering is checked as a broadcast of a headset-hook key press rather
		// than through TelecomManager.
		Intent press = shadowOf(app).getBroadcastIntents().get(1);
		assertEquals(Intent.ACTION_MEDIA_BUTTON, press.getAction());
		assertEquals(KeyEvent.KEYCODE_HEADSETHOOK, ((KeyEvent) press.getParcelableExtra(Intent.EXTRA_KEY_EVENT)).getKeyCode());
	}

	@Test
	public void cancelReenablesKeyguardAndCloses() throws Exception {
		answercall screen = ringOpensAnswerScreen().get();
		screen._labelcancel.performClick();
		// Cancel must turn the keyguard lock back on.
		assertTrue(keyguardEnabled());
		assertTrue(screen.isFinishing());
	}
}
