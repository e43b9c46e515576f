/*
 * Camera screen that lays a run's distance, time, calorie, average speed and optional address over
 * a live preview, then snapshots that overlay and hands it to the share helper. Run values come
 * from the launching intent's extras in onCreate, and init fills the injected text views, so init
 * must run after ViewInjector.inject. A shutter tap asks mContainer for a picture, and
 * onTakePictureEnd shows the result in pim and swaps the buttons. Confirm posts SHARE_INDEX to
 * mHandler, whose UI-thread handler writes the overlay to a PNG, stores its path in filepath and
 * shares that path.
 */
package com.prilabex.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Menu;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.linj.FileOperateUtil;
import com.linj.album.view.DataLoadingProgressDialog;
import com.linj.camera.view.CameraContainer;
import com.linj.camera.view.CameraContainer.TakePictureListener;
import com.prilabex.app.R;
import com.prilabex.app.utils.SharedPreferencesHelper;
import com.prilabex.app.utils.ShareUtils;
import com.prilabex.app.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

/**
 * Registers itself as the TakePictureListener passed to mContainer.takePicture, so the container
 * reports the captured bitmap back through onTakePictureEnd.
 */
@SuppressLint("NewApi") public class CameraActivity extends BaseActivity implements OnClickListener, TakePictureListener{
	private Button bntTakePic,bntEnter,bntCancel;
	private Button bnt_back;
	@ViewInject(R.id.goule_qie_text1)
	private TextView text01;
	@ViewInject(R.id.goule_qie_image1)
	private ImageView image1;
	@ViewInject(R.id.goule_qie_text2)
	private TextView text02;
	@ViewInject(R.id.goule_qie_text3)
	private TextView text03;
	@ViewInject(R.id.goule_qie_text4)
	private TextView text04;
	private String oneDate;
	private String twoDate;
	private String threeDate;
	private String fourDate;
	private String address;
	@ViewInject(R.id.runing_address)
	private TextView addresstx;
	@ViewInject(R.id.address_lay)
	private LinearLayout address_lay;

	@ViewInject(R.id.goule_qie_image_lay)
	private RelativeLayout goule_qie_image_lay;
	/**
	 * Screen width in pixels from onCreate, used as the target width when retrunBM enlarges small
	 * photos.
	 */
	private int width;
	private int height;

	private String mDistance;

	private String tempTimelong;

	private String calorie;
	private ImageView tackpicture_btn;
	/**
	 * Shared with SurfaceCallback: surfaceChanged fills it from the camera that surfaceCreated
	 * opened.
	 */
	Camera.Parameters parameters = null;
	private CameraContainer mContainer;
	private SharedPreferencesHelper sharedPreferencesHelper;
	private String speedAverage;

	@ViewInject(R.id.image1)
	private ImageView pim;

	/* SD卡是否存在 */
	public static boolean isHaveSDCard() {
		// Only MEDIA_MOUNTED counts, so storage mounted read-only also returns false.
		boolean flag = false;
		if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
			// 有SD卡
			flag = true;
		}
		return flag;
	}

	private String mSaveRoot;
	private String mImageFolder;
	private String imagePath;

	/**
	 * Intentionally empty; this screen does nothing when the container's animation ends.
	 */
	@Override public void onAnimtionEnd(Bitmap b, boolean recordEnabled) {
	}

	private Bitmap byteToBitmap(byte[] data) {
		int size = 0;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass decodes only the bounds, so outWidth and outHeight are known without
		// allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		// Finds the smallest shift that brings both sides to 1000 or less; for a 4000x3000 image,
		// size ends at 2 (4000>>2 = 1000), giving inSampleSize 4 and roughly 1000x750.
		while ((options.outWidth >> size) > 1000 || (options.outHeight >> size) > 1000) {
			size++;
		}
		options.inSampleSize = (int) Math.pow(2.0, size);
		options.inJustDecodeBounds = false;
		Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length, options);
		return bmp;
	}

	private Bitmap getBitmapFromUrl(Bitmap bmp, double bmp_width, double bmp_height) {
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		Matrix matrix = new Matrix();
		// Width and height scale independently, so a 200x200 bitmap asked for 400x100 is scaled by
		// 2 and 0.5 and its aspect ratio is lost.
		float scaleWidht = (float) (bmp_width / (float) w);
		float scaleHeight = (float) (bmp_height / (float) h);
		matrix.postScale(scaleWidht, scaleHeight);
		return Bitmap.createBitmap(bmp, 0, 0, w, h, matrix, true);
	}

	/** 拍照结束回调方法 */
	@Override public void onTakePictureEnd(Bitmap b) {
		// Shows the captured picture before the buttons swap, so Cancel and Confirm appear only
		// once a picture exists.
		pim.setImageBitmap(retrunBM(b, width));
		pim.setVisibility(View.VISIBLE);
		bntTakePic.setVisibility(View.INVISIBLE);
		bntCancel.setVisibility(View.VISIBLE);
		bntEnter.setVisibility(View.VISIBLE);
		bnt_back.setVisibility(View.GONE);
	}

	/**
	 * 按屏幕宽度缩放图片
	 *
	 * @param bitmap
	 *            原图
	 * @param screenWidth
	 *            屏幕宽度
	 * @return 新的bitmap
	 */

	public Bitmap retrunBM(Bitmap bitmap, int screenWidth) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		float scaleWidth = 1;
		float scaleHeight = 1;
		// Only images no wider than 320 px are enlarged, and both axes use the same factor to keep
		// the aspect ratio; for a 300x400 image on a 720 px screen the factor is 2.4, giving
		// 720x960. Wider images keep scale 1.
		if ((w * 1.5) <= 480) {// 宽度的1.5倍不超过480时按屏幕宽度缩放
			scaleWidth = ((float) screenWidth) / w;
			scaleHeight = ((float) screenWidth) / w;
		}
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// Rotation runs after scaling, so a landscape image (w > h) ends up portrait; a 400x300
		// image at scale 1 comes out 300x400.
		if (w > h) {// 横向图片旋转90度
			matrix.postRotate(90);
		}
		Bitmap newBM = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

		return newBM;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bntEnter:
			// The dialog is shown first; the worker thread only posts SHARE_INDEX, so the snapshot
			// and share in handleMessage still run on the main thread, where view drawing caches
			// must be read.
			DataLoadingProgressDialog.showProgressDialog(this);
			new Thread(new Runnable() {
				@Override public void run() {
					Message msg = mHandler.obtainMessage(SHARE_INDEX);
					mHandler.sendMessage(msg);
				}
			}).start();

			break;

		case R.id.tackpicture_on:
			mContainer.switchCamera();
			break;
		case R.id.bntTakePic:
			// Cancel is not shown here; onTakePictureEnd reveals it once the container returns the
			// bitmap.
			mContainer.takePicture(CameraActivity.this);
			bntEnter.setVisibility(View.VISIBLE);
			bnt_back.setVisibility(View.GONE);
			tackpicture_btn.setVisibility(View.GONE);
			break;
		case R.id.bntCancel:
			// Restores the pre-capture state: the shutter, back and camera-switch controls return,
			// and the preview image is hidden.
			bntTakePic.setVisibility(View.VISIBLE);
			bntCancel.setVisibility(View.GONE);
			bntEnter.setVisibility(View.GONE);
			bnt_back.setVisibility(View.VISIBLE);
			pim.setVisibility(View.GONE);
			tackpicture_btn.setVisibility(View.VISIBLE);

			break;
		case R.id.bnt_back:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Message code that handleMessage matches to start the snapshot-and-share sequence.
	 */
	private static final int SHARE_INDEX = 0x03E9;
	Camera camera;

	/**
	 * Created along with the activity on the main thread, so its messages are handled on the UI
	 * thread.
	 */
	Handler mHandler = new Handler() {
		@Override public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHARE_INDEX:
				// Must come before shareContent because it sets filepath to the written PNG.
				GetandSaveCurrentImage();
				DataLoadingProgressDialog.unShowProgressDialog();
				ShareUtils.shareContent(CameraActivity.this, false, null, false, filepath, "", "", true, "", "");
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Path of the last PNG written by GetandSaveCurrentImage; null until the first snapshot.
	 */
	String filepath;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
		ViewInjector.inject(this);
		/** 初始化sharesdk */
		ShareSDK.initSDK(getApplicationContext());
		Bundle bundle = this.getIntent().getExtras();
		address = bundle.getString("addressStr");
		mDistance = bundle.getString("mDistance");
		tempTimelong = bundle.getString("tempTimelong");
		calorie = bundle.getString("calorie");
		speedAverage = bundle.getString("speedAverage");
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		// The default display size is read once here; rotating later does not update width or
		// height.
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();
		init();

	}

	private void init() {
		sharedPreferencesHelper = new SharedPreferencesHelper(this);
		bntTakePic = (Button) findViewById(R.id.bntTakePic);
		bntEnter = (Button) findViewById(R.id.bntEnter);
		bntCancel = (Button) findViewById(R.id.bntCancel);
		bnt_back = (Button) findViewById(R.id.bnt_back);

		tackpicture_btn = (ImageView) findViewById(R.id.tackpicture_on);
		mContainer = (CameraContainer) findViewById(R.id.cameracontainer);
		bnt_back.setOnClickListener(this);
		tackpicture_btn.setOnClickListener(this);
		bntTakePic.setVisibility(View.VISIBLE);
		bntEnter.setVisibility(View.INVISIBLE);
		bntCancel.setVisibility(View.INVISIBLE);
		bntTakePic.setOnClickListener(this);
		bntEnter.setOnClickListener(this);
		bntCancel.setOnClickListener(this);
		// mSaveRoot is both the container's root path and the folder name passed to
		// FileOperateUtil, so the snapshot folder follows the same root.
		mSaveRoot = "test";
		mContainer.setRootPath(mSaveRoot);
		oneDate = sharedPreferencesHelper.getString("dataChangeOne");
		twoDate = sharedPreferencesHelper.getString("dataChangeTwo");
		threeDate = sharedPreferencesHelper.getString("dataChangeThree");
		fourDate = sharedPreferencesHelper.getString("dataChangeFour");
		text01.setText(mDistance);
		text03.setText(calorie);
		text02.setText(tempTimelong);
		text04.setText(speedAverage);
		mImageFolder = FileOperateUtil.getFolderPath(this, 1, mSaveRoot);
		imagePath = mImageFolder + File.separator + "test.jpg";
		// INVISIBLE rather than GONE keeps the address row's space in the overlay when no address
		// was passed.
		if (address != null && address.length() > 0) {
			address_lay.setVisibility(View.VISIBLE);
			addresstx.setText(address);
		} else {
			address_lay.setVisibility(View.INVISIBLE);
		}

	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.camera, menu);
		return true;
	}

	private void stopRecord() {
		mContainer.stopRecord(CameraActivity.this);
	}

	// 将字节数组转换为ImageView可调用的Bitmap对象
	public Bitmap Bytes2Bimap(byte[] b) {
		// An empty array returns null instead of decoding; a null array throws on b.length.
		if (b.length != 0) {
			return BitmapFactory.decodeByteArray(b, 0, b.length);
		} else {
			return null;
		}
	}

	/**
	 * The constructor builds and immediately shows the popup at the bottom of parent, so creating
	 * an instance is enough to display it.
	 */
	public class PopupWindows extends PopupWindow {
		public PopupWindows(Context mContext, View parent) {
			View view = View.inflate(mContext, R.layout.item_popupwindows, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
			LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));
			setWidth(LayoutParams.MATCH_PARENT);
			setHeight(LayoutParams.MATCH_PARENT);
			// A non-null background lets outside touches and the back key dismiss the popup along
			// with setOutsideTouchable.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();
			TextView item_popupwindows_obd = (TextView) view.findViewById(R.id.item_popupwindows_obd);
			TextView item_popupwindows_local = (TextView) view.findViewById(R.id.item_popupwindows_local);
			TextView item_popupwindows_zxing = (TextView) view.findViewById(R.id.item_popupwindows_zxing);
			TextView item_popupwindows_cancel = (TextView) view.findViewById(R.id.item_popupwindows_cancel);
			Button item_popupwindows_caremra = (Button) view.findViewById(R.id.item_popupwindows_camera);
			// The first four items only toast the no_function text and close; the camera button
			// just closes.
			item_popupwindows_obd.setOnClickListener(new OnClickListener() {
				@Override public void onClick(View v) {
					ToastUtil.showCentered(CameraActivity.this, getResources().getString(R.string.no_function));
					PopupWindows.this.dismiss();
				}
			});
			item_popupwindows_local.setOnClickListener(new OnClickListener() {
				@Override public void onClick(View v) {
					ToastUtil.showCentered(CameraActivity.this, getResources().getString(R.string.no_function));
					PopupWindows.this.dismiss();
				}
			});
			item_popupwindows_zxing.setOnClickListener(new OnClickListener() {
				@Override public void onClick(View v) {
					ToastUtil.showCentered(CameraActivity.this, getResources().getString(R.string.no_function));
					PopupWindows.this.dismiss();
				}
			});
			item_popupwindows_cancel.setOnClickListener(new OnClickListener() {
				@Override public void onClick(View v) {
					ToastUtil.showCentered(CameraActivity.this, getResources().getString(R.string.no_function));
					PopupWindows.this.dismiss();
				}
			});
			item_popupwindows_caremra.setOnClickListener(new OnClickListener() {
				@Override public void onClick(View v) {
					PopupWindows.this.dismiss();
				}
			});
		}
	}

	@SuppressWarnings("deprecation") private final class SurfaceCallback implements SurfaceHolder.Callback {

		@Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			// Fills the shared parameters field from the camera opened in surfaceCreated, so
			// surfaceCreated must have succeeded before this runs.
			parameters = camera.getParameters();
			parameters.setPictureFormat(ImageFormat.JPEG);
			parameters.setPreviewSize(width, height);
			parameters.setPreviewFrameRate(5);
			parameters.setPictureSize(width, height);
			parameters.setJpegQuality(80);

		}

		@Override public void surfaceCreated(SurfaceHolder holder) {
			try {
				// Opens the default camera; any failure while opening, attaching the holder or
				// starting preview is only printed, leaving camera possibly null.
				camera = Camera.open();
				camera.setPreviewDisplay(holder);
				camera.setDisplayOrientation(getPreviewDegree(CameraActivity.this));
				camera.startPreview();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override public void surfaceDestroyed(SurfaceHolder holder) {
			// Releasing and nulling the camera frees the device for other apps and keeps later
			// calls from using a released instance.
			if (camera != null) {
				camera.release();
				camera = null;
			}
		}
	};

	/**
	 * 根据屏幕旋转方向获取相机预览应旋转的角度
	 *
	 * @param activity
	 * @return 相机预览画面的旋转角度
	 */
	public static int getPreviewDegree(Activity activity) {
		// 获得手机的方向
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		int degree = 0;
		// 根据手机的方向计算相机预览画面应该选择的角度
		switch (rotation) {
		case Surface.ROTATION_0:
			degree = 90;
			break;
		case Surface.ROTATION_90:
			degree = 0;
			break;
		case Surface.ROTATION_180:
			degree = 270;
			break;
		case Surface.ROTATION_270:
			degree = 180;
			break;
		}
		return degree;
	}

	final void GetandSaveCurrentImage() {
		// Enabling the cache lets getDrawingCache return a bitmap of the overlay layout as
		// currently drawn.
		goule_qie_image_lay.setDrawingCacheEnabled(true);
		Bitmap bmp = goule_qie_image_lay.getDrawingCache(true);

		String pathaa = mImageFolder + File.separator + "prilabex/camera";// 确定绝对路径
		try {
			// 判断是否存在目录
			File dir = new File(pathaa);
			// The fixed name share.png means each snapshot overwrites the previous one.
			filepath = pathaa + "/" + "share.png";
			File file = new File(filepath);
			if (!dir.exists()) {
				dir.mkdirs();
			} // 目录不存在 创建目录
			if (!file.exists()) {
				file.createNewFile();
			} // 文件不存在 创建文件
			FileOutputStream fos = new FileOutputStream(file);
			if (fos != null) {
				// The quality argument 90 has no effect for PNG, which is lossless.
				bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.flush();
				fos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Disabling the cache discards it, so the next call takes a fresh snapshot instead of
		// reusing a stale one.
		goule_qie_image_lay.setDrawingCacheEnabled(false);
	}

}
