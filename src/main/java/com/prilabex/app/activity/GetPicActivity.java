/*
 * Lists the device's photo albums in a grid and, when one is tapped, opens ImageGridActivity with
 * that album's images and closes itself. onCreate initialises the AlbumHelper singleton with the
 * application context before initData reads the bucket list, and initData runs before initView
 * because the adapter is built from dataList.
 */
package com.prilabex.app.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.prilabex.app.Constants;
import com.prilabex.app.R;
import com.prilabex.app.adapter.BucketListAdapter;
import com.prilabex.app.pullview.util.AlbumHelper;
import com.prilabex.app.pullview.util.Bimp;
import com.prilabex.app.pullview.util.ImageBucket;

import java.io.Serializable;
import java.util.List;

/**
 * This class is used to get the pictures from the phone ablum.
 * 
 *
 */
public class GetPicActivity extends BaseActivity implements View.OnClickListener {
	

	/** The back img. */
	private TextView back_img;

	/** The grid view. */
	GridView gridView;
	
	/** The adapter. */
	BucketListAdapter adapter;

	/** The data list. */
	List<ImageBucket> dataList;

	/** The helper. */
	AlbumHelper helper;

	/** The Constant EXTRA_IMAGE_LIST. */
	public static final String EXTRA_IMAGE_LIST = "imagelist";

	/** The bimap. */
	public static Bitmap bimap;

	
	
	/**
	 * Inits the data.
	 */
	// 初始化数据
	private void initData() {
		// getBucketList is called with false, and the returned list is the one the adapter and the
		// click handler index into.
		dataList = helper.getBucketList(false);
		// bimap is static, so the decoded add-picture icon stays reachable from other classes
		// after this activity ends.
		bimap = BitmapFactory.decodeResource(getResources(),R.drawable.icon_addpic_unfocused);
	}
	
	
	

	/**
	 * Inits the view.
	 */
	private void initView() {
		back_img = (TextView) findViewById(R.id.back_aty);
		back_img.setOnClickListener(this);
		
		gridView = (GridView) findViewById(R.id.gridview);
		adapter = new BucketListAdapter(this, dataList);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// 在这里判断点击的是哪个相册，并携带相册数据前往ImageGridActivity
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(GetPicActivity.this,
						ImageGridActivity.class);
				// The album's imageList is cast to Serializable so it can travel in the Intent
				// under the "imagelist" key.
				intent.putExtra(EXTRA_IMAGE_LIST,
						(Serializable) dataList.get(position).imageList);// 返回当前选择的照片文件夹下的所有图片
				startActivity(intent);
				// Finishing right after the start means back from the grid does not return to this
				// album list.
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_aty:
			// When Bimp.act_bool is set, leaving through back raises Constants.sort and clears the
			// flag, so this happens once per set.
			if(Bimp.act_bool){
				Constants.sort=true;
				Bimp.act_bool=false;
			}
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getpic);

		helper = AlbumHelper.getInstance();
		helper.init(getApplicationContext());

		initData();
		initView();
	}

}
