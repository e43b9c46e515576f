/*
 * Opens PublishedActivity when the attached view is clicked, passing the captured path under
 * "path" and the flag "pubsort" set to true; ShareUtils supplies it for the auto-publish entry.
 */
package com.prilabex.app.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prilabex.app.activity.PublishedActivity;

final class PublishClickListener implements View.OnClickListener {
	final Context context;
	final String rbPath;

	PublishClickListener(Context context, String rbPath) {
		this.context = context;
		this.rbPath = rbPath;
	}

	@Override
	public void onClick(View view) {

		Intent localIntent = new Intent(this.context, PublishedActivity.class);
		Bundle data = new Bundle();
		data.putBoolean("pubsort", true);
		data.putString("path", rbPath);
		localIntent.putExtras(data);
		context.startActivity(localIntent);
	}
}
