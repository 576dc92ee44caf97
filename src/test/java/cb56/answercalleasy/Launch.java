package cb56.answercalleasy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

/** The app's start under Robolectric, outside the test suite: mvn -q test -Dtest=Launch */
public class Launch extends AppTestBase {
	@Test
	public void launch() {
		Notification n = shadowOf(startApp()).getLastForegroundNotification();
		System.out.println("Notification 1: " + shadowOf(n).getContentTitle() + " / " + shadowOf(n).getContentText());
		RoboMenu menu = mainMenu();
		for (int i = 0; i < menu.size(); i++)
			System.out.println("Menu: " + menu.getItem(i).getTitle());
	}
}
