/*
 * Checks the Share menu item. On success it copies a picture into the Shared folder and hands it
 * to a chooser through a content URI, together with a subject and text. On failure it shows a
 * message box.
 */
package cb56.answercalleasy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import java.io.File;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ShareTest extends AppTestBase {
	@Test
	public void shareHandsPictureAndTextToChooser() {
		startApp();
		clickMenu("Share");
		// The chooser's own intent wraps the send intent in EXTRA_INTENT.
		Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals("content://cb56.answercalleasy.provider/shared/Answer_Call_Easy_picture_en.png",
				send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
		assertEquals("Share Answer Call Easy", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Answer incoming calls with one tap.", send.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(new File(app.getExternalFilesDir(null), "Shared/Answer_Call_Easy_picture_en.png").isFile());
	}

	@Test
	public void failedCopyShowsSorryMessage() throws Exception {
		// A plain file named Shared takes the folder's place, so the copy fails.
		new File(app.getExternalFilesDir(null), "Shared").createNewFile();
		startApp();
		clickMenu("Share");
		AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sorry, can't connect to share service.", shadowOf(box).getMessage());
		assertEquals("Answer Call Easy", shadowOf(box).getTitle());
		assertEquals("Close", box.getButton(AlertDialog.BUTTON_POSITIVE).getText());
	}
}
