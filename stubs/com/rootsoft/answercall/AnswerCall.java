// Stand-in for the AnswerCall library: lets the phone ring, reads the call state, answers through the headset hook.
package com.rootsoft.answercall;

import android.content.Intent;
import android.view.KeyEvent;
import anywheresoftware.b4a.BA;

public class AnswerCall {
	private BA ba;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
	}
	public void LetPhoneRing(int ms) throws InterruptedException {
		Thread.sleep(ms);
	}
	public boolean isRinging() {
		return ((android.telephony.TelephonyManager) ba.context.getSystemService(android.content.Context.TELEPHONY_SERVICE))
				.getCallState() == android.telephony.TelephonyManager.CALL_STATE_RINGING;
	}
	/** Presses and releases the headset button, which answers a ringing call. */
	public void AnswerPhone() {
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP })
			ba.context.sendOrderedBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
					.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, KeyEvent.KEYCODE_HEADSETHOOK)), null);
	}
}
