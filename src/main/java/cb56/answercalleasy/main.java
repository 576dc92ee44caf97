/*
 * Launcher screen. On creation it runs gl's initialization and starts answercallservice. Its
 * options menu leads to the Options screen, to gl's share action, or to closing this screen. Menu
 * clicks are routed by title to the _menu_..._click subs, so the titles and the sub names must
 * stay in step.
 */
package cb56.answercalleasy;

import anywheresoftware.b4a.BA;

public class main extends android.app.Activity {
public static main mostCurrent;
public static BA processBA;
public BA activityBA;
private static boolean processGlobalsDone = false;
public gl _gl = null;
public answercallservice _answercallservice = null;
public options1 _options1 = null;

public static Class<?> getObject() {
	return main.class;
}
/** Runs each module's process globals once per process. */
public static void initializeProcessGlobals() {
	// The flag is set before the calls, so a module that throws is not retried on a later call.
	// The failure surfaces as a RuntimeException from whichever onCreate called this.
	if (processGlobalsDone) return;
	processGlobalsDone = true;
	try {
		gl._process_globals();
		answercallservice._process_globals();
	} catch (Exception e) {
		throw new RuntimeException(e);
	}
}
@Override
public void onCreate(android.os.Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	mostCurrent = this;
	boolean firstTime = processBA == null;
	if (firstTime) {
		processBA = new BA(getApplicationContext(), null, null, "cb56.answercalleasy", "cb56.answercalleasy.main");
		processBA.loadHtSubs(main.class);
		initializeProcessGlobals();
	}
	activityBA = new BA(this, null, processBA, "cb56.answercalleasy", "cb56.answercalleasy.main");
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
@Override
public boolean onCreateOptionsMenu(android.view.Menu menu) {
	menu.add("Options");
	menu.add("Share");
	menu.add("Exit");
	return true;
}
@Override
public boolean onOptionsItemSelected(android.view.MenuItem item) {
	// The title is spliced in as it stands: "Exit" gives "menu_Exit_click", which reaches
	// _menu_exit_click because the event name is matched in lower case. A new menu item needs a
	// matching sub.
	processBA.raiseEvent(null, "menu_" + item.getTitle() + "_click");
	return true;
}
public static String  _activity_create(boolean firsttime) throws Exception{
mostCurrent._gl._inizialize(mostCurrent.activityBA);
// Exit only finishes this activity, and the service started here keeps running, which ServiceTest
// checks.
anywheresoftware.b4a.keywords.Common.StartService(processBA,mostCurrent._answercallservice.getObject());
return "";
}
public static String  _menu_exit_click() throws Exception{
mostCurrent.finish();
return "";
}
public static String  _menu_options_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,mostCurrent._options1.getObject());
return "";
}
public static String  _menu_share_click() throws Exception{
mostCurrent._gl._showshare(mostCurrent.activityBA);
return "";
}
}
