/*
 * Shows a screen, built in code, with an Answer button and a Cancel label, and processBA routes
 * onCreate to _activity_create and each click to its sub by name. Answer asks answercallservice to
 * pick up the call, then takes the Cancel path, which calls gl's _enablekeyguard and finishes the
 * activity. The static subs act on mostCurrent, which onCreate and onResume set.
 */
package cb56.answercalleasy;

import anywheresoftware.b4a.BA;

/** The answer screen: answers the ringing call or is dismissed. */
public class answercall extends android.app.Activity {
public static answercall mostCurrent;
public static BA processBA;
public BA activityBA;
public android.widget.Button _buttonanswer = null;
public android.widget.TextView _labelcancel = null;
public gl _gl = null;
public answercallservice _answercallservice = null;

public static Class<?> getObject() {
	return answercall.class;
}
@Override
public void onCreate(android.os.Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	mostCurrent = this;
	// processBA is static, so it is null only for the first answercall created in the process;
	// only then are this class's subs loaded and the shared process globals run.
	boolean firstTime = processBA == null;
	if (firstTime) {
		processBA = new BA(getApplicationContext(), null, null, "cb56.answercalleasy", "cb56.answercalleasy.answercall");
		processBA.loadHtSubs(answercall.class);
		main.initializeProcessGlobals();
	}
	activityBA = new BA(this, null, processBA, "cb56.answercalleasy", "cb56.answercalleasy.answercall");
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
}
public static String  _activity_create(boolean firsttime) throws Exception{
android.widget.LinearLayout layout = new android.widget.LinearLayout(mostCurrent);
layout.setOrientation(android.widget.LinearLayout.VERTICAL);
mostCurrent._buttonanswer = new android.widget.Button(mostCurrent);
mostCurrent._buttonanswer.setText("Answer");
// The event name must match a _ sub of this class, because raiseEvent looks it up in the table
// that loadHtSubs built.
mostCurrent._buttonanswer.setOnClickListener(v -> processBA.raiseEvent(v, "buttonanswer_click"));
layout.addView(mostCurrent._buttonanswer);
mostCurrent._labelcancel = new android.widget.TextView(mostCurrent);
mostCurrent._labelcancel.setText("Cancel");
mostCurrent._labelcancel.setOnClickListener(v -> processBA.raiseEvent(v, "labelcancel_click"));
layout.addView(mostCurrent._labelcancel);
mostCurrent.setContentView(layout);
return "";
}
public static String  _buttonanswer_click() throws Exception{
mostCurrent._answercallservice._answerphone();
// Reuses the Cancel path, so answering also calls _enablekeyguard and closes the screen.
_labelcancel_click();
return "";
}
public static String  _labelcancel_click() throws Exception{
mostCurrent._gl._enablekeyguard(mostCurrent.activityBA);
mostCurrent.finish();
return "";
}
}
