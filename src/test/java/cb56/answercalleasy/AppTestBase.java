package cb56.answercalleasy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

/** Starts the app as Android would; each test is a new process for the modules. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	final Application app = RuntimeEnvironment.getApplication();
	ActivityController<main> mainScreen;

	@Before
	public void newProcess() {
		main.processBA = answercall.processBA = options1.processBA = answercallservice.processBA = null;
	}
	/** Launches main, then runs the service that it started. */
	answercallservice startApp() {
		mainScreen = Robolectric.buildActivity(main.class).setup();
		return runService(shadowOf(app).getNextStartedService());
	}
	answercallservice runService(Intent start) {
		return Robolectric.buildService(answercallservice.class, start).create().startCommand(0, 1).get();
	}
	void settings(String text) throws Exception {
		Files.writeString(new File(app.getFilesDir(), "Settings.txt").toPath(), text);
	}
	/** main's options menu, as Android builds it. */
	RoboMenu mainMenu() {
		RoboMenu menu = new RoboMenu(app);
		mainScreen.get().onCreateOptionsMenu(menu);
		return menu;
	}
	void clickMenu(String title) {
		RoboMenu menu = mainMenu();
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).getTitle().equals(title))
				mainScreen.get().onOptionsItemSelected(menu.getItem(i));
	}
	/** A PHONE_STATE broadcast while the phone is in the given call state. */
	void phoneState(String state, int callState) {
		shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(callState, "5550100");
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state)
				.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5550100"));
		shadowOf(Looper.getMainLooper()).idle();
	}
	/** A ring after a start with START_DELAY=1 opens the answer screen. */
	ActivityController<answercall> ringOpensAnswerScreen() throws Exception {
		settings("START_DELAY=1\n");
		startApp();
		return ring();
	}
	ActivityController<answercall> ring() {
		phoneState(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.CALL_STATE_RINGING);
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(answercall.class.getName(), open.getComponent().getClassName());
		return Robolectric.buildActivity(answercall.class, open).setup();
	}
}
