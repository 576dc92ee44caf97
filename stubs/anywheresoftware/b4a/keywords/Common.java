// Stand-in for the B4A runtime's keywords (anywheresoftware.b4a.keywords.Common), on Android's API.
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	public static float Density = android.content.res.Resources.getSystem().getDisplayMetrics().density;

	public static boolean Not(boolean b) {
		return !b;
	}
	private static BA moduleBA(Object component) throws Exception {
		return (BA) ((Class<?>) component).getField("processBA").get(null);
	}
	/** Raises the sub (any case) in the module; skipped while that module is paused. */
	public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
		return IsPaused(ba, component) ? "" : moduleBA(component).raiseEvent(component, sub);
	}
	public static boolean IsPaused(BA ba, Object component) throws Exception {
		BA target = moduleBA(component);
		return target == null || target.isActivityPaused();
	}
	public static void StartActivity(BA ba, Object activity) {
		Intent i = new Intent(ba.context, (Class<?>) activity);
		if (!(ba.context instanceof android.app.Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(i);
	}
	public static void StartService(BA ba, Object service) {
		ba.context.startService(new Intent(ba.context, (Class<?>) service));
	}
	/** "" stops the calling service. */
	public static void StopService(BA ba, Object service) {
		if ("".equals(service))
			ba.service.stopSelf();
		else
			ba.context.stopService(new Intent(ba.context, (Class<?>) service));
	}
	/**
	 * B4A's Msgbox2 is modal and returns the button the user pressed. This stub returns right
	 * after showing the dialog with one fixed value, so callers never see a positive or negative
	 * answer.
	 */
	public static int Msgbox2(CharSequence body, CharSequence title, String pos, String neg, String neu, android.graphics.Bitmap icon, BA ba) {
		android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(ba.context).setMessage(body).setTitle(title)
				.setIcon(new android.graphics.drawable.BitmapDrawable(ba.context.getResources(), icon));
		if (pos.length() > 0)
			b.setPositiveButton(pos, null);
		if (neg.length() > 0)
			b.setNegativeButton(neg, null);
		if (neu.length() > 0)
			b.setNeutralButton(neu, null);
		b.show();
		// the dialog does not block here: the answer reads as cancelled
		return android.content.DialogInterface.BUTTON_NEUTRAL;
	}
	public static void ToastMessageShow(CharSequence text, boolean longDuration) {
		android.widget.Toast.makeText(BA.applicationContext, text, longDuration ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT).show();
	}
	public static boolean IsNumber(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String name) throws Exception {
		try (InputStream in = File.open(dir, name)) {
			return new CanvasWrapper.BitmapWrapper(android.graphics.BitmapFactory.decodeStream(in));
		}
	}

	public static class Application {
		public static String getPackageName() {
			return BA.applicationContext.getPackageName();
		}
	}

	public static class DateTime {
		public static long getNow() {
			return System.currentTimeMillis();
		}
		/** Dates as MM/dd/yyyy. */
		public static long DateParse(String date) throws Exception {
			// The pattern is fixed in this stub, whereas B4A's DateParse follows
			// DateTime.DateFormat, which can be changed.
			return new java.text.SimpleDateFormat("MM/dd/yyyy").parse(date).getTime();
		}
	}

	/** Files; the folder getDirAssets() reads the app's assets. */
	public static class File {
		public static String getDirAssets() {
			return "AssetsDir";
		}
		public static String getDirInternal() {
			return BA.applicationContext.getFilesDir().toString();
		}
		public static String getDirDefaultExternal() {
			return BA.applicationContext.getExternalFilesDir(null).toString();
		}
		static InputStream open(String dir, String name) throws java.io.IOException {
			return dir.equals(getDirAssets()) ? BA.applicationContext.getAssets().open(name)
					: new java.io.FileInputStream(new java.io.File(dir, name));
		}
		public static boolean Exists(String dir, String name) {
			return new java.io.File(dir, name).exists();
		}
		public static void MakeDir(String parent, String dir) {
			new java.io.File(parent, dir).mkdirs();
		}
		public static void Copy(String dir1, String name1, String dir2, String name2) throws java.io.IOException {
			try (InputStream in = open(dir1, name1);
					java.io.OutputStream out = new java.io.FileOutputStream(new java.io.File(dir2, name2))) {
				in.transferTo(out);
			}
		}
		public static String GetText(String dir, String name) throws java.io.IOException {
			try (InputStream in = open(dir, name)) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		}
		/** Adds the key=value lines of the file to the map; throws when the file is missing. */
		public static void ReadMap2(String dir, String name, java.util.Map<Object, Object> map) throws java.io.IOException {
			java.util.Properties p = new java.util.Properties();
			try (InputStream in = open(dir, name)) {
				p.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
			}
			map.putAll(p);
		}
		public static void WriteMap(String dir, String name, java.util.Map<Object, Object> map) throws java.io.IOException {
			java.util.Properties p = new java.util.Properties();
			for (java.util.Map.Entry<Object, Object> e : map.entrySet())
				p.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
			try (java.io.Writer w = new java.io.OutputStreamWriter(new java.io.FileOutputStream(new java.io.File(dir, name)), StandardCharsets.UTF_8)) {
				p.store(w, null);
			}
		}
	}
}
