/*
 * Shows the images of one album in a grid and, on confirmation, copies the chosen paths into the
 * shared Bimp.drr list. The image list arrives as a serializable intent extra. The adapter reports
 * the selection count through the text callback and posts message 0 on the handler when the
 * selection limit is reached.
 */
package com.prilabex.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.adapter.ImageGridAdapter;
import com.prilabex.app.adapter.ImageGridSelectionListener;
import com.prilabex.app.pullview.util.Bimp;
import com.prilabex.app.pullview.util.ImageItem;
import com.prilabex.app.utils.ToastUtil;

import java.util.List;

/**
 * 一个相册里的图片：勾选后完成，加入发布的图片
 */
public class ImageGridActivity extends BaseActivity implements View.OnClickListener {

	List<ImageItem> dataList;
	GridView gridView;
	ImageGridAdapter adapter;
	TextView bt;

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 已达到可选数量
				ToastUtil.showSingle(ImageGridActivity.this, getResources().getString(R.string.string_imagegrid_s1));
				break;
			}
		}
	};

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);
		dataList = (List<ImageItem>) getIntent().getSerializableExtra(GetPicActivity.EXTRA_IMAGE_LIST);
		findViewById(R.id.back_aty).setOnClickListener(this);
		bt = (TextView) findViewById(R.id.bt);
		bt.setOnClickListener(this);
		gridView = (GridView) findViewById(R.id.gridview);
		// The adapter gets the handler so that it can post the limit message itself.
		adapter = new ImageGridAdapter(this, dataList, mHandler);
		adapter.setTextCallback(new ImageGridSelectionListener() {
			@Override
			public void onListen(int count) {
				bt.setText(getResources().getString(R.string.string_imagegrid_s2) + "(" + count + ")");
			}
		});
		gridView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt:
			// Paths already present are skipped, and nothing more is added once Bimp.MAX is
			// reached; for example with MAX 9, seven paths already stored and four new ones
			// picked, only two are added.
			for (String path : adapter.map.values()) {
				if (Bimp.drr.size() < Bimp.MAX && !Bimp.drr.contains(path)) {
					Bimp.drr.add(path);
				}
			}
			finish();
			break;
		case R.id.back_aty:
			finish();
			break;
		}
	}
}
