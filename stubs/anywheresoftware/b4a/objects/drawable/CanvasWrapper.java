// Stand-in for the B4A runtime's CanvasWrapper: only its bitmap holder.
package anywheresoftware.b4a.objects.drawable;

public class CanvasWrapper {
	public static class BitmapWrapper {
		private final android.graphics.Bitmap bitmap;

		public BitmapWrapper(android.graphics.Bitmap bitmap) {
			this.bitmap = bitmap;
		}
		public android.graphics.Bitmap getObject() {
			return bitmap;
		}
	}
}
