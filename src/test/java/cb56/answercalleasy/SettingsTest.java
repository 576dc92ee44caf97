/*
 * Covers how gl reads, maps and saves Settings.txt, both through the Options screen and by calling
 * gl's subs directly. read() joins the five settings in a fixed order, so an expected "1,1,1,1,3"
 * lists show notification, start at boot, button choice, popup message and start delay.
 */
package cb56.answercalleasy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import anywheresoftware.b4a.BA;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestBase {
	BA ba() {
		// The process globals must run first so that gl's fields are initialized before its subs
		// are called with this bare BA.
		main.initializeProcessGlobals();
		return new BA(app, null, null, "cb56.answercalleasy", "cb56.answercalleasy.gl");
	}
	String read() throws Exception {
		gl._readsettings(ba());
		return String.join(",", gl._settings_shownotification, gl._settings_startatboot, gl._settings_buttonchoice,
				gl._settings_popupmessage, gl._settings_startdelay);
	}

	@Test
	public void optionsAreSavedOnLeavingAndReadBack() throws Exception {
		startApp();
		clickMenu("Options");
		ActivityController<options1> options = Robolectric.buildActivity(options1.class, shadowOf(app).getNextStartedActivity()).setup();
		options.get()._checkshownotification.performClick();
		options.get()._checkstartatboot.performClick();
		// Position 5 is the last delay, 5000 ms, which is saved as code "6".
		options.get()._spinnerdelay.setSelection(5);
		options.pause();
		String saved = Files.readString(new File(app.getFilesDir(), "Settings.txt").toPath());
		for (String line : new String[] { "SHOW_NOTIFICATION=0", "START_AT_BOOT=0", "START_DELAY=6", "BUTTON_CHOICE=1", "POPUP_MESSAGE=1" })
			assertTrue(saved, saved.contains(line));
		// A service restart reads the saved file, so with show notification off its notification
		// has no ongoing flag.
		Notification n = shadowOf(runService(new Intent(app, answercallservice.class))).getLastForegroundNotification();
		assertEquals(0, n.flags & Notification.FLAG_ONGOING_EVENT);
		assertEquals(5000, gl._getstartdelaybysettings(null));
		options1 again = Robolectric.buildActivity(options1.class).setup().get();
		assertFalse(again._checkshownotification.isChecked());
		assertFalse(again._checkstartatboot.isChecked());
		assertEquals(5, again._spinnerdelay.getSelectedItemPosition());
	}

	@Test
	public void readSettingsFallsBackToDefaults() throws Exception {
		settings("POPUP_MESSAGE=x\nSTART_DELAY=abc\n");
		// Unreadable values fall back to defaults: POPUP_MESSAGE=x becomes 1, and a non-numeric
		// START_DELAY becomes 3.
		assertEquals("1,1,1,1,3", read());
		settings("SHOW_NOTIFICATION=0\nSTART_AT_BOOT=0\nBUTTON_CHOICE=2\nPOPUP_MESSAGE=3\nSTART_DELAY=9\n");
		// Out-of-range values are treated differently. POPUP_MESSAGE=3 falls back to 1, while
		// START_DELAY=9 is kept and only becomes 1500 ms when it is mapped.
		assertEquals("0,0,2,1,9", read());
		new File(app.getFilesDir(), "Settings.txt").delete();
		// A missing file gives the same defaults as unreadable values.
		assertEquals("1,1,1,1,3", read());
	}

	@Test
	public void startDelayCodesMapToMilliseconds() throws Exception {
		String[] codes = { "1", "2", "3", "4", "5", "6", "9" };
		int[] ms = { 500, 1000, 1500, 2000, 3000, 5000, 1500 };
		for (int i = 0; i < codes.length; i++) {
			gl._settings_startdelay = codes[i];
			assertEquals(codes[i], ms[i], gl._getstartdelaybysettings(null));
		}
	}

	@Test
	public void failedSaveShowsToast() throws Exception {
		// A directory named Settings.txt makes the write fail, and gl reports the failure as a
		// toast.
		new File(app.getFilesDir(), "Settings.txt").mkdirs();
		gl._savesettings(ba());
		assertEquals("Error Save Settings", ShadowToast.getTextOfLatestToast());
	}
}
