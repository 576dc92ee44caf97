// Stand-in for the B4A runtime's Map: an ordered map.
package anywheresoftware.b4a.objects.collections;

public class Map extends java.util.LinkedHashMap<Object, Object> {
	public void Initialize() {
		clear();
	}
	public Object Get(Object key) {
		return get(key);
	}
	public void Put(Object key, Object value) {
		put(key, value);
	}
}
