/*
 * Options screen built in code. It loads the saved settings through gl, shows two check boxes and
 * a spinner of ring delays, and when the activity pauses it writes the chosen values back into gl
 * and saves them. gl stores the delay as a code from "1" to "6", which is the spinner position
 * plus one, and reports the current delay in milliseconds. _delays links the code to the
 * milliseconds, so its order must match gl's mapping.
 */
package cb56.answercalleasy;

import anywheresoftware.b4a.BA;

/** The Options screen: edits the settings in gl and saves them when it pauses. */
public class options1 extends android.app.Activity {
public static options1 mostCurrent;
public static BA processBA;
public BA activityBA;
public android.widget.CheckBox _checkshownotification = null;
public android.widget.CheckBox _checkstartatboot = null;
public android.widget.Spinner _spinnerdelay = null;
// the ring delays of START_DELAY "1".."6", in ms
public static int[] _delays = {500, 1000, 1500, 2000, 3000, 5000};
public gl _gl = null;

public static Class<?> getObject() {
	return options1.class;
}
@Override
public void onCreate(android.os.Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	mostCurrent = this;
	boolean firstTime = processBA == null;
	if (firstTime) {
		processBA = new BA(getApplicationContext(), null, null, "cb56.answercalleasy", "cb56.answercalleasy.options1");
		processBA.loadHtSubs(options1.class);
		main.initializeProcessGlobals();
	}
	activityBA = new BA(this, null, processBA, "cb56.answercalleasy", "cb56.answercalleasy.options1");
	processBA.raiseEvent(null, "activity_create", firstTime);
}
@Override
public void onResume() {
	super.onResume();
	mostCurrent = this;
	processBA.setActivityPaused(false);
}
@Override
public void onPause() {
	super.onPause();
	processBA.setActivityPaused(true);
	// Pausing is the only point where settings are saved. isFinishing is passed as userclosed, but
	// _activity_pause saves in either case.
	processBA.raiseEvent(null, "activity_pause", isFinishing());
}
public static String  _activity_create(boolean firsttime) throws Exception{
android.widget.LinearLayout layout = new android.widget.LinearLayout(mostCurrent);
String[] labels = new String[_delays.length];
// The settings must be read before the check boxes and the spinner are set from them below.
mostCurrent._gl._readsettings(mostCurrent.activityBA);
int delay = mostCurrent._gl._getstartdelaybysettings(mostCurrent.activityBA);
layout.setOrientation(android.widget.LinearLayout.VERTICAL);
mostCurrent._checkshownotification = new android.widget.CheckBox(mostCurrent);
mostCurrent._checkshownotification.setText("Show notification");
// Only the exact text "1" counts as on.
mostCurrent._checkshownotification.setChecked(mostCurrent._gl._settings_shownotification.equals("1"));
layout.addView(mostCurrent._checkshownotification);
mostCurrent._checkstartatboot = new android.widget.CheckBox(mostCurrent);
mostCurrent._checkstartatboot.setText("Start at boot");
mostCurrent._checkstartatboot.setChecked(mostCurrent._gl._settings_startatboot.equals("1"));
layout.addView(mostCurrent._checkstartatboot);
for (int i = 0; i < _delays.length; i++) {
// Each label comes from the same array: 500 gives "0.5 s" and 1000 gives "1.0 s".
labels[i] = _delays[i] / 1000.0 + " s";
}
mostCurrent._spinnerdelay = new android.widget.Spinner(mostCurrent);
mostCurrent._spinnerdelay.setAdapter(new android.widget.ArrayAdapter<String>(mostCurrent, android.R.layout.simple_spinner_item, labels));
// an unmapped START_DELAY gives 1500 ms, as gl reads it
for (int i = 0; i < _delays.length; i++) {
// Each entry is compared with the delay read from gl. For example, 3000 ms matches index 4, so the
// spinner shows "3.0 s".
if (_delays[i] == delay) mostCurrent._spinnerdelay.setSelection(i);
}
layout.addView(mostCurrent._spinnerdelay);
mostCurrent.setContentView(layout);
return "";
}
public static String  _activity_pause(boolean userclosed) throws Exception{
mostCurrent._gl._settings_shownotification = mostCurrent._checkshownotification.isChecked() ? "1" : "0";
mostCurrent._gl._settings_startatboot = mostCurrent._checkstartatboot.isChecked() ? "1" : "0";
// The saved code is the position plus one. Position 5 ("5.0 s") stores "6", which gl maps back to
// 5000 ms. A code such as "9" shows as 1.5 s at position 2, so it is saved as "3" the next time
// the screen pauses.
mostCurrent._gl._settings_startdelay = BA.NumberToString(mostCurrent._spinnerdelay.getSelectedItemPosition() + 1);
mostCurrent._gl._savesettings(mostCurrent.activityBA);
return "";
}
}
