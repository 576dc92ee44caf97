// Stand-in for the B4A runtime's BA: a module's context, its subs, raised by name through reflection.
package anywheresoftware.b4a;

import java.lang.reflect.Method;
import java.util.HashMap;

public class BA {
	public static android.content.Context applicationContext;
	public final android.content.Context context;
	public final HashMap<String, Method> htSubs = new HashMap<>();
	public android.app.Service service;
	public BA processBA;
	private boolean paused = true;

	public BA(android.content.Context context, Object layout, BA processBA, String packageName, String className) {
		this.context = context;
		this.processBA = processBA;
		applicationContext = context.getApplicationContext();
	}
	public static void LogInfo(String msg) {
		android.util.Log.i("B4A", msg);
	}
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}
	public void loadHtSubs(Class<?> c) {
		for (Method m : c.getDeclaredMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(), m);
	}
	/** Calls the sub of that name (lower case, without "_"); a missing sub is skipped. */
	public Object raiseEvent(Object sender, String event, Object... params) {
		Method m = htSubs.get(event.toLowerCase());
		try {
			return m == null ? null : m.invoke(null, params);
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Both flags are ignored in this stub, so the sub runs even while the module is paused and a
	 * missing sub is skipped. In B4A, allowDuringPause and throwIfMissing decide those cases.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwIfMissing, Object... params) {
		return raiseEvent(sender, event, params);
	}
	public boolean runHook(String hook, Object target, Object[] args) {
		return raiseEvent(target, hook, args == null ? new Object[0] : args) != null;
	}
	public void setActivityPaused(boolean value) {
		paused = value;
	}
	public boolean isActivityPaused() {
		return paused;
	}
	public void setLastException(Exception e) {
		android.util.Log.w("B4A", e);
	}
	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}
	public static String NumberToString(int n) {
		return String.valueOf(n);
	}
	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}
	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}
}
