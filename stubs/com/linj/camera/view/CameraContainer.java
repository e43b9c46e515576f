// Stand-in for the linj camera library's CameraContainer: there is no camera device here, so a picture is what the view shows.
package com.linj.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraContainer extends FrameLayout {
	private String rootPath;
	private boolean frontCamera;

	public CameraContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRootPath(String rootPath) {
		this.rootPath = rootPath;
	}

	public void switchCamera() {
		frontCamera = !frontCamera;
	}

	public void takePicture(TakePictureListener listener) {
		Bitmap picture = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		draw(new Canvas(picture));
		listener.onTakePictureEnd(picture);
		listener.onAnimtionEnd(picture, false);
	}

	/** Nothing is ever recorded without a camera. */
	public void stopRecord(TakePictureListener listener) {
	}

	public interface TakePictureListener {
		void onTakePictureEnd(Bitmap bitmap);

		void onAnimtionEnd(Bitmap bitmap, boolean isVideo);
	}
}
