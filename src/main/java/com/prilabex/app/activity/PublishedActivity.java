/*
 * Screen for composing a post of text plus pictures. Picked image paths live in the static list
 * Bimp.drr, and their thumbnails sit in Bimp.bmp at the same indexes; GetPicActivity shares both
 * lists. loadBitmaps brings bmp level with drr on creation and on every restart. Sending saves
 * each thumbnail to a file and uploads the files with the text, and onUploadDone closes the screen
 * once the server reports success.
 */
package com.prilabex.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.prilabex.app.R;
import com.prilabex.app.adapter.GridAdapter;
import com.prilabex.app.imageload.util.ImageDecoder;
import com.prilabex.app.imageload.util.UploadCallback;
import com.prilabex.app.pullview.util.Bimp;
import com.prilabex.app.utils.FileUtils;
import com.prilabex.app.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布分享：文字和最多9张图片（相册选取，或运动结果截图 path）
 */
public class PublishedActivity extends BaseActivity implements View.OnClickListener, UploadCallback {

	/**
	 * Target width and height, in pixels, handed to the decoder for each thumbnail.
	 */
	private static final int IMAGE_SIZE = 800;

	GridView noScrollgridview;
	GridAdapter adapter;
	EditText contentText;
	TextView publishSend;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_published);
		findViewById(R.id.activity_selectimg_back).setOnClickListener(this);
		publishSend = (TextView) findViewById(R.id.publish_send);
		publishSend.setOnClickListener(this);
		contentText = (EditText) findViewById(R.id.text_content);
		noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
		if (getIntent().getBooleanExtra("pubsort", false)) {// 新的发布
			Bimp.clear();
		}
		// An image path passed by the caller is appended only if that file exists.
		String path = getIntent().getStringExtra("path");
		if (!TextUtils.isEmpty(path) && new File(path).exists()) {
			Bimp.drr.add(path);
		}
		adapter = new GridAdapter(this);
		noScrollgridview.setAdapter(adapter);
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the cell just past the last thumbnail opens the picker, and only while
				// fewer than Bimp.MAX paths are held.
				if (position == Bimp.bmp.size() && Bimp.drr.size() < Bimp.MAX) {
					Bimp.act_bool = true;
					startActivity(new Intent(PublishedActivity.this, GetPicActivity.class));
				}
			}
		});
		loadBitmaps();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		loadBitmaps();
	}

	/** 为新选的图片生成缩略图 */
	void loadBitmaps() {
		// Each pass decodes the path at index bmp.size(). A path that fails to decode is removed
		// instead, which shrinks drr so the loop still ends. Example: with 3 paths and 1
		// thumbnail, paths 1 and 2 are decoded in turn.
		while (Bimp.bmp.size() < Bimp.drr.size()) {
			Bitmap bitmap = ImageDecoder.decodeSampledBitmap(Bimp.drr.get(Bimp.bmp.size()), IMAGE_SIZE, IMAGE_SIZE);
			if (bitmap == null) {
				Bimp.drr.remove(Bimp.bmp.size());
			} else {
				Bimp.bmp.add(bitmap);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_selectimg_back:
			Bimp.clear();
			finish();
			break;
		case R.id.publish_send:
			// The button stays disabled until onUploadDone, which blocks a second send of the same
			// post.
			publishSend.setEnabled(false);
			List<String> files = new ArrayList<String>();
			for (Bitmap bitmap : Bimp.bmp) {// 上传压缩后的图片
				String name = FileUtils.getRandomString(10);
				FileUtils.saveBitmap(bitmap, name);
				// The path is rebuilt from FileUtils.SDPATH and the same random name, so it must
				// match where saveBitmap writes.
				files.add(FileUtils.SDPATH + name + ".JPEG");
			}
			FileUtils.upImage(this, userInfo.getUserid(), "", "", "", "", files,
					contentText.getText().toString(), this);
			break;
		}
	}

	@Override
	public void initUpload(int fileSize) {
	}

	@Override
	public void onUploadProcess(int uploadSize) {
	}

	@Override
	public void onUploadDone(int responseCode, String response) {
		publishSend.setEnabled(true);
		JSONObject result = JSONObject.parseObject(response);
		ToastUtil.showSingle(this, result.getString("respinfo"));
		// On any other code the message is still shown and the pictures are kept, so the user can
		// send again.
		if ("00".equals(result.getString("respcode"))) {
			Bimp.clear();
			finish();
		}
	}
}
