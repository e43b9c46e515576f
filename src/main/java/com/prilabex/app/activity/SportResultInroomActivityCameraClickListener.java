/*
 * Handles taps on the photo-choice popup: one button starts the camera, one opens an image picker,
 * and one only cancels. Every case makes change_logo_img visible again.
 */
package com.prilabex.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prilabex.app.R;
import com.prilabex.app.utils.FileUtils;
import com.prilabex.app.view.ViewClickListener;

import java.io.File;

class SportResultInroomActivityCameraClickListener
implements ViewClickListener {
	final SportResultInroomActivity activity;

	SportResultInroomActivityCameraClickListener(SportResultInroomActivity paramSportResultInroomActivity) {
		this.activity = paramSportResultInroomActivity;
}

@Override
public void onClick(View paramView)
{
	Intent intent;
	switch (paramView.getId())
	{
	case R.id.item_popupwindows_camera:
		intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra("android.intent.extra.videoQuality", 1);
		// The camera writes the full image to the file at FileUtils.getPhotopath() instead of
		// returning it, so that path is where the capture ends up.
		intent.putExtra("output", Uri.fromFile(new File(FileUtils.getPhotopath())));
		// Request code 1 marks a camera result and 2 marks a picked image when the results come
		// back to the activity.
		activity.startActivityForResult(intent, 1);
		activity.change_logo_img.setVisibility(View.VISIBLE);
		break;
	case R.id.item_popupwindows_Photo:
		Intent photo = new Intent(Intent.ACTION_GET_CONTENT);
		photo.setType("image/*");
		activity.startActivityForResult(photo, 2);
		activity.change_logo_img.setVisibility(View.VISIBLE);
		break;
	case R.id.item_popupwindows_cancel:
		activity.change_logo_img.setVisibility(View.VISIBLE);
		break;
	}

}
}
