// Stand-in for the B4A runtime's IntentWrapper.
package anywheresoftware.b4a.objects;

public class IntentWrapper {
	private final android.content.Intent intent;

	public IntentWrapper(android.content.Intent intent) {
		this.intent = intent;
	}
	/** "" when the intent has no action. */
	public String getAction() {
		return intent == null || intent.getAction() == null ? "" : intent.getAction();
	}
}
