// Stand-in for the JavaObject library: creates objects and calls their methods by name.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.BA;
import java.lang.reflect.Executable;

public class JavaObject {
	private Object target;
	private boolean isStatic;

	public void InitializeContext(BA ba) {
		setObject(ba.context);
	}
	public void InitializeStatic(String className) throws ClassNotFoundException {
		target = Class.forName(className);
		isStatic = true;
	}
	public void InitializeNewInstance(String className, Object[] args) throws Exception {
		setObject(((java.lang.reflect.Constructor<?>) find(Class.forName(className).getConstructors(), args)).newInstance(args));
	}
	private static Executable find(Executable[] candidates, Object[] args) throws NoSuchMethodException {
		next: for (Executable e : candidates) {
			Class<?>[] types = e.getParameterTypes();
			if (types.length != args.length)
				continue;
			for (int i = 0; i < types.length; i++)
				if (!types[i].isPrimitive() && args[i] != null && !types[i].isInstance(args[i]))
					continue next;
			return e;
		}
		throw new NoSuchMethodException();
	}
	public Object RunMethod(String name, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		Class<?> c = isStatic ? (Class<?>) target : target.getClass();
		java.util.List<Executable> named = new java.util.ArrayList<>();
		for (java.lang.reflect.Method m : c.getMethods())
			if (m.getName().equals(name))
				named.add(m);
		java.lang.reflect.Method m = (java.lang.reflect.Method) find(named.toArray(new Executable[0]), a);
		m.setAccessible(true);
		return m.invoke(isStatic ? null : target, a);
	}
	public void setObject(Object o) {
		target = o;
		isStatic = false;
	}
	public Object getObject() {
		return target;
	}
	public boolean IsInitialized() {
		return target != null;
	}
}
