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
	if (processBA == null) {
		processBA = new BA(getApplicationContext(), null, null, "cb56.answercalleasy", "cb56.answercalleasy.answercall");
		processBA.loadHtSubs(answercall.class);
		main.initializeProcessGlobals();
	}
	activityBA = new BA(this, null, processBA, "cb56.answercalleasy", "cb56.answercalleasy.answercall");
	_buttonanswer = new android.widget.Button(this);
	_buttonanswer.setText("Answer");
	_buttonanswer.setOnClickListener(v -> processBA.raiseEvent(v, "buttonanswer_click"));
	_labelcancel = new android.widget.TextView(this);
	_labelcancel.setText("Cancel");
	_labelcancel.setOnClickListener(v -> processBA.raiseEvent(v, "labelcancel_click"));
	android.widget.LinearLayout layout = new android.widget.LinearLayout(this);
	layout.setOrientation(android.widget.LinearLayout.VERTICAL);
	layout.addView(_buttonanswer);
	layout.addView(_labelcancel);
	setContentView(layout);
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
public static String  _buttonanswer_click() throws Exception{
mostCurrent._answercallservice._answerphone();
_labelcancel_click();
return "";
}
public static String  _labelcancel_click() throws Exception{
mostCurrent._gl._enablekeyguard(mostCurrent.activityBA);
mostCurrent.finish();
return "";
}
}
