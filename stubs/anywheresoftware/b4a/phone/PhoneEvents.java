// Stand-in for the B4A Phone library's PhoneEvents: raises <prefix>_PhoneStateChanged for each phone state broadcast.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
	private BA ba;
	private android.content.BroadcastReceiver receiver;

	public void InitializeWithPhoneState(final BA ba, final String prefix, Phone.PhoneId id) {
		this.ba = ba;
		ba.context.registerReceiver(receiver = new android.content.BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				ba.raiseEvent(PhoneEvents.this, prefix + "_phonestatechanged", intent.getStringExtra(TelephonyManager.EXTRA_STATE),
						intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER), new IntentWrapper(intent));
			}
		}, new android.content.IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
	}

	public void StopListening() {
		if (receiver != null)
			ba.context.unregisterReceiver(receiver);
		receiver = null;
	}
}
