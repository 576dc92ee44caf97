// Stand-in for the Reflection library: calls methods and reads fields by name, non-public ones too.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;
import java.lang.reflect.Method;

public class Reflection {
	public Object Target;

	public Object GetContext(BA ba) {
		return ba.context;
	}
	private Object run(String name, Class<?>[] types, Object... args) throws Exception {
		for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Method m = c.getDeclaredMethod(name, types);
				m.setAccessible(true);
				return m.invoke(Target, args);
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		throw new NoSuchMethodException(name);
	}
	public Object RunMethod(String name) throws Exception {
		return run(name, new Class<?>[0]);
	}
	public Object RunMethod2(String name, String arg, String argType) throws Exception {
		return run(name, new Class<?>[] { Class.forName(argType) }, arg);
	}
	public Object GetStaticField(String className, String field) throws Exception {
		java.lang.reflect.Field f = Class.forName(className).getDeclaredField(field);
		f.setAccessible(true);
		return f.get(null);
	}
}
