package cb56.answercalleasy;

import static android.telephony.TelephonyManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class CallTest extends AppTestBase {
	boolean keyguardEnabled() {
		return shadowOf(app.getSystemService(KeyguardManager.class).newKeyguardLock("test")).isEnabled();
	}

	@Test
	public void ringOpensAnswerScreenAfterDelay() throws Exception {
		settings("START_DELAY=1\n");
		startApp();
		long t = System.currentTimeMillis();
		ring();
		assertTrue(System.currentTimeMillis() - t >= 500);
		assertEquals("RINGING", gl._myphonestate);
		assertFalse(keyguardEnabled());
		assertTrue(mainScreen.get().isFinishing());
	}

	@Test
	public void stoppedRingOrIdleClosesAnswerScreen() throws Exception {
		answercall screen = ringOpensAnswerScreen().get();
		phoneState(EXTRA_STATE_RINGING, CALL_STATE_IDLE);
		assertTrue(screen.isFinishing());
		ActivityController<answercall> again = ring();
		phoneState(EXTRA_STATE_IDLE, CALL_STATE_IDLE);
		assertTrue(again.get().isFinishing());
		again.pause();
		phoneState(EXTRA_STATE_IDLE, CALL_STATE_IDLE);
	}
}
