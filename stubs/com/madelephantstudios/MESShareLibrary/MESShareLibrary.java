// Stand-in for the MESShareLibrary share library: hands a file and a text to Android's share chooser.
package com.madelephantstudios.MESShareLibrary;

import android.content.Intent;
import anywheresoftware.b4a.BA;

public class MESShareLibrary {
	public void sharebinary(BA ba, String uri, String mime, String subject, String text) {
		Intent send = new Intent(Intent.ACTION_SEND).setType(mime).putExtra(Intent.EXTRA_STREAM, android.net.Uri.parse(uri))
				.putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, text)
				.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		ba.context.startActivity(Intent.createChooser(send, subject));
	}
}
