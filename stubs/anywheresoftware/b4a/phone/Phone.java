// Stand-in for the B4A Phone library: only the empty PhoneId holder.
package anywheresoftware.b4a.phone;

public class Phone {
	public static class PhoneId {
	}
}
